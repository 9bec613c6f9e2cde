package com.prireria.touch.updaterinterface;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;
import com.prireria.jsontools.JsonConverterException;
import com.prireria.logging.ILoggable;
import com.prireria.touch.updaterinterface.manifest.DeviceState;

/**
 * Configuration object applied to the updater attempt
 */
public class UpdateConfig implements Parcelable, ILoggable
{
    /**
     * These annotation strings are the JSON keys. Renaming a field keeps the JSON format, but
     * changing an annotation breaks existing JSON.
     */
    @SerializedName("CurrentDeviceConfiguration")
    private String mCurrentDeviceConfiguration;
    @SerializedName("TargetDeviceConfiguration")
    private String mTargetDeviceConfiguration;
    @SerializedName("IsPrireRiaMode")
    private boolean mIsPrireRiaMode;
    @SerializedName("RequiresUserConsent")
    private boolean mRequiresUserConsent;
    @SerializedName("ShouldBypassUserConsent")
    private boolean mShouldBypassUserConsent;
    @SerializedName("IsProgressScreenDisabled")
    private boolean mIsProgressScreenDisabled;

    /**
     * Only the Builder constructs instances this way, after its own null checks.
     */
    private UpdateConfig(Builder builder)
    {
        Assert.notNull(builder);

        mCurrentDeviceConfiguration = builder.mCurrentDeviceConfiguration;
        mTargetDeviceConfiguration = builder.mTargetDeviceConfiguration;
        mIsPrireRiaMode = builder.mIsPrireRiaMode;
        mRequiresUserConsent = builder.mRequiresUserConsent;
        mShouldBypassUserConsent = builder.mShouldBypassUserConsent;
        mIsProgressScreenDisabled = builder.mIsProgressScreenDisabled;
    }

    /**
     * Read order must match writeToParcel: two strings, then progress, bypass, consent, and mode
     * flags. This order is not the field declaration order.
     */
    protected UpdateConfig(Parcel in)
    {
        mCurrentDeviceConfiguration = in.readString();
        mTargetDeviceConfiguration = in.readString();
        mIsProgressScreenDisabled = in.readByte() != 0;
        mShouldBypassUserConsent = in.readByte() != 0;
        mRequiresUserConsent = in.readByte() != 0;
        mIsPrireRiaMode = in.readByte() != 0;
    }

    /**
     * Interprets a JSON encoded string into a valid UpdateConfig instance.
     *
     * @param json string to be converted into the class UpdateConfig
     * @return the class equivalent for the json data
     * @throws JsonConverterException thrown if the json data is not valid
     */
    public static UpdateConfig fromJson(String json) throws JsonConverterException
    {
        // Null input is rejected before parsing.
        Assert.notNull(json);

        try
        {
            Gson gson = new Gson();
            // Gson fills fields directly without the Builder. Keys missing from the JSON leave
            // strings null and flags false, with no required-field check.
            return gson.fromJson(json, UpdateConfig.class);
        }
        catch(JsonSyntaxException ex)
        {
            // Only syntax errors are wrapped; other Gson exceptions propagate unchanged.
            throw new JsonConverterException(ex);
        }
    }

    /**
     * Converts this object into a JSON encoded string
     *
     * @return string representation of this object
     * @throws JsonConverterException thrown if the object contains invalid json data
     */
    public String toJson() throws JsonConverterException
    {
        try
        {
            Gson gson = new Gson();
            // Serializes the annotated field names, so the output can be read back by fromJson.
            return gson.toJson(this);
        }
        catch(JsonSyntaxException ex)
        {
            throw new JsonConverterException(ex);
        }
    }

    /**
     * Gets the json encoded string of the current device configuration
     * @return string representation of the current device config
     */
    public String getCurrentDeviceConfiguration()
    {
        return mCurrentDeviceConfiguration;
    }

    /**
     * Converts the current device configuration to its equivalent class form.
     * @return DeviceState the current state of the device
     * @throws JsonConverterException thrown if the object contains invalid json data
     */
    public DeviceState getCurrentDeviceState() throws JsonConverterException
    {
        trace();

        // The string is parsed on every call; the result is not cached.
        return DeviceState.fromJson(mCurrentDeviceConfiguration);
    }

    /**
     * Gets the json encoded string of the target device configuration
     * @return string representation of the target device config
     */
    public String getTargetDeviceConfiguration()
    {
        return mTargetDeviceConfiguration;
    }

    /**
     * Converts the target device configuration to its equivalent class form.
     * @return DeviceState the target state of the device
     * @throws JsonConverterException thrown if the object contains invalid json data
     */
    public DeviceState getTargetDeviceState() throws JsonConverterException
    {
        trace();

        // Same as getCurrentDeviceState, but parses the target configuration string.
        return DeviceState.fromJson(mTargetDeviceConfiguration);
    }

    /**
     * Indicates which UI to display while updating. If this is true the vendor branded UI will display,
     * if false the OEM branded UI will display.
     *
     * @return true in vendor mode, false in OEM mode
     */
    public boolean isPrireRiaMode()
    {
        return mIsPrireRiaMode;
    }

