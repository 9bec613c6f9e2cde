package com.prireria.xpmf.mqtt;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * An interface for client MQTT communication.
 */
public abstract class MqttClient {
    /**
     * Connects to the broker.
     */
    public abstract void connect(@Nonnull ConnectionConfig settings);

    /**
     * Begins the disconnection from the broker.  Gracefully purges any messages in transit and
     * sends an MQTT disconnect message to the broker if the transport connection is still intact.
     */
    public abstract void disconnect(int timeoutInMilliseconds, @CheckForNull IMqttDisconnectHandler handler);

    /**
     * Stops the MQTT client and transport connection immediately. Announcements (including last will and testament) are not sent on the wire - MQTT
     * messages are not sent and the transport connection is dropped immediately.
     */
    public abstract void disconnectForcibly(int timeoutInMilliseconds, @CheckForNull IMqttDisconnectHandler handler);

    /**
     * Registers a subscription to the provided topic.
     */
    public abstract void subscribeTopic(@Nonnull TopicDef topic, @CheckForNull ISubscriptionHandler handler);

    /**
     * Registers a subscription to the provided topics.
     */
    public abstract void subscribeTopics(@Nonnull ArrayList<TopicDef> topics, @CheckForNull ISubscriptionHandler handler);

    /**
     * Sets the handler for messages received on subscribed topics.
     */
    public abstract void setTopicUpdateHandler(@CheckForNull ITopicUpdateHandler callback);

    /**
     * Unsubscribe from a topic with the broker.
     */
    public abstract void unsubscribe(@Nonnull String topic, @CheckForNull IUnsubscribeHandler handler);

    /**
     * Unsubscribe from a list of topics with the broker.
     */
    public abstract void unsubscribeTopics(@Nonnull ArrayList<String> topics, @CheckForNull IUnsubscribeHandler handler);

    /**
     * Returns a list of current topic subscriptions.
     */
    @Nonnull
    public abstract ArrayList<TopicDef> getCurrentSubscriptions();

    /**
     * Publishes a given message to the specified topic and listen passively for the result, without duplicate messages (Qos 0).
     */
    public abstract void publishAtMostOnce(@Nonnull String topic, @Nonnull byte[] payload, boolean retain, @CheckForNull IPublishHandler resultHandler);

    /**
     * Publishes a given message to the specified topic and listen actively for the result, allowing duplicate messages (Qos 1).
     */
    public abstract void publishAtLeastOnce(@Nonnull String topic, @Nonnull byte[] payload, boolean retain, @CheckForNull IPublishHandler resultHandler);

    /**
     * Publishes a given message to the specified topic and listen actively for the result, allowing duplicate messages (Qos 1).  A user
     * could potentially lose a message if a caller attempts to suspend the JVM (e.g., suspend/resume) after the transport layer has received but not ack'd
     * a message.
     */
    public abstract void publishAtLeastOnceNonDurable(@Nonnull String topic, @Nonnull byte[] payload, boolean retain, @CheckForNull IPublishHandler resultHandler);

    /**
     * Flush the output message queue to the broker.
     */
    public abstract void flush();

    /**
     * Shutdown the MQTT session, ceasing all publish and subscriptions, and disconnect the underlying protocol stack.
     */
    public abstract void shutdown();

    /**
     * Returns the current connection status of the client.
     */
    @Nonnull
    public abstract MqttConnectionStatus getConnectionStatus();

    /**
     * Forwards every MqttClient call to a native object, passing nativeRef first and the arguments
     * unchanged. It adds no checks or state of its own.
     */
    private static final class CppProxy extends MqttClient {

