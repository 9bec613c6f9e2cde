/*
 * Stand-in for the phone core's MQTT service (package com.prireria.touch.core, signed like the app,
 * service .service.mqtt.MqttService), a host this machine lacks: the IMqttService binder the app's
 * MqttApplicationClient binds. It hands the app's work on to the served Paho client connected to the
 * broker stand-in (devicebackend.Broker): IMqttConnection.start hands back an IMessagingClient whose
 * publish, subscribe and unsubscribe go to the broker, each with a future that ends when the broker
 * has answered; messages arriving on the subscribed topics go to the app's topic update handler.
 * install() installs the package, signed with the app's certificate (giving the app, unsigned under
 * Robolectric, one first), and answers the app's bind with it.
 */
package com.prireria.touch.core.service.mqtt;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.RemoteException;

import com.prireria.mqttinterface.CompletableBooleanFuture;
import com.prireria.mqttinterface.ICompletableFutureResolver;
import com.prireria.mqttinterface.IMessagingClient;
import com.prireria.mqttinterface.IMqttConnection;
import com.prireria.mqttinterface.IMqttReadyHandler;
import com.prireria.mqttinterface.IMqttSequenceNumberProvider;
import com.prireria.mqttinterface.IMqttService;
import com.prireria.mqttinterface.ITopicUpdateHandler;
import com.prireria.mqttinterface.MqttMessage;
import com.prireria.mqttinterface.QualityOfService;
import com.prireria.persistentstorage.futures.IBooleanFuture;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

public class MqttService extends IMqttService.Stub {
    public static final String PACKAGE = "com.prireria.touch.core";

    private final MqttAsyncClient mClient;
    private final AtomicLong mSequenceNumber = new AtomicLong();
    /** The handler of the app that started the connection last. */
    private volatile ITopicUpdateHandler mTopicUpdateHandler;

    private MqttService(String brokerUri) throws MqttException {
        mClient = new MqttAsyncClient(brokerUri, "core-" + System.nanoTime(), new MemoryPersistence());
        mClient.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) throws RemoteException {
                ITopicUpdateHandler handler = mTopicUpdateHandler;
                if (handler != null) {
                    handler.topicUpdate(topic, new MqttMessage(message.getId(), message.getPayload(),
                            QualityOfService.values()[message.getQos()], message.isRetained(), message.isDuplicate()));
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        mClient.connect().waitForCompletion(10000);
    }

    /** Installs the core package, signed like the app, connects to brokerUri and answers the app's bind. */
    public static MqttService install(Application application, String brokerUri) throws Exception {
        MqttService service = new MqttService(brokerUri);
        ComponentName component = new ComponentName(PACKAGE, MqttService.class.getName());
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        PackageInfo app = Shadows.shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName());
        if (app.signatures == null) {
            // Robolectric's app is unsigned; on the phone one certificate signs the app and the core alike.
            app.signatures = new Signature[] {new Signature("stand-in signer".getBytes(StandardCharsets.UTF_8))};
        }
        info.signatures = app.signatures;
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.packageName = PACKAGE;
        serviceInfo.name = component.getClassName();
        info.services = new ServiceInfo[] {serviceInfo};
        Shadows.shadowOf(application.getPackageManager()).installPackage(info);
        Shadows.shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(component), component, service);
        return service;
    }

    @Override
    public IMqttConnection getMqttConnection() {
        return new IMqttConnection.Stub() {
            @Override
            public IMessagingClient start(ITopicUpdateHandler topicUpdateHandler, boolean useCellularTwoStep) {
                mTopicUpdateHandler = topicUpdateHandler;
                return new MessagingClient();
            }

            @Override
            public IMessagingClient startWithReadyHandler(ITopicUpdateHandler topicUpdateHandler, IMqttReadyHandler readyHandler, boolean useCellularTwoStep) throws RemoteException {
                IMessagingClient client = start(topicUpdateHandler, useCellularTwoStep);
                // Connected since install().
                readyHandler.onMqttReady();
                return client;
            }
        };
    }

    @Override
    public IMqttSequenceNumberProvider getMqttSequenceNumberProvider() {
        return new IMqttSequenceNumberProvider.Stub() {
            @Override
            public long getNextSequenceNumber() {
                return mSequenceNumber.incrementAndGet();
            }
        };
    }

    /** Disconnects from the broker. */
    public void close() throws MqttException {
        mClient.disconnect().waitForCompletion(5000);
        mClient.close();
    }

    private final class MessagingClient extends IMessagingClient.Stub {
        @Override
        public IBooleanFuture publish(String topic, MqttMessage message) {
            return new BrokerFuture(listener -> mClient.publish(topic, message.getPayload(),
                    message.getQualityOfService().ordinal(), message.isRetain(), null, listener));
        }

        @Override
        public IBooleanFuture subscribe(String topic, QualityOfService qualityOfService) {
            return new BrokerFuture(listener -> mClient.subscribe(topic, qualityOfService.ordinal(), null, listener));
        }

        @Override
        public IBooleanFuture unsubscribe(String topic) {
            return new BrokerFuture(listener -> mClient.unsubscribe(topic, null, listener));
        }
    }

    /** One call to the broker. */
    private interface BrokerCall {
        void send(IMqttActionListener listener) throws MqttException;
    }

    /** Sends its call at once; done, with the result, when the broker has answered it. */
    private static final class BrokerFuture extends CompletableBooleanFuture {
        private final BrokerCall mCall;

        BrokerFuture(BrokerCall call) {
            mCall = call;
            run();
        }

        @Override
        public void startWork(ICompletableFutureResolver resolver) {
            IMqttActionListener listener = new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    resolver.completeWork();
                }

                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    fail();
                }
            };
            try {
                mCall.send(listener);
            } catch (MqttException e) {
                fail();
            }
        }

        private synchronized void fail() {
            setResult(false);
            setIsDone(true);
        }
    }
}