    /**
     * Changes whether the update should happen silently or whether the user should be prompted before
     * proceeding. If true, then the update will require the user to opt in performing an update
     * @return true if the customer must be prompted to allow the update process (unless bypassed), false otherwise.
     */
    public boolean isUserConsentRequired()
    {
        return mRequiresUserConsent;
    }

    /**
     * Use this to bypass an enforcement of the user interaction for updating the device
     * @return true if the user consent should be bypassed.
     */
    public boolean shouldBypassUserConsent()
    {
        return mShouldBypassUserConsent;
    }

    /**
     * Indicates if the progress screen is disabled in the Updater UI.
     *
     * @return true if the updater should not display the progress window
     */
    public boolean isProgressScreenDisabled()
    {
        return mIsProgressScreenDisabled;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Write order must match the Parcel constructor exactly. Swapping any two writes silently
        // swaps values on the receiving side.
        dest.writeString(mCurrentDeviceConfiguration);
        dest.writeString(mTargetDeviceConfiguration);
        dest.writeByte((byte) (mIsProgressScreenDisabled ? 1 : 0));
        dest.writeByte((byte) (mShouldBypassUserConsent ? 1 : 0));
        dest.writeByte((byte) (mRequiresUserConsent ? 1 : 0));
        dest.writeByte((byte) (mIsPrireRiaMode ? 1 : 0));
    }

    /**
     * Used by IUpdaterService.Stub to rebuild the config from an incoming transaction.
     */
    public static final Creator<UpdateConfig> CREATOR = new Creator<UpdateConfig>()
    {
        @Override
        public UpdateConfig createFromParcel(Parcel in)
        {
            return new UpdateConfig(in);
        }

        @Override
        public UpdateConfig[] newArray(int size)
        {
            return new UpdateConfig[size];
        }
    };

    public static class Builder implements ILoggable
    {
        private String mCurrentDeviceConfiguration;
        private String mTargetDeviceConfiguration;
        /**
         * Boxed so that an unset value stays null and build() rejects it. The mode and consent
         * flags must therefore be set explicitly.
         */
        private Boolean mIsPrireRiaMode;
        private Boolean mRequiresUserConsent;
        private Boolean mShouldBypassUserConsent;
        /**
         * A primitive defaulting to false, so setting it is optional.
         */
        private boolean mIsProgressScreenDisabled;

        public Builder()
        {
            mIsProgressScreenDisabled = false;
            // Defaulted here, so bypass is optional despite being boxed.
            mShouldBypassUserConsent = false;
        }

        /**
         * Configures the current node to represent the current device state
         *
         * @param config json encoded current device configuration
         * @return the builder itself
         */
        public Builder currentDeviceConfiguration(String config)
        {
            trace();

            // Null configuration strings are rejected at set time, not only at build time.
            Assert.notNull(config);
            mCurrentDeviceConfiguration = config;
            return this;
        }

        /**
         * Configures the target node to represent the target device state
         *
         * @param config json encoded target device configuration
         * @return the builder itself
         */
        public Builder targetDeviceConfiguration(String config)
        {
            trace();

            Assert.notNull(config);
            mTargetDeviceConfiguration = config;
            return this;
        }

        /**
         * Configures the userPromptRequired value
         *
         * @param userPromptRequired true if the user must consent to the update
         * @return the builder itself
         */
        public Builder isUserConsentRequired(boolean userPromptRequired)
        {
            trace();

            mRequiresUserConsent = userPromptRequired;
            return this;
        }

        /**
         * Configures the ability to disable a manually made consent dialog
         *
         * @param bypass true if the consent should be automatically given
         * @return the builder itself
         */
        public Builder shouldBypassUserConsent(boolean bypass)
        {
            trace();

            mShouldBypassUserConsent = bypass;
            return this;
        }

        /**
         * Configures the disablement of the progress screen
         * @param disabled true if the progress screen should NOT function when displaying an update in progress
         * @return builder itself
         */
        public Builder shouldDisableProgressScreen(boolean disabled)
        {
            trace();

            mIsProgressScreenDisabled = disabled;
            return this;
        }

        /**
         * Configures the boolean for indicating a vendor mode vs an OEM mode.
         *
         * @param isPrireRiaMode true to enable vendor mode, false otherwise
         * @return the builder itself
         */
        public Builder isPrireRiaMode(boolean isPrireRiaMode)
        {
            trace();

            mIsPrireRiaMode = isPrireRiaMode;
            return this;
        }

        /**
         * Builds the UpdateConfig object
         *
         * @return the configured object
         */
        public UpdateConfig build()
        {
            trace();

            // Both configuration strings and the mode and consent flags are required. The progress
            // flag is a primitive, so it always passes this check.
            Assert.notNull(
                mTargetDeviceConfiguration,
                mCurrentDeviceConfiguration,
                mIsPrireRiaMode,
                mRequiresUserConsent,
                mShouldBypassUserConsent,
                mIsProgressScreenDisabled
            );

            // The boxed flags unbox in the constructor, which is why they are null-checked first.
            UpdateConfig updateConfig = new UpdateConfig(this);
            return updateConfig;
        }
    }
}