        /**
         * Set once by destroy; guards the single release of the native object.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        /**
         * Private, so only this class or native code creates proxies. A zero handle throws before
         * nativeRef is set.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // getAndSet lets exactly one caller through, so a repeated destroy, or finalize after
            // destroy, never frees the native object twice.
            if (!destroyed.getAndSet(true)) {
                nativeDestroy(nativeRef);
            }
        }

        @Override
        protected void finalize() throws Throwable {
            // Releases the native object when the proxy is collected without an explicit destroy;
            // this runs before the superclass finalizer.
            destroy();
            super.finalize();
        }

        @Override
        public void connect(final ConnectionConfig settings) {
            native_connect(this.nativeRef, settings);
        }

        @Override
        public MqttConnectionStatus getConnectionStatus() {
            return native_getConnectionStatus(this.nativeRef);
        }

        @Override
        public void disconnect(final int timeoutInMilliseconds, final IMqttDisconnectHandler handler) {
            // The timeout is in milliseconds. handler may be null.
            native_disconnect(this.nativeRef, timeoutInMilliseconds, handler);
        }

        @Override
        public void disconnectForcibly(final int timeoutInMilliseconds, final IMqttDisconnectHandler handler) {
            // Per the abstract contract, no disconnect message or last will goes on the wire.
            native_disconnectForcibly(this.nativeRef, timeoutInMilliseconds, handler);
        }

        @Override
        public void subscribeTopic(final TopicDef topic, final ISubscriptionHandler handler) {
            native_subscribeTopic(this.nativeRef, topic, handler);
        }

        @Override
        public void subscribeTopics(final ArrayList<TopicDef> topics, final ISubscriptionHandler handler) {
            // The whole list goes in one native call; the handler, if given, receives the
            // SubscriptionResult list.
            native_subscribeTopics(this.nativeRef, topics, handler);
        }

        @Override
        public void setTopicUpdateHandler(final ITopicUpdateHandler callback) {
            // Only one topic update handler is registered at a time, so this call takes the place
            // of any earlier one. null is allowed.
            native_setTopicUpdateHandler(this.nativeRef, callback);
        }

        @Override
        public void unsubscribe(final String topic, final IUnsubscribeHandler handler) {
            native_unsubscribe(this.nativeRef, topic, handler);
        }

        @Override
        public void unsubscribeTopics(final ArrayList<String> topics, final IUnsubscribeHandler handler) {
            native_unsubscribeTopics(this.nativeRef, topics, handler);
        }

        @Override
        public ArrayList<TopicDef> getCurrentSubscriptions() {
            // Each call queries the native side; nothing is cached here.
            return native_getCurrentSubscriptions(this.nativeRef);
        }

        @Override
        public void publishAtMostOnce(final String topic, final byte[] payload, final boolean retain, final IPublishHandler resultHandler) {
            // QoS 0 per the abstract contract: delivered at most once, no duplicates.
            native_publishAtMostOnce(this.nativeRef, topic, payload, retain, resultHandler);
        }

        @Override
        public void publishAtLeastOnce(final String topic, final byte[] payload, final boolean retain, final IPublishHandler resultHandler) {
            native_publishAtLeastOnce(this.nativeRef, topic, payload, retain, resultHandler);
        }

        @Override
        public void publishAtLeastOnceNonDurable(final String topic, final byte[] payload, final boolean retain, final IPublishHandler resultHandler) {
            // Per the contract, a message the transport received but did not acknowledge may be
            // lost if the process is suspended.
            native_publishAtLeastOnceNonDurable(this.nativeRef, topic, payload, retain, resultHandler);
        }

        @Override
        public void flush() {
            native_flush(this.nativeRef);
        }

        @Override
        public void shutdown() {
            native_shutdown(this.nativeRef);
        }

        /**
         * Names and parameter types must stay in step with the native library. A mismatch still
         * compiles but throws UnsatisfiedLinkError when the method is first called.
         */
        private native void nativeDestroy(long nativeRef);

        private native void native_connect(long _nativeRef, ConnectionConfig settings);

        private native MqttConnectionStatus native_getConnectionStatus(long _nativeRef);

        private native void native_disconnect(long _nativeRef, int timeoutInMilliseconds, IMqttDisconnectHandler handler);

        private native void native_disconnectForcibly(long _nativeRef, int timeoutInMilliseconds, IMqttDisconnectHandler handler);

        private native void native_subscribeTopic(long _nativeRef, TopicDef topic, ISubscriptionHandler handler);

        private native void native_subscribeTopics(long _nativeRef, ArrayList<TopicDef> topics, ISubscriptionHandler handler);

        private native void native_setTopicUpdateHandler(long _nativeRef, ITopicUpdateHandler callback);

        private native void native_unsubscribe(long _nativeRef, String topic, IUnsubscribeHandler handler);

        private native void native_unsubscribeTopics(long _nativeRef, ArrayList<String> topics, IUnsubscribeHandler handler);

        private native ArrayList<TopicDef> native_getCurrentSubscriptions(long _nativeRef);

        private native void native_publishAtMostOnce(long _nativeRef, String topic, byte[] payload, boolean retain, IPublishHandler resultHandler);

        private native void native_publishAtLeastOnce(long _nativeRef, String topic, byte[] payload, boolean retain, IPublishHandler resultHandler);

        private native void native_publishAtLeastOnceNonDurable(long _nativeRef, String topic, byte[] payload, boolean retain, IPublishHandler resultHandler);

        private native void native_flush(long _nativeRef);

        private native void native_shutdown(long _nativeRef);
    }
}
