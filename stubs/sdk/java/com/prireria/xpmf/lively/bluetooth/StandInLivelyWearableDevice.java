/*
 * Stand-in for the wearable engine behind ILivelyWearableDevice.createDevice (the maker's native
 * library, absent here). It runs the session with the device through the app's own handlers:
 * scan (for the claimed device, or any Lively wearable), connect, discover services, pair (claim
 * with the account's serial id), log in, switch on the device's alert notifications, read the
 * battery level and the firmware version, then report alerts (battery, button press, fall, panic,
 * mode, storage, connection parameters, steps), event logs and firmware updates block by block. The GATT
 * layout below is the stand-in's own: the device's real protocol belongs to the absent library.
 * A failed request is retried as often as the configuration allows, then the device is dropped.
 */
package com.prireria.xpmf.lively.bluetooth;

import com.prireria.xpmf.async.DelayStatus;
import com.prireria.xpmf.async.IAsyncTaskExecutor;
import com.prireria.xpmf.async.IDelayRunnable;
import com.prireria.xpmf.logger.ILogger;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

final class StandInLivelyWearableDevice extends ILivelyWearableDevice {
    static final String SERVICE_UUID = "0000aa00-0000-1000-8000-00805f9b34fb";
    static final String CLAIM_UUID = "0000aa01-0000-1000-8000-00805f9b34fb";
    static final String LOGIN_UUID = "0000aa02-0000-1000-8000-00805f9b34fb";
    /** Notifications: [kind, values...], kinds ALERT_* below. */
    static final String ALERT_UUID = "0000aa03-0000-1000-8000-00805f9b34fb";
    /** [bootloader minor, bootloader major, application minor, application build (4 bytes)] */
    static final String FIRMWARE_VERSION_UUID = "0000aa04-0000-1000-8000-00805f9b34fb";
    static final String FIRMWARE_DATA_UUID = "0000aa05-0000-1000-8000-00805f9b34fb";
    static final String EVENT_LOG_UUID = "0000aa06-0000-1000-8000-00805f9b34fb";
    /** [command]: RESET, or APPLY_FIRMWARE followed by the target version in the firmware version's layout */
    static final String CONTROL_UUID = "0000aa07-0000-1000-8000-00805f9b34fb";
    static final String BATTERY_SERVICE_UUID = "0000180f-0000-1000-8000-00805f9b34fb";
    static final String BATTERY_LEVEL_UUID = "00002a19-0000-1000-8000-00805f9b34fb";
    static final String CLIENT_CONFIGURATION_UUID = "00002902-0000-1000-8000-00805f9b34fb";

    static final byte ALERT_BATTERY = 1;
    static final byte ALERT_BUTTON_PRESS = 2;
    static final byte ALERT_FALL = 3;
    static final byte ALERT_PANIC = 4;
    static final byte ALERT_MODE = 5;
    static final byte ALERT_STORAGE = 6;
    static final byte ALERT_CONNECTION_PARAMETERS = 7;
    /** [ALERT_STEPS, steps of each minute up to now...]: handed on as an event log of one session */
    static final byte ALERT_STEPS = 8;
    static final byte COMMAND_RESET = 1;
    static final byte COMMAND_APPLY_FIRMWARE = 2;
    static final int FIRMWARE_BLOCK_SIZE = 128;

    /** One GATT request; its result decides the next step. */
    private interface Step {
        void run(IBluetoothRequestResult result);
    }

    private static final class Request {
        final Step mStep;
        final Runnable mOnSuccess;

        Request(Step step, Runnable onSuccess) {
            mStep = step;
            mOnSuccess = onSuccess;
        }
    }

