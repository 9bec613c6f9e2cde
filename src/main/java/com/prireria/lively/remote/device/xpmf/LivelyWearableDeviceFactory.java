package com.prireria.lively.remote.device.xpmf;

import android.content.Context;
import android.os.Handler;

import com.prireria.assertions.Assert;
import com.prireria.asynctaskexecutor.AsyncTaskExecutors;
import com.prireria.component.IComponent;
import com.prireria.lively.application.LivelyConfig;
import com.prireria.lively.bluetooth.BluetoothCallbackHandler;
import com.prireria.lively.bluetooth.BluetoothRadioBroadcastReceiver;
import com.prireria.lively.bluetooth.IBluetoothCallbackHandler;
import com.prireria.lively.bluetooth.IBluetoothGattHandler;
import com.prireria.lively.event.buffer.EventBuffer;
import com.prireria.lively.event.processor.EventFileProcessorFactory;
import com.prireria.lively.event.processor.IEventFileProcessor;
import com.prireria.lively.firebase.IFireBaseEventHandler;
import com.prireria.lively.remote.database.IDatabaseComponent;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyWearableSettings;
import com.prireria.lively.remote.database.events.IEventStorage;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.device.IDeviceObserver;
import com.prireria.lively.remote.device.xpmf.handlers.AlertHandler;
import com.prireria.lively.remote.device.xpmf.handlers.CharacteristicHandler;
import com.prireria.lively.remote.device.xpmf.handlers.ConnectivityHandler;
import com.prireria.lively.remote.device.xpmf.handlers.ErrorHandler;
import com.prireria.lively.remote.device.xpmf.handlers.FirmwareHandler;
import com.prireria.lively.remote.device.xpmf.handlers.StateHandler;
import com.prireria.lively.remote.falldetection.IFallDetectionAnalytics;
import com.prireria.lively.remote.messaging.IRemoteServiceClientMessageSender;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.touch.asynctools.HandlerFuture;
import com.prireria.lively.utilities.UuidSupplier;
import com.prireria.logger.LoggingService;
import com.prireria.xpmf.lively.bluetooth.ConnectionParameters;
import com.prireria.xpmf.lively.bluetooth.ILivelyWearableAlertHandler;
import com.prireria.xpmf.lively.bluetooth.ILivelyWearableCharacteristicHandler;
import com.prireria.xpmf.lively.bluetooth.ILivelyWearableDevice;
import com.prireria.xpmf.lively.bluetooth.ILivelyWearableErrorHandler;
import com.prireria.xpmf.lively.bluetooth.ILivelyWearableFirmwareHandler;
import com.prireria.xpmf.lively.bluetooth.ILivelyWearableStateHandler;
import com.prireria.xpmf.lively.bluetooth.LivelyWearableDeviceConfiguration;
import com.prireria.xpmf.lively.bluetooth.LivelyWearableTimeouts;
import com.prireria.xpmf.logger.LogLevel;

import java.util.List;

/**
 * A factory class to build ILivelyWearableDevice using its specific dependencies.
 *
 */
final class LivelyWearableDeviceFactory
{
    /**
     * Passed to the LoggingService given to the device; while false, that logger is built with
     * tracing off.
     */
    private static final boolean TRACE = false;

    /**
     * Static factory only; the constructor is private so no instance can be made.
     */
    private LivelyWearableDeviceFactory() { }

