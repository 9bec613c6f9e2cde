/*
 * Firmware-update failure codes, each with a numeric value and a description. A static map from
 * value to constant backs fromValue, which Parcelable reading uses. fromFirmwareError converts the
 * Bluetooth library's error to the code of matching meaning, and anything unmatched becomes
 * UnknownFirmwareUpdateStatus. Parcelling writes only the value; for example 4 is written and read
 * back as RejectedFirmwareImage.
 */
package com.prireria.lively.remote.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.prireria.xpmf.lively.bluetooth.LivelyWearableFirmwareError;

import java.util.HashMap;
import java.util.Map;

public enum FirmwareUpdateErrorCode implements Parcelable {

    InvalidFirmwareBlock(1, "Invalid firmware block"),
    InvalidFirmwareImage(2, "Invalid firmware image"),
    MaximumNumberOfTransferAttempts(3, "Maximum number of transfer attempts exceeded"),
    RejectedFirmwareImage(4, "Rejected firmware image"),
    RejectedFirmwareVersion(5, "Rejected firmware version"),
    TimedOutPreparingUpdate(6, "Timed out preparing update"),
    TimedOutReconnecting(7,"Timed out reconnecting"),
    TimedOutTransferringFirmware(8,"Timed out transferring firmware"),
    UnknownFirmwareUpdateStatus(9,"Unknown");

    private final int mValue;
    private final String mDescription;


    /**
     * Enum constants are constructed before this initializer and the static block run, so values()
     * is complete when the map is filled. The values 1 to 9 are distinct, so no entry overwrites
     * another.
     */
    private static final Map<Integer, FirmwareUpdateErrorCode> mValues = new HashMap<>();

    static {

        // for each enumerated constant we need to add it to mValues
        for (FirmwareUpdateErrorCode code: FirmwareUpdateErrorCode.values()) {

            //the value is stored as key and the enum as value in a map

            mValues.put(code.mValue,code);
        }

    }
    // private constructor that inits our mValue, and mDescription
    private FirmwareUpdateErrorCode(int value, String description){

        mValue = value;
        mDescription = description;

    }


    public static FirmwareUpdateErrorCode fromValue(int value){

        // HashMap.get gives null for a value with no constant, for example 0 or 10, so callers and
        // createFromParcel can receive null.
        return mValues.get(value);
    }


    public static FirmwareUpdateErrorCode fromFirmwareError(final LivelyWearableFirmwareError e){
        FirmwareUpdateErrorCode retErr;
        //default value
        retErr = UnknownFirmwareUpdateStatus;

        // Switching on a null error throws NullPointerException before the default is used.
        switch (e){

            case INVALID_FIRMWARE_BLOCK:
                // Invalid firmware block
                retErr = InvalidFirmwareBlock;
                break;
            case INVALID_FIRMWARE_IMAGE:
                // Invalid firmware image
                retErr = InvalidFirmwareImage;
                break;
            case MAXIMUM_NUMBER_OF_TRANSFER_ATTEMPTS:
                // Maximum number of transfer attempts exceeded
                retErr = MaximumNumberOfTransferAttempts;
                break;
            case REJECTED_FIRMWARE_IMAGE:
                // Rejected firmware image
                retErr = RejectedFirmwareImage;
                break;
            case REJECTED_FIRMWARE_VERSION:
                // Rejected firmware version
                retErr = RejectedFirmwareVersion;
                break;
            case TIMED_OUT_PREPARING_UPDATE:
                // Timed out preparing update
                retErr = TimedOutPreparingUpdate;
                break;
            case TIMED_OUT_RECONNECTING:
                // Timed out reconnecting
                retErr = TimedOutReconnecting;
                break;
            case TIMED_OUT_TRANSFERRING_FIRMWARE:
                // Timed out transferring firmware
                retErr = TimedOutTransferringFirmware;
                break;
            // Any library error without a case here keeps the UnknownFirmwareUpdateStatus default.
            default:
                break;
        }

        return retErr;

    }

    public int getValue() {
        return mValue;
    }

    public String getDescription() {
        return mDescription;
    }

    // Parcelable Implementation ///////////////////////////////////////////////////////////////////
    public static final Parcelable.Creator<FirmwareUpdateErrorCode> CREATOR = new Parcelable.Creator<FirmwareUpdateErrorCode>() {

        @Override
        public FirmwareUpdateErrorCode createFromParcel(final Parcel parcel) {
            // Reads the single int written by writeToParcel; an unknown int yields null.
            return FirmwareUpdateErrorCode.fromValue(parcel.readInt());
        }

        @Override
        public FirmwareUpdateErrorCode[] newArray(final int size) {
            return new FirmwareUpdateErrorCode[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel parcel,
                              final int flags) {
        parcel.writeInt(mValue);
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors.
        return 0;
    }
}