    private final ILivelyWearableAlertHandler mAlertHandler;
    private final ILivelyWearableCharacteristicHandler mCharacteristicHandler;
    private final ILivelyWearableConnectivityHandler mConnectivityHandler;
    private final ILivelyWearableErrorHandler mErrorHandler;
    private final ILivelyWearableFirmwareHandler mFirmwareHandler;
    private final ILivelyWearableStateHandler mStateHandler;
    private final IAsyncTaskExecutor mTaskExecutor;
    private final ILogger mLogger;
    private final LivelyWearableDeviceConfiguration mConfiguration;
    private final Deque<Request> mRequests = new ArrayDeque<>();
    private boolean mRunning;
    private LivelyWearableState mState = LivelyWearableState.IDLE;
    private String mSerialId;
    private String mClaimedAddress;
    private String mAddress;
    private int mAttempts;

    StandInLivelyWearableDevice(ILivelyWearableAlertHandler alertHandler, ILivelyWearableCharacteristicHandler characteristicHandler,
                                ILivelyWearableConnectivityHandler connectivityHandler, ILivelyWearableErrorHandler errorHandler,
                                ILivelyWearableFirmwareHandler firmwareHandler, ILivelyWearableStateHandler stateHandler,
                                IAsyncTaskExecutor taskExecutor, ILogger logger, LivelyWearableDeviceConfiguration configuration) {
        mAlertHandler = alertHandler;
        mCharacteristicHandler = characteristicHandler;
        mConnectivityHandler = connectivityHandler;
        mErrorHandler = errorHandler;
        mFirmwareHandler = firmwareHandler;
        mStateHandler = stateHandler;
        mTaskExecutor = taskExecutor;
        mLogger = logger;
        mConfiguration = configuration;
        mConnectivityHandler.onRegisterBluetoothObserver(new BluetoothObserver());
    }

    @Override
    public void setClaimedDevice(String serialId, String macAddress) {
        mSerialId = serialId;
        mClaimedAddress = macAddress;
    }

    @Override
    public LivelyWearableState getState() {
        return mState;
    }

    @Override
    public void processAppEvent(LivelyWearableAppEvent appEvent) {
        mLogger.debug("App event " + appEvent + " in " + mState);
        switch (appEvent) {
            case START_SCANNING:
                startScanning();
                break;
            case STOP_SCANNING:
                if (mState == LivelyWearableState.SCANNING) {
                    mConnectivityHandler.onStopScan();
                    mState = LivelyWearableState.IDLE;
                }
                break;
            case RESET_DEVICE:
                if (mState == LivelyWearableState.LOGGED_IN) {
                    run(result -> write(CONTROL_UUID, new byte[] {COMMAND_RESET}, result), this::disconnect);
                }
                mClaimedAddress = null;
                break;
            case REQUEST_FIRMWARE_UPDATE:
            case RETRY_FIRMWARE_UPDATE:
                if (mState == LivelyWearableState.LOGGED_IN) {
                    updateFirmware();
                }
                break;
            case REQUEST_EVENT_LOG_TRANSFER:
                if (mState == LivelyWearableState.LOGGED_IN) {
                    run(result -> mCharacteristicHandler.onReadCharacteristic(SERVICE_UUID, EVENT_LOG_UUID, result), null);
                }
                break;
        }
    }

    @Override
    public void processDeviceEvent(String characteristicUuid, byte[] value) {
        if (!ALERT_UUID.equalsIgnoreCase(characteristicUuid) || value == null || value.length == 0) {
            return;
        }
        switch (value[0]) {
            case ALERT_BATTERY:
                mAlertHandler.onBatteryUpdate(BatteryStatus.values()[value[1]]);
                break;
            case ALERT_BUTTON_PRESS:
                mAlertHandler.onButtonPressTime(value[1]);
                break;
            case ALERT_FALL:
                mAlertHandler.onFall();
                break;
            case ALERT_PANIC:
                mAlertHandler.onPanic();
                break;
            case ALERT_MODE:
                mAlertHandler.onModeChanged(Mode.values()[value[1]]);
                break;
            case ALERT_STORAGE:
                mAlertHandler.onStorageUpdate(StorageStatus.values()[value[1]]);
                break;
            case ALERT_CONNECTION_PARAMETERS:
                mAlertHandler.onConnectionParametersUpdate(value[1], value[2], value[3]);
                break;
            case ALERT_STEPS:
                mAlertHandler.onEventLogAvailable(stepEventLog(Arrays.copyOfRange(value, 1, value.length)));
                break;
            default:
                mLogger.warn("Unknown alert " + value[0]);
        }
    }