    /**
     * Create ILivelyWearableDevice object on the device handler's thread.
     *
     * @param components
     *      List of components, used by reference; the CharacteristicHandler and the
     *      ConnectivityHandler are added to it.
     * @param context
     *      Context.
     * @param observer
     *      Implementation of IDeviceObserver passed as a dependency to the handlers.
     * @param remoteServiceClientMessageSender
     *      Implementation of IRemoteServiceClientMessageSender passed as a dependency to constructor.
     * @param bluetoothCallbackHandler
     *      Implementation of BluetoothCallbackHandler passed as a dependency to some of the Handler's
     *      constructors
     * @param bluetoothGattHandler
     *      Implementation of IBluetoothGattHandler passed as a dependency to some of the Handler's
     *      constructors
     * @param deviceHandler
     *      Implementation of a Handler specific to the device - passed to Handler's constructors
     *      as a parameter.
     * @param notificationComponent
     *      Implementation of the INotificationComponent interface.
     * @param databaseComponent
     *      Implementation of the IDatabaseComponent interface.
     * @param messageSender
     *      Implementation of the IMessageSender interface.
     * @param fallDetectionAnalytics
     *      Implementation of the IFallDetectionAnalytics interface.
     * @param fireBaseEventHandler
     *      Implementation of the IFireBaseEventHandler interface.
     * @return
     *      ILivelyWearableDevice object, built by ILivelyWearableDevice.createDevice with the dependencies.
     */
    static ILivelyWearableDevice createDevice(List<IComponent> components, Context context, IDeviceObserver observer, IRemoteServiceClientMessageSender remoteServiceClientMessageSender, BluetoothCallbackHandler bluetoothCallbackHandler, IBluetoothGattHandler bluetoothGattHandler, Handler deviceHandler, INotificationComponent notificationComponent, IDatabaseComponent databaseComponent, IMessageSender messageSender, IFallDetectionAnalytics fallDetectionAnalytics, IFireBaseEventHandler fireBaseEventHandler)
    {
        // Only these dependencies are checked. components, remoteServiceClientMessageSender and
        // fireBaseEventHandler are passed on without a check here.
        Assert.notNull(context, observer, bluetoothCallbackHandler, bluetoothGattHandler, deviceHandler, notificationComponent, databaseComponent, messageSender, fallDetectionAnalytics);

        // The three storages are fetched on the caller's thread, before anything is posted, and
        // the lambda below captures them. databaseComponent.getDatabase() is the exception: it is
        // called inside the lambda, on the device handler's thread.
        IEventStorage eventStorage = databaseComponent.getEventStorage();
        IPreferenceStorage preferenceStorage = databaseComponent.getPreferenceStorage();
        IConfigurationStorage configurationStorage = databaseComponent.getConfigurationStorage();

        // Every handler and the device itself are constructed inside this lambda, on
        // deviceHandler's thread. get() makes the caller wait for the built device. Java evaluates
        // the arguments left to right. So CharacteristicHandler is added to components before
        // ConnectivityHandler, and reordering the arguments changes the order of that list.
        return new HandlerFuture<ILivelyWearableDevice>(deviceHandler, () ->
        ILivelyWearableDevice.createDevice(

                createAlertHandler(context, eventStorage, preferenceStorage, configurationStorage, notificationComponent, messageSender, fallDetectionAnalytics, observer)
                ,
                createCharacteristicHandler(components, bluetoothGattHandler, bluetoothCallbackHandler, deviceHandler)
                ,
                createConnectivityHandler(components, context, bluetoothGattHandler, bluetoothCallbackHandler, deviceHandler)
                ,
                createErrorHandler()
                ,
                createFirmwareHandler(context, preferenceStorage, remoteServiceClientMessageSender, notificationComponent, messageSender, deviceHandler, fireBaseEventHandler)
                ,
                createStateHandler(remoteServiceClientMessageSender, observer)
                ,
                AsyncTaskExecutors.newHandlerExecutor(deviceHandler)
                ,
                new LoggingService(TRACE)
                ,
                databaseComponent.getDatabase()
                ,
                createDeviceConfiguration(configurationStorage)

        )).get();
    }

    /**
     * Create ILivelyWearableAlertHandler implementation object.
     *
     * @param context
     *      Context.
     * @param eventStorage
     *      Implementation of the IEventStorage interface.
     * @param preferenceStorage
     *      Implementation of the IPreferenceStorage interface.
     * @param configurationStorage
     *      Implementation of the IConfigurationStorage interface.
     * @param notificationComponent
     *      Implementation of the INotificationComponent interface.
     * @param messageSender
     *      Implementation of the IMessageSender interface.
     * @param fallDetectionAnalytics
     *      Implementation of the IFallDetectionAnalytics interface.
     * @param deviceObserver
     *      Implementation of IDeviceObserver passed as a dependency to some of the
     *      ILivelyWearableAlertHandler methods (method calls cause onXxx calls to the
     *      device observer).
     * @return
     *      ILivelyWearableAlertHandler implementation object.
     */
    private static ILivelyWearableAlertHandler createAlertHandler(Context context, IEventStorage eventStorage, IPreferenceStorage preferenceStorage, IConfigurationStorage configurationStorage, INotificationComponent notificationComponent, IMessageSender messageSender, IFallDetectionAnalytics fallDetectionAnalytics, IDeviceObserver deviceObserver)
    {
        // Each device gets its own EventBuffer and event file processor; nothing here shares them
        // between devices.
        EventBuffer eventBuffer = new EventBuffer(context);
        IEventFileProcessor eventFileProcessor = EventFileProcessorFactory.getEventFileProcessor(context, eventStorage, preferenceStorage, configurationStorage, notificationComponent, messageSender, fallDetectionAnalytics);

        // The observer is handed in so that fall, panic, mode and connection-parameter alerts
        // reach it.
        return new AlertHandler(eventBuffer, eventFileProcessor, deviceObserver);
    }

