/*
 * Stand-in for the Lively wearable as the phone's Bluetooth stack sees it under Robolectric (the
 * device itself can't be had). It advertises: a scan result with its name and the device type the
 * app's scan filter reads, reported to the scans running and to those started later. It accepts a
 * GATT connection (reported once, as a real link does) and offers the GATT layout of the wearable
 * engine's stand-in (stubs/sdk StandInLivelyWearableDevice): its service with the claim, login,
 * alert (notifying), firmware version, firmware data, event log and control characteristics, and
 * the battery service. Reads answer the device's values; writes are taken. A firmware image it has
 * been sent is applied on the control command: the version that follows the command becomes its own.
 */
package wearable;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.function.Consumer;

public final class LivelyWearable {
    public static final String NAME = "Prireria Lively";
    private static final String SERVICE_UUID = "0000aa00-0000-1000-8000-00805f9b34fb";
    private static final String[] WRITTEN_UUIDS = {
            "0000aa01-0000-1000-8000-00805f9b34fb", // claim
            "0000aa02-0000-1000-8000-00805f9b34fb", // login
            "0000aa05-0000-1000-8000-00805f9b34fb", // firmware data
            "0000aa07-0000-1000-8000-00805f9b34fb"}; // control
    private static final String ALERT_UUID = "0000aa03-0000-1000-8000-00805f9b34fb";
    private static final String FIRMWARE_VERSION_UUID = "0000aa04-0000-1000-8000-00805f9b34fb";
    private static final String FIRMWARE_DATA_UUID = "0000aa05-0000-1000-8000-00805f9b34fb";
    private static final String CONTROL_UUID = "0000aa07-0000-1000-8000-00805f9b34fb";
    private static final byte APPLY_FIRMWARE = 2;
    private static final String EVENT_LOG_UUID = "0000aa06-0000-1000-8000-00805f9b34fb";
    private static final String BATTERY_SERVICE_UUID = "0000180f-0000-1000-8000-00805f9b34fb";
    private static final String BATTERY_LEVEL_UUID = "00002a19-0000-1000-8000-00805f9b34fb";
    private static final String CLIENT_CONFIGURATION_UUID = "00002902-0000-1000-8000-00805f9b34fb";
    /** The device type the app reads at bytes 6 to 9 of the advertisement (ConnectivityHandler). */
    private static final byte[] DEVICE_TYPE = {(byte) 0xAA, (byte) 0xBB, (byte) 0xCC, (byte) 0xDD};

    private final BluetoothAdapter mAdapter;
    private final BluetoothDevice mDevice;
    private final ScanResult mAdvertisement;
    private final BluetoothGattCharacteristic mFirmwareVersion;
    private boolean mImageReceived;

    /** A wearable in reach with the given address, whose firmware has the given build number. */
    public LivelyWearable(Context context, String address, int firmwareBuild) throws ReflectiveOperationException {
        mAdapter = context.getSystemService(BluetoothManager.class).getAdapter();
        mDevice = mAdapter.getRemoteDevice(address);
        // [bootloader minor, bootloader major, application minor, application build (4 bytes)]
        mFirmwareVersion = characteristic(FIRMWARE_VERSION_UUID, BluetoothGattCharacteristic.PROPERTY_READ,
                ByteBuffer.allocate(7).put(new byte[] {1, 3, 2}).putInt(firmwareBuild).array());
        byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
        byte[] record = ByteBuffer.allocate(10 + 2 + name.length)
                .put(new byte[] {2, 0x01, 0x06}) // flags
                .put(new byte[] {6, (byte) 0xFF, 0x00}).put(DEVICE_TYPE) // manufacturer data
                .put((byte) (name.length + 1)).put((byte) 0x09).put(name) // complete local name
                .array();
        ScanRecord scanRecord = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, record);
        mAdvertisement = new ScanResult(mDevice, scanRecord, -50, System.nanoTime());
        ShadowBluetoothDevice shadowDevice = Shadow.extract(mDevice);
        shadowDevice.setName(NAME);
        shadowDevice.setGattConnectionInterceptor(this::accept);
    }

    /** Sends one advertisement: the scans running that match it report it, and so do the scans started later. */
    public void advertise() {
        ShadowBluetoothLeScanner scanner = Shadow.extract(mAdapter.getBluetoothLeScanner());
        scanner.addScanResult(mAdvertisement);
        for (ShadowBluetoothLeScanner.ScanParams scan : scanner.getActiveScans()) {
            if (scan.scanCallback() != null && (scan.scanFilters() == null || scan.scanFilters().isEmpty()
                    || scan.scanFilters().stream().anyMatch(filter -> filter.matches(mAdvertisement)))) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, mAdvertisement);
            }
        }
    }

    /** A new GATT client: the device's services, then the link is up. */
    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt link = Shadow.extract(gatt);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String uuid : WRITTEN_UUIDS) {
            service.addCharacteristic(characteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE, null));
        }
        BluetoothGattCharacteristic alert = characteristic(ALERT_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, null);
        alert.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(CLIENT_CONFIGURATION_UUID), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(alert);
        service.addCharacteristic(mFirmwareVersion);
        // an event log with no session: its end of file
        service.addCharacteristic(characteristic(EVENT_LOG_UUID, BluetoothGattCharacteristic.PROPERTY_READ, new byte[] {(byte) 0xFE}));
        BluetoothGattService battery = new BluetoothGattService(UUID.fromString(BATTERY_SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        battery.addCharacteristic(characteristic(BATTERY_LEVEL_UUID, BluetoothGattCharacteristic.PROPERTY_READ, new byte[] {80}));
        link.addDiscoverableService(service);
        link.addDiscoverableService(battery);
        link.allowCharacteristicNotification(alert);
        link.setGattCallback(new OneConnection(link.getGattCallback(), this::take));
        link.notifyConnection(mDevice.getAddress());
    }

    /** Takes a write: the blocks of a firmware image, then the command that applies it. */
    private void take(BluetoothGattCharacteristic written) {
        byte[] value = written.getValue();
        if (written.getUuid().toString().equals(FIRMWARE_DATA_UUID)) {
            mImageReceived = true;
        } else if (written.getUuid().toString().equals(CONTROL_UUID) && value[0] == APPLY_FIRMWARE && mImageReceived) {
            mFirmwareVersion.setValue(Arrays.copyOfRange(value, 1, value.length));
            mImageReceived = false;
        }
    }

    private static BluetoothGattCharacteristic characteristic(String uuid, int properties, byte[] value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.setValue(value);
        return characteristic;
    }

    /** Hands the app's callback what the link reports; a link already up is not reported up again. */
    private static final class OneConnection extends BluetoothGattCallback {
        private final BluetoothGattCallback mApp;
        private final Consumer<BluetoothGattCharacteristic> mDevice;
        private boolean mConnected;

        OneConnection(BluetoothGattCallback app, Consumer<BluetoothGattCharacteristic> device) {
            mApp = app;
            mDevice = device;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && mConnected) {
                return;
            }
            mConnected = newState == BluetoothProfile.STATE_CONNECTED;
            mApp.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mApp.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            mApp.onCharacteristicRead(gatt, characteristic, value, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            mApp.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            mDevice.accept(characteristic);
            mApp.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mApp.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            mApp.onCharacteristicChanged(gatt, characteristic, value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            mApp.onCharacteristicChanged(gatt, characteristic);
        }
    }
}