    /**
     * The device's event log for steps counted minute by minute, the last minute ending now: a
     * session begun at the first minute (its time in milliseconds), the step entry, the end of file.
     */
    private static byte[] stepEventLog(byte[] stepsPerMinute) {
        return ByteBuffer.allocate(1 + 8 + 1 + stepsPerMinute.length + 1)
                .put((byte) 0xFF)
                .putLong(System.currentTimeMillis() - stepsPerMinute.length * 60_000L)
                .put((byte) 0xFD)
                .put(stepsPerMinute)
                .put((byte) 0xFE)
                .array();
    }

    private void startScanning() {
        if (mState != LivelyWearableState.IDLE && mState != LivelyWearableState.DISCONNECTED) {
            return;
        }
        mState = LivelyWearableState.SCANNING;
        if (mClaimedAddress != null) {
            mConnectivityHandler.onScanUsingDevice(mClaimedAddress);
        } else {
            mConnectivityHandler.onScan();
        }
        after(mConfiguration.getTimeouts().getScanTimeout(), LivelyWearableState.SCANNING, () -> {
            mConnectivityHandler.onStopScan();
            mState = LivelyWearableState.IDLE;
            mErrorHandler.onError(LivelyWearableError.TIMED_OUT_SCANNING);
        });
    }

    /** After the given time, runs the action if the state has not moved on from the given one. */
    private void after(int milliseconds, LivelyWearableState state, Runnable action) {
        mTaskExecutor.startTaskIn(new IDelayRunnable() {
            @Override
            public void run(DelayStatus delayStatus) {
                if (delayStatus == DelayStatus.NO_ERROR && mState == state) {
                    action.run();
                }
            }
        }, milliseconds);
    }

    /** Pairing and login, then the notifications, battery level and firmware version. */
    private void logIn() {
        final byte[] serialId = mSerialId == null ? new byte[0] : mSerialId.getBytes(StandardCharsets.UTF_8);
        mState = LivelyWearableState.CLAIMING;
        run(result -> write(CLAIM_UUID, serialId, result), null);
        run(result -> {
            mState = LivelyWearableState.LOGGING_IN;
            write(LOGIN_UUID, serialId, result);
        }, null);
        run(result -> {
            mState = LivelyWearableState.CONFIGURING;
            mCharacteristicHandler.onSetCharacteristicNotification(SERVICE_UUID, ALERT_UUID, CLIENT_CONFIGURATION_UUID, true, result);
        }, null);
        run(result -> mCharacteristicHandler.onReadCharacteristic(BATTERY_SERVICE_UUID, BATTERY_LEVEL_UUID, result), null);
        run(result -> mCharacteristicHandler.onReadCharacteristic(SERVICE_UUID, FIRMWARE_VERSION_UUID, result), () -> {
            mState = LivelyWearableState.LOGGED_IN;
            mClaimedAddress = mAddress;
            mStateHandler.onLoggedIn(mAddress);
        });
        after(mConfiguration.getTimeouts().getConfigureDeviceTimeout(), LivelyWearableState.CONFIGURING, this::disconnect);
    }