    /**
     * Create ConnectivityHandler object.
     *
     * @param components
     *      List of components, used by reference to add ConnectivityHandler.
     * @param context
     *      Context.
     * @param bluetoothGattHandler
     *      Implementation of IBluetoothGattHandler passed as a dependency to constructor.
     * @param bluetoothCallbackHandler
     *      Implementation of IBluetoothCallbackHandler passed as a dependency to constructor.
     * @param deviceHandler
     *      Implementation of a Handler specific to the device - passed to constructor as a
     *      parameter.
     * @return
     *      ConnectivityHandler object, built by the constructor, passed with dependencies.
     */
    private static ConnectivityHandler createConnectivityHandler(List<IComponent> components, Context context, IBluetoothGattHandler bluetoothGattHandler, IBluetoothCallbackHandler bluetoothCallbackHandler, Handler deviceHandler)
    {
        // LivelyConfig is the shared singleton, while the BluetoothRadioBroadcastReceiver is new
        // for every handler built.
        ConnectivityHandler connectivityHandler = new ConnectivityHandler(bluetoothGattHandler, LivelyConfig.getInstance(), bluetoothCallbackHandler, new BluetoothRadioBroadcastReceiver(context), deviceHandler);
        // The handler is returned to the device and also put in components, so the owner of that
        // list can drive its initialize/shutdown.
        components.add(connectivityHandler);
        return connectivityHandler;
    }

    /**
     * Create ILivelyWearableCharacteristicHandler implementation object.
     *
     * @param components
     *      List of components, used by reference to add CharacteristicHandler.
     * @param bluetoothGattHandler
     *      Implementation of IBluetoothGattHandler passed as a dependency to constructor.
     * @param bluetoothCallbackHandler
     *      Implementation of BluetoothCallbackHandler passed as a dependency to constructor.
     * @param deviceHandler
     *      Implementation of a Handler specific to the device - passed to constructor as a
     *      parameter.
     * @return
     *      ILivelyWearableCharacteristicHandler implementation object.
     */
    private static ILivelyWearableCharacteristicHandler createCharacteristicHandler(List<IComponent> components, IBluetoothGattHandler bluetoothGattHandler, BluetoothCallbackHandler bluetoothCallbackHandler, Handler deviceHandler)
    {
        // The same BluetoothCallbackHandler is later used by this handler to register itself for
        // GATT callbacks.
        CharacteristicHandler characteristicHandler = new CharacteristicHandler(bluetoothGattHandler, bluetoothCallbackHandler, deviceHandler);
        // Must be in components: CharacteristicHandler only registers for GATT callbacks in
        // initialize(). Until that runs, reads and writes get no success results, only the failure
        // callbacks from the GATT handler.
        components.add(characteristicHandler);
        return characteristicHandler;
    }

    /**
     * Create ILivelyWearableErrorHandler implementation object.
     *
     * @return
     *      ILivelyWearableErrorHandler implementation object.
     */
    private static ILivelyWearableErrorHandler createErrorHandler()
    {
        // The error handler takes no dependencies.
        return new ErrorHandler();
    }

