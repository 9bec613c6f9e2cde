/*
 * Answers firmware requests from the wearable core library and relays each stage of an update to
 * the app client, notifications, analytics and the remote message sender. The device reports its
 * version through onDeviceFirmwareVersionAvailable, which stores it and compares its build number
 * with the bundled target. The library asks for the target version and image, and those replies
 * are produced on mDeviceHandler. The preparation, transfer, progress, finish and failure
 * callbacks share mCorrelationId, which is renewed when preparation starts, so the started, failed
 * and completed messages of one update carry the same id.
 */
package com.prireria.lively.remote.device.xpmf.handlers;

import android.content.Context;
import android.os.Handler;

import com.prireria.lively.R;
import com.prireria.lively.firebase.IFireBaseEventHandler;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.remote.device.FirmwareUpdateErrorCode;
import com.prireria.lively.remote.messaging.IRemoteServiceClientMessageSender;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.remote.notifications.INotificationComponent;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.lively.utilities.IUuidSupplier;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.lively.bluetooth.IFirmwareRequestResult;
import com.prireria.xpmf.lively.bluetooth.ILivelyWearableFirmwareHandler;
import com.prireria.xpmf.lively.bluetooth.LivelyWearableFirmwareError;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class FirmwareHandler extends ILivelyWearableFirmwareHandler implements ILoggable {
	private final Context mContext;
	private final IPreferenceStorage mPreferenceStorage;
	private final IRemoteServiceClientMessageSender mClientMessageSender;
	private final INotificationComponent mNotificationComponent;
	private final IMessageSender mMessageSender;
	private final IUuidSupplier mUuidSupplier;
	private final Handler mDeviceHandler;
	private final IFireBaseEventHandler mFireBaseEventHandler;

	/**
	 * Set in the constructor as well, so a failure or completion reported before any preparation
	 * still carries an id.
	 */
	private String mCorrelationId;

	/**
	 * 262144 bytes; reading stops once the buffer is full, so any part of a larger asset is not
	 * read.
	 */
	private static final int MAX_FIRMWARE_IMAGE_SIZE = 256 * 1024;

	private static final String FIRMWARE_VERSION_FORMAT = "%1$d.%2$d.%3$d.%4$d";

	// Firmware version bundled with the app
	private static final byte LIVELY_WEARABLE_TARGET_FIRMWARE_MINOR_VERSION = 2;
	private static final byte LIVELY_WEARABLE_TARGET_FIRMWARE_MAJOR_VERSION = 3;
	private static final byte LIVELY_WEARABLE_TARGET_FIRMWARE_BUILD_VERSION_LOW_BYTE = 0;
	/**
	 * Only this build number decides whether an update is offered; the other target fields appear
	 * only in version strings and in the version reply.
	 */
	private static final int LIVELY_WEARABLE_TARGET_FIRMWARE_BUILD_VERSION = 34;

	public FirmwareHandler(Context context, IPreferenceStorage preferenceStorage, IRemoteServiceClientMessageSender clientMessageSender, INotificationComponent notificationComponent, IMessageSender messageSender, IUuidSupplier uuidSupplier, Handler deviceHandler, IFireBaseEventHandler fireBaseEventHandler) {
		trace();
		mContext = context;
		mPreferenceStorage = preferenceStorage;
		mClientMessageSender = clientMessageSender;
		mNotificationComponent = notificationComponent;
		mMessageSender = messageSender;
		mUuidSupplier = uuidSupplier;
		mDeviceHandler = deviceHandler;
		mFireBaseEventHandler = fireBaseEventHandler;
		// An id is drawn at construction, and onFirmwareUpdatePreparationStarted draws a fresh one
		// for each update.
		mCorrelationId = mUuidSupplier.get();
	}

	private byte[] getFirmwareImageBytes() {
		trace();
		mFireBaseEventHandler.logFirmwareFlowGetFirmwareImageBytes();
		byte[] firmwareImage;
		try {
			int length = 0;

			firmwareImage = new byte[MAX_FIRMWARE_IMAGE_SIZE];
			// The asset name comes from a string resource, so changing the bundled image means
			// replacing the asset that the resource names.
			InputStream inputStream = mContext.getAssets().open(mContext.getString(R.string.wearable_firmware_file_name));

			// Reads repeat until the end of the stream or until the buffer is full, so the length
			// is the total bytes read, up to the buffer size.
			int read;
			while (length < firmwareImage.length && (read = inputStream.read(firmwareImage, length, firmwareImage.length - length)) != -1) {
				length += read;
			}
			inputStream.close();
			info("Read " + length + " bytes from the firmware image.");

			// Shrink the buffer to contain only the bytes read
			byte[] tempBuffer = new byte[length];
			System.arraycopy(firmwareImage, 0, tempBuffer, 0, length);
			firmwareImage = tempBuffer;
		} catch (IOException e) {
			error("Unable to load firmware bytes.", e);
			ExceptionReporter.logException(e);
			// An empty array is returned instead of throwing, so the library receives a
			// zero-length image when the asset cannot be read.
			return new byte[0];
		}

		return firmwareImage;
	}

	private void determineIfFirmwareNeedsUpdate(byte bootloaderMinorVersion, byte bootloaderMajorVersion, byte mainApplicationMinorVersion, int mainApplicationBuildVersion) {
		trace();
		mFireBaseEventHandler.logFirmwareFlowDetermineIfFirmwareNeedsUpdate(mainApplicationBuildVersion, LIVELY_WEARABLE_TARGET_FIRMWARE_BUILD_VERSION);
		// Strictly less than: a device build of 33 triggers both update-available notices, while
		// 34 or higher reports up to date with the device's version string.
		if (mainApplicationBuildVersion < LIVELY_WEARABLE_TARGET_FIRMWARE_BUILD_VERSION) {
			mNotificationComponent.firmwareUpdateAvailable();
			mClientMessageSender.firmwareUpdateAvailable();
		} else {
			mClientMessageSender.firmwareUpToDate(getFirmwareVersion(bootloaderMinorVersion, bootloaderMajorVersion, mainApplicationMinorVersion, mainApplicationBuildVersion));
		}
	}

	@Override
	public void onDeviceFirmwareVersionAvailable(byte bootloaderMinorVersion, byte bootloaderMajorVersion, byte mainApplicationMinorVersion, int mainApplicationBuildVersion) {
		trace();
		mFireBaseEventHandler.logFirmwareFlowDeviceFirmwareVersionAvailable();
		// Both the build number and the formatted version are stored before the comparison, so
		// they are saved whichever branch is taken.
		mPreferenceStorage.setFirmwareBuildNumber(mainApplicationBuildVersion);
		mPreferenceStorage.setFirmwareVersion(getFirmwareVersion(bootloaderMinorVersion, bootloaderMajorVersion, mainApplicationMinorVersion, mainApplicationBuildVersion));
		determineIfFirmwareNeedsUpdate(bootloaderMinorVersion, bootloaderMajorVersion, mainApplicationMinorVersion, mainApplicationBuildVersion);
	}

	@Override
	public void onFirmwareImageRequest(IFirmwareRequestResult callback) {
		trace();
		mFireBaseEventHandler.logFirmwareFlowFirmwareImageRequest();
		// The asset is read inside the posted task, so the file I/O happens on mDeviceHandler's
		// thread rather than on the caller's thread.
		mDeviceHandler.post(() -> callback.onFirmwareImageAvailable(getFirmwareImageBytes()));
	}

	@Override
	public void onFirmwareVersionRequest(IFirmwareRequestResult callback) {
		trace();
		mFireBaseEventHandler.logFirmwareFlowFirmwareVersionRequest();
		// The reply is built from the bundled target constants, not from anything the device
		// reported.
		mDeviceHandler.post(
				() -> callback.onFirmwareVersionAvailable(
						LIVELY_WEARABLE_TARGET_FIRMWARE_MINOR_VERSION,
						LIVELY_WEARABLE_TARGET_FIRMWARE_MAJOR_VERSION,
						LIVELY_WEARABLE_TARGET_FIRMWARE_BUILD_VERSION_LOW_BYTE,
						LIVELY_WEARABLE_TARGET_FIRMWARE_BUILD_VERSION));
	}

	@Override
	public void onFirmwareUpdatePreparationStarted() {
		trace();
		mFireBaseEventHandler.logFirmwareFlowFirmwareUpdatePreparationStarted();
		mClientMessageSender.preparingFirmwareUpdate();
		// A new id per update links the started, failed and completed messages of this attempt.
		mCorrelationId = mUuidSupplier.get();

		LivelyWearableStatus livelyWearableStatus = mPreferenceStorage.getLivelyWearableStatus();
		// The started message carries the bundled target version and the MAC address stored in the
		// wearable status.
		mMessageSender.sendAttachmentFirmwareUpdateStartedMessage(livelyWearableStatus.getMacAddress(),
				getTargetFirmwareVersion(), mCorrelationId);
	}

	@Override
	public void onFirmwareUpdatePreparationCompleted() {
		trace();
		mFireBaseEventHandler.logFirmwareFlowFirmwareUpdatePreparationCompleted();
		mClientMessageSender.firmwarePreparationComplete();
	}

	@Override
	public void onFirmwareUpdateTransferStarted() {
		trace();
		mFireBaseEventHandler.logFirmwareFlowFirmwareUpdateTransferStarted();
		mNotificationComponent.firmwareUpdateStarted();
		mClientMessageSender.firmwareUpdating();
	}

	@Override
	public void onFirmwareUpdateTransferCompleted() {
		trace();
		mFireBaseEventHandler.logFirmwareFlowFirmwareUpdateTransferCompleted();
		mClientMessageSender.firmwareTransferComplete();
	}

	@Override
	public void onFirmwareUpdateFailed(LivelyWearableFirmwareError livelyWearableFirmwareError) {
		trace();
		error("Firmware update failed: " + livelyWearableFirmwareError);
		// The library error is mapped once, and the same code is used for analytics, the client
		// and the remote message.
		FirmwareUpdateErrorCode firmwareUpdateErrorCode = FirmwareUpdateErrorCode.fromFirmwareError(livelyWearableFirmwareError);
		mFireBaseEventHandler.logFirmwareFlowFirmwareUpdateFailed(firmwareUpdateErrorCode.getDescription(), firmwareUpdateErrorCode.getValue());
		mClientMessageSender.firmwareUpdateFailure(firmwareUpdateErrorCode);

		LivelyWearableStatus livelyWearableStatus = mPreferenceStorage.getLivelyWearableStatus();
		mMessageSender.sendAttachmentFirmwareUpdateFailedMessage(livelyWearableStatus.getMacAddress(),
				getTargetFirmwareVersion(), firmwareUpdateErrorCode, mCorrelationId);
	}

	@Override
	public void onFirmwareUpdateFinished() {
		trace();
		mFireBaseEventHandler.logFirmwareFlowFirmwareUpdateFinished();
		mNotificationComponent.firmwareUpdateComplete();
		mClientMessageSender.firmwareUpdateSuccess();

		LivelyWearableStatus livelyWearableStatus = mPreferenceStorage.getLivelyWearableStatus();
		// The completed message takes the version from the stored wearable status, not from the
		// bundled target.
		mMessageSender.sendAttachmentFirmwareUpdateCompletedMessage(livelyWearableStatus.getMacAddress(),
				livelyWearableStatus.getFirmwareVersion(), mCorrelationId);
	}

	@Override
	public void onFirmwareUpdateProgress(short blockNumber, int totalBlocks) {
		trace();
		info("Sent firmware block " + blockNumber + " of " + totalBlocks);
		// The block counts are forwarded to the client unchanged.
		mClientMessageSender.firmwareTransferUpdate(blockNumber, totalBlocks);
	}

	private String getTargetFirmwareVersion() {
		trace();
		return getFirmwareVersion(LIVELY_WEARABLE_TARGET_FIRMWARE_MINOR_VERSION, LIVELY_WEARABLE_TARGET_FIRMWARE_MAJOR_VERSION, LIVELY_WEARABLE_TARGET_FIRMWARE_BUILD_VERSION_LOW_BYTE, LIVELY_WEARABLE_TARGET_FIRMWARE_BUILD_VERSION);
	}

	private String getFirmwareVersion(byte bootloaderMinorVersion, byte bootloaderMajorVersion, byte mainApplicationMinorVersion, int mainApplicationBuildVersion) {
		trace();
		// Locale.US keeps ASCII digits whatever the device locale is; byte arguments are formatted
		// as signed decimals, so values above 127 would print as negative numbers.
		return String.format(Locale.US, FIRMWARE_VERSION_FORMAT, bootloaderMinorVersion, bootloaderMajorVersion, mainApplicationMinorVersion, mainApplicationBuildVersion);
	}
}