    private void updateFirmware() {
        mState = LivelyWearableState.PREPARING_FIRMWARE_UPDATE;
        mFirmwareHandler.onFirmwareUpdatePreparationStarted();
        mFirmwareHandler.onFirmwareImageRequest(new IFirmwareRequestResult() {
            @Override
            public void onFirmwareImageAvailable(byte[] image) {
                if (image == null || image.length == 0) {
                    firmwareFailed(LivelyWearableFirmwareError.INVALID_FIRMWARE_IMAGE);
                    return;
                }
                mFirmwareHandler.onFirmwareUpdatePreparationCompleted();
                mState = LivelyWearableState.UPDATING_FIRMWARE;
                mStateHandler.onUpdatingFirmware(mAddress);
                mFirmwareHandler.onFirmwareUpdateTransferStarted();
                final int totalBlocks = (image.length + FIRMWARE_BLOCK_SIZE - 1) / FIRMWARE_BLOCK_SIZE;
                for (int block = 0; block < totalBlocks; block++) {
                    final short blockNumber = (short) (block + 1);
                    final byte[] data = Arrays.copyOfRange(image, block * FIRMWARE_BLOCK_SIZE,
                            Math.min(image.length, (block + 1) * FIRMWARE_BLOCK_SIZE));
                    run(result -> write(FIRMWARE_DATA_UUID, data, result),
                            () -> mFirmwareHandler.onFirmwareUpdateProgress(blockNumber, totalBlocks));
                }
                run(result -> {
                    mFirmwareHandler.onFirmwareUpdateTransferCompleted();
                    mFirmwareHandler.onFirmwareVersionRequest(new IFirmwareRequestResult() {
                        @Override
                        public void onFirmwareImageAvailable(byte[] unused) {
                        }

                        @Override
                        public void onFirmwareVersionAvailable(byte minorVersion, byte majorVersion, byte buildVersionLowByte, int buildVersion) {
                            write(CONTROL_UUID, ByteBuffer.allocate(8).put(COMMAND_APPLY_FIRMWARE).put(minorVersion).put(majorVersion)
                                    .put(buildVersionLowByte).putInt(buildVersion).array(), result);
                        }
                    });
                }, null);
                // The device runs the new image: its version is read again.
                run(result -> mCharacteristicHandler.onReadCharacteristic(SERVICE_UUID, FIRMWARE_VERSION_UUID, result), () -> {
                    mState = LivelyWearableState.LOGGED_IN;
                    mFirmwareHandler.onFirmwareUpdateFinished();
                });
            }

            @Override
            public void onFirmwareVersionAvailable(byte minorVersion, byte majorVersion, byte buildVersionLowByte, int buildVersion) {
            }
        });
        after(mConfiguration.getTimeouts().getFirmwareUpdatePreparationTimeout(), LivelyWearableState.PREPARING_FIRMWARE_UPDATE,
                () -> firmwareFailed(LivelyWearableFirmwareError.TIMED_OUT_PREPARING_UPDATE));
    }

    private void firmwareFailed(LivelyWearableFirmwareError error) {
        clearRequests();
        mState = LivelyWearableState.LOGGED_IN;
        mFirmwareHandler.onFirmwareUpdateFailed(error);
    }

    private void write(String characteristicUuid, byte[] value, IBluetoothRequestResult result) {
        mCharacteristicHandler.onWriteCharacteristic(SERVICE_UUID, characteristicUuid, value, result);
    }

    /**
     * Queues a request, and what to do once it has succeeded; requests run one at a time.
     */
    private void run(Step step, Runnable onSuccess) {
        mRequests.add(new Request(step, onSuccess));
        if (!mRunning) {
            start();
        }
    }

    private void start() {
        mRunning = true;
        mAttempts = 0;
        mRequests.peek().mStep.run(new RequestResult());
    }

    private void succeeded() {
        Request done = mRequests.poll();
        mRunning = false;
        if (done != null && done.mOnSuccess != null) {
            done.mOnSuccess.run();
        }
        if (!mRunning && !mRequests.isEmpty()) {
            start();
        }
    }

    private void failed(String characteristicUuid) {
        mLogger.warn("Request failed on " + characteristicUuid);
        if (mRequests.isEmpty()) {
            return;
        }
        if (++mAttempts <= mConfiguration.getErrorRetries()) {
            mRequests.peek().mStep.run(new RequestResult());
            return;
        }
        mErrorHandler.onError(LivelyWearableError.REQUEST_FAILED);
        if (mState == LivelyWearableState.UPDATING_FIRMWARE) {
            firmwareFailed(LivelyWearableFirmwareError.MAXIMUM_NUMBER_OF_TRANSFER_ATTEMPTS);
        } else {
            disconnect();
        }
    }

    private void clearRequests() {
        mRequests.clear();
        mRunning = false;
    }