    /**
     * Create ILivelyWearableFirmwareHandler implementation object.
     *
     * @param context
     *      Context.
     * @param preferenceStorage
     *      Implementation of the IPreferenceStorage interface.
     * @param remoteServiceClientMessageSender
     *      Implementation of IRemoteServiceClientMessageSender passed as a dependency to
     *      constructor.
     * @param notificationComponent
     *      Implementation of the INotificationComponent interface.
     * @param messageSender
     *      Implementation of the IMessageSender interface.
     * @param deviceHandler
     *      Implementation of a Handler specific to the device - passed to constructor as a
     *      parameter.
     * @param fireBaseEventHandler
     *      Implementation of the IFireBaseEventHandler interface.
     * @return
     *      ILivelyWearableFirmwareHandler implementation object.
     */
    private static ILivelyWearableFirmwareHandler createFirmwareHandler(Context context, IPreferenceStorage preferenceStorage, IRemoteServiceClientMessageSender remoteServiceClientMessageSender, INotificationComponent notificationComponent, IMessageSender messageSender, Handler deviceHandler, IFireBaseEventHandler fireBaseEventHandler)
    {
        // A new UuidSupplier is made for each firmware handler; it is not shared with anything
        // else built here.
        return new FirmwareHandler(context, preferenceStorage, remoteServiceClientMessageSender, notificationComponent, messageSender, new UuidSupplier(), deviceHandler, fireBaseEventHandler);
    }

    /**
     * Create ILivelyWearableStateHandler implementation object.
     *
     * @param remoteServiceClientMessageSender
     *      Implementation of IRemoteServiceClientMessageSender passed as a dependency to
     *      constructor.
     * @param deviceObserver
     *      Implementation of IDeviceObserver passed as a dependency to some of the
     *      ILivelyWearableStateHandler methods (method calls cause onXxx calls to the device observer).
     * @return
     *      ILivelyWearableStateHandler implementation object.
     */
    private static ILivelyWearableStateHandler createStateHandler(IRemoteServiceClientMessageSender remoteServiceClientMessageSender, IDeviceObserver deviceObserver)
    {
        return new StateHandler(remoteServiceClientMessageSender, deviceObserver);
    }

    /**
     * Create the device configuration from the stored lively wearable settings.
     *
     * @param configurationStorage
     *      Implementation of the IConfigurationStorage interface.
     * @return
     *      LivelyWearableDeviceConfiguration object.
     */
    private static LivelyWearableDeviceConfiguration createDeviceConfiguration(IConfigurationStorage configurationStorage)
    {
        // The device log level is fixed at WARN and is not taken from the stored settings.
        final LogLevel logLevel = LogLevel.WARN;

        // Settings are read once, when the device is built. Values stored later do not reach this
        // configuration unless the device is created again.
        LivelyWearableSettings livelyWearableSettings = configurationStorage.getLivelyWearableSettings();

        // Positional order is minimum interval, maximum interval, slave latency, supervision
        // timeout. AlertHandler.onConnectionParametersUpdate receives maximum before minimum, so
        // values must not be copied across in the same order.
        ConnectionParameters connectionParameters = new ConnectionParameters(
                livelyWearableSettings.getConnectionParameterMinimumConnectionInterval(),
                livelyWearableSettings.getConnectionParameterMaximumConnectionInterval(),
                livelyWearableSettings.getConnectionParameterSlaveLatency(),
                livelyWearableSettings.getConnectionParameterSupervisionTimeout());

        // Nine timeouts passed by position: scan, connect, configure, disconnect, request,
        // firmware preparation, firmware reconnect, firmware transfer, event transfer. Swapping
        // two of them would go unnoticed if they share a type.
        LivelyWearableTimeouts livelyWearableTimeouts = new LivelyWearableTimeouts(
                livelyWearableSettings.getScanTimeout(),
                livelyWearableSettings.getConnectDeviceTimeout(),
                livelyWearableSettings.getConfigureDeviceTimeout(),
                livelyWearableSettings.getDisconnectDeviceTimeout(),
                livelyWearableSettings.getRequestTimeout(),
                livelyWearableSettings.getFirmwareUpdatePreparationTimeout(),
                livelyWearableSettings.getFirmwareUpdateReconnectTimeout(),
                livelyWearableSettings.getFirmwareUpdateTransferTimeout(),
                livelyWearableSettings.getEventTransferTimeout());

        // The critical battery level and error retry count also come from the stored settings;
        // only the log level is fixed.
        return new LivelyWearableDeviceConfiguration(logLevel, livelyWearableSettings.getCriticalBatteryLevel(), connectionParameters, livelyWearableTimeouts, livelyWearableSettings.getErrorRetries());
    }
}
