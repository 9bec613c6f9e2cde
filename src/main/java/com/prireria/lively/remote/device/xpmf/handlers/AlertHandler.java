package com.prireria.lively.remote.device.xpmf.handlers;

import com.prireria.lively.event.buffer.IEventBuffer;
import com.prireria.lively.event.processor.IEventFileProcessor;
import com.prireria.lively.remote.device.IDeviceObserver;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.lively.bluetooth.BatteryStatus;
import com.prireria.xpmf.lively.bluetooth.ILivelyWearableAlertHandler;
import com.prireria.xpmf.lively.bluetooth.Mode;
import com.prireria.xpmf.lively.bluetooth.StorageStatus;

/**
 * A specific implementation of the ILivelyWearableAlertHandler interface.
 * All the methods called as onXxx with devices specific input data, are implemented.
 *
 */
public class AlertHandler extends ILivelyWearableAlertHandler implements ILoggable
{
    /**
     * Routes device alerts: event logs go to the buffer and processor, while fall, panic, mode and
     * connection-parameter changes go to the observer.
     */
    private final IEventBuffer mEventBuffer;
    private final IDeviceObserver mDeviceObserver;
    private final IEventFileProcessor mEventFileProcessor;

    /**
     * Constructor so as to save dependencies
     * (implemented interface and device observer objects).
     *
     * @param eventBuffer
     *          IEventBuffer implementation.
     * @param eventFileProcessor
     *          IEventFileProcessor implementation.
     * @param deviceObserver
     *          IDeviceObserver implementation (observer of the device's entire functionality).
     */
    public AlertHandler(IEventBuffer eventBuffer, IEventFileProcessor eventFileProcessor, IDeviceObserver deviceObserver)
    {
        trace();
        mEventBuffer = eventBuffer;
        mDeviceObserver = deviceObserver;
        mEventFileProcessor = eventFileProcessor;
    }

    /**
     * Implementation of ILivelyWearableAlertHandler's method, called to update device's
     * battery status from within the device.
     *
     * @param batteryStatus
     *      Contains device's status (and other provided data).
     */
    @Override
    public void onBatteryUpdate(BatteryStatus batteryStatus)
    {
        info("Battery updated: " + batteryStatus);

        // Only logged, no further action
    }

    /**
     * Implementation of ILivelyWearableAlertHandler's method.
     *
     * @param buttonPressTime
     *      Time of the button press.
     */
    @Override
    public void onButtonPressTime(byte buttonPressTime)
    {
        info("Button pressed, press time is: " + buttonPressTime);

        // Only logged, no further action
    }

    /**
     * Implementation of ILivelyWearableAlertHandler's method.
     *
     * @param eventLogData
     *      Raw event data received from the device.
     */
    @Override
    public void onEventLogAvailable(byte[] eventLogData)
    {
        trace();
        // Order matters: the data is appended, then the buffer is saved, then the files are
        // processed. Saving first lets the processing step see the data just received.
        mEventBuffer.addEventData(eventLogData);
        mEventBuffer.save();
        mEventFileProcessor.processEventFiles();
    }

    /**
     * Implementation of ILivelyWearableAlertHandler's method, called if a fall event was
     * initialized from within the device.
     */
    @Override
    public void onFall()
    {
        trace();
        // No data comes with a fall; the observer is told only that one occurred.
        mDeviceObserver.onFallEventOccurred();
    }

    /**
     * Implementation of ILivelyWearableAlertHandler's method that acts as normal message relay.
     */
    @Override
    public void onPanic()
    {
        trace();
        mDeviceObserver.onPanicButtonPressed();
    }

    /**
     * Implementation of ILivelyWearableAlertHandler's method, called if a device mode has changed.
     *
     * @param mode
     *      The current mode of the device that will act as a new mode for a mode change initiated
     *      from within the device.
     */
    @Override
    public void onModeChanged(Mode mode)
    {
        trace();
        info("Mode changed: " + mode);
        // The mode is logged and then passed on unchanged.
        mDeviceObserver.onModeChanged(mode);
    }

    /**
     * Implementation of ILivelyWearableAlertHandler's method, called to update device's storage
     * status.
     *
     * @param storageStatus
     *      Device's storage status.
     */
    @Override
    public void onStorageUpdate(StorageStatus storageStatus)
    {
        trace();
        info("Storage update: " + storageStatus);

        // Only logged, no further action
    }

    /**
     * Implementation of ILivelyWearableAlertHandler's method, relays the parameters to the
     * device observer.
     *
     * @param maximumConnectionInterval
     *      maximum connection interval.
     * @param minimumConnectionInterval
     *      minimum connection interval.
     * @param slaveLatency
     *      slave latency.
     */
    @Override
    public void onConnectionParametersUpdate(int maximumConnectionInterval, int minimumConnectionInterval, int slaveLatency)
    {
        trace();
        // Relayed in the order received: maximum, then minimum, then latency. This is the reverse
        // of the first two in ConnectionParameters.
        mDeviceObserver.onConnectionParametersUpdate(maximumConnectionInterval, minimumConnectionInterval, slaveLatency);
    }
}