    private void disconnect() {
        clearRequests();
        mCharacteristicHandler.onCancelRequest();
        if (mAddress != null) {
            mConnectivityHandler.onDisconnect(mAddress);
        }
    }

    /** Hands each result to the running step: a read's value is taken in, then the next step runs. */
    private final class RequestResult extends IBluetoothRequestResult {
        @Override
        public void onReadCharacteristicSuccess(String characteristicUuid, byte[] value) {
            if (BATTERY_LEVEL_UUID.equalsIgnoreCase(characteristicUuid) && value.length > 0) {
                // A percentage, while the configuration's critical level is a voltage (millivolts): a critical
                // battery is told by the device's own battery alert.
                mAlertHandler.onBatteryUpdate(BatteryStatus.PERIODIC_UPDATE);
            } else if (FIRMWARE_VERSION_UUID.equalsIgnoreCase(characteristicUuid) && value.length >= 7) {
                int build = ((value[3] & 0xff) << 24) | ((value[4] & 0xff) << 16) | ((value[5] & 0xff) << 8) | (value[6] & 0xff);
                mFirmwareHandler.onDeviceFirmwareVersionAvailable(value[0], value[1], value[2], build);
            } else if (EVENT_LOG_UUID.equalsIgnoreCase(characteristicUuid)) {
                mAlertHandler.onEventLogAvailable(value);
            }
            succeeded();
        }

        @Override
        public void onReadCharacteristicFailure(String characteristicUuid) {
            failed(characteristicUuid);
        }

        @Override
        public void onWriteCharacteristicSuccess(String characteristicUuid) {
            succeeded();
        }

        @Override
        public void onWriteCharacteristicFailure(String characteristicUuid) {
            failed(characteristicUuid);
        }

        @Override
        public void onWriteDescriptorSuccess(String characteristicUuid, String descriptorUuid) {
            succeeded();
        }

        @Override
        public void onWriteDescriptorFailure(String characteristicUuid, String descriptorUuid) {
            failed(characteristicUuid);
        }
    }

    private final class BluetoothObserver extends IBluetoothObserver {
        @Override
        public void onDeviceFound(String macAddress, byte[] scanRecord) {
            if (mState != LivelyWearableState.SCANNING
                    || (mClaimedAddress != null && !mClaimedAddress.equalsIgnoreCase(macAddress))) {
                return;
            }
            mConnectivityHandler.onStopScan();
            mAddress = macAddress;
            mState = LivelyWearableState.CONNECTING;
            mStateHandler.onConnecting(macAddress);
            mConnectivityHandler.onConnect(macAddress);
            after(mConfiguration.getTimeouts().getConnectDeviceTimeout(), LivelyWearableState.CONNECTING, () -> {
                mErrorHandler.onError(LivelyWearableError.TIMED_OUT_CONNECTING);
                disconnect();
            });
        }

        @Override
        public void onConnected(String macAddress) {
            // A connection reported again (the app's bond asks the GATT to connect once more) changes nothing.
            if (mState != LivelyWearableState.CONNECTING) {
                return;
            }
            mState = LivelyWearableState.CONNECTED;
            mStateHandler.onConnected(macAddress);
            mConnectivityHandler.onDiscoverServices();
        }

        @Override
        public void onServicesDiscovered() {
            logIn();
        }

        @Override
        public void onDisconnected(String macAddress, String reason) {
            final boolean wasLoggedIn = mState == LivelyWearableState.LOGGED_IN;
            clearRequests();
            mState = LivelyWearableState.DISCONNECTED;
            mStateHandler.onDisconnected(macAddress, reason);
            // A claimed device that drops is looked for again.
            if (wasLoggedIn && mClaimedAddress != null) {
                startScanning();
            }
        }

        @Override
        public void onError(LivelyWearableBluetoothError error) {
            mErrorHandler.onError(LivelyWearableError.valueOf(error.name()));
            if (error != LivelyWearableBluetoothError.FAILED_TO_START_SCANNING) {
                disconnect();
            }
            mState = LivelyWearableState.IDLE;
        }
    }
}
