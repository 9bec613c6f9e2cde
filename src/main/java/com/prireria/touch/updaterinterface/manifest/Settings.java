/*
 * Maps the feature settings JSON, whose keys are numeric strings, to typed fields. Most keys hold
 * an AppSetting, one holds a CoreSetting and two hold a Mode. There is no constructor, so fields
 * are filled only by deserialization, and a key missing from the JSON leaves its field null.
 * getAllAppSettings gathers the per-app entries into one list for iteration.
 */
package com.prireria.touch.updaterinterface.manifest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class Settings
{
    @Expose @SerializedName("19") private AppSetting mCameraSettings;
    @Expose @SerializedName("34") private AppSetting mMagnifierSettings;
    @Expose @SerializedName("7") private AppSetting mMyphotosSettings;
    @Expose @SerializedName("67") private AppSetting mUpdaterSettings;
    @Expose @SerializedName("68") private AppSetting mDialerSettings;
    /**
     * Typed as CoreSetting so that its endpoint fields are read, yet it still appears in
     * getAllAppSettings as an AppSetting.
     */
    @Expose @SerializedName("69") private CoreSetting mCoreSettings;
    /**
     * The two Mode entries are left out of getAllAppSettings and are read only through their own
     * getters.
     */
    @Expose @SerializedName("70") private Mode mPrireRiaMode;
    @Expose @SerializedName("71") private Mode mAndroidMode;
    @Expose @SerializedName("72") private AppSetting mAppDrawerSettings;
    @Expose @SerializedName("73") private AppSetting mMessagingSettings;
    @Expose @SerializedName("74") private AppSetting mVoicemailSettings;
    @Expose @SerializedName("75") private AppSetting mPhoneSettingsSettings;
    @Expose @SerializedName("76") private AppSetting mLauncherSettings;
    @Expose @SerializedName("77") private AppSetting mContactsSettings;
    @Expose @SerializedName("78") private AppSetting mCallHistorySettings;
    @Expose @SerializedName("79") private AppSetting mLivelySettings;
    @Expose @SerializedName("80") private AppSetting mHelpSettings;
    @Expose @SerializedName("81") private AppSetting mPrivilegedBridgeSettings;
    @Expose @SerializedName("94") private AppSetting mPhoneInfoSettings;
    @Expose @SerializedName("97") private AppSetting mVoiceServicesSettings;
    @Expose @SerializedName("98") private AppSetting mFlashlightSettings;
    @Expose @SerializedName("99") private AppSetting mEyeForDetailSettings;
    @Expose @SerializedName("100") private AppSetting mToDoListSettings;
    @Expose @SerializedName("101") private AppSetting mRightTurnSettings;
    @Expose @SerializedName("106") private AppSetting mRemindersSettings;

    /**
     * Returns all 23 app entries, including the CoreSetting, in a fixed order that differs from
     * the declaration order. Arrays.asList wraps a fresh array, so the list has a fixed size: add
     * and remove throw UnsupportedOperationException, and set changes only that array. Entries for
     * absent keys are null, so callers must skip nulls. A new app field must be added here too to
     * be included.
     */
    public List<AppSetting> getAllAppSettings()
    {
        return Arrays.asList
        (
            mUpdaterSettings,
            mDialerSettings,
            mCoreSettings,
            mAppDrawerSettings,
            mMessagingSettings,
            mVoicemailSettings,
            mPhoneSettingsSettings,
            mPrivilegedBridgeSettings,
            mLauncherSettings,
            mLivelySettings,
            mContactsSettings,
            mCallHistorySettings,
            mHelpSettings,
            mCameraSettings,
            mMagnifierSettings,
            mPhoneInfoSettings,
            mFlashlightSettings,
            mMyphotosSettings,
            mVoiceServicesSettings,
            mEyeForDetailSettings,
            mToDoListSettings,
            mRightTurnSettings,
            mRemindersSettings
        );
    }

    public Mode getAndroidMode()
    {
        return mAndroidMode;
    }

    public Mode getPrireRiaMode()
    {
        return mPrireRiaMode;
    }

    public CoreSetting getCoreSettings()
    {
        return mCoreSettings;
    }
}
