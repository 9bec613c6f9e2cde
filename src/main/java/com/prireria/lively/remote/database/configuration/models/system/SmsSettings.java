package com.prireria.lively.remote.database.configuration.models.system;

import static com.prireria.lively.utilities.Verifier.notEmpty;
import static com.prireria.lively.utilities.Verifier.verify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prireria.assertions.Assert;
import com.prireria.lively.utilities.Verifier.IVerifiable;
import com.prireria.lively.utilities.Verifier.Validity;
import com.prireria.logging.ILoggable;

/**
 * SMS settings.
 */
public class SmsSettings implements ILoggable, IVerifiable {

    public static final String SETTINGS_ID = "Sms";

    /**
     * These constants are the JSON keys. Renaming their values changes which keys are read.
     */
    private static final String SHORT_CODE = "ShortCode";
    private static final String SYSTEM_MESSAGE_PREFIX = "SystemMsgPrefix";

    @SerializedName(SHORT_CODE)
    @Expose
    private final String mShortCode;

    @SerializedName(SYSTEM_MESSAGE_PREFIX)
    @Expose
    private final String mSystemMessagePrefix;

    /**
     * Instantiate new instance of this class.
     *
     * @param shortCode The short code.
     * @param systemMessagePrefix The prefix for a system message.
     */
    public SmsSettings(String shortCode, String systemMessagePrefix) {

        // Empty strings pass this check. Only isValid rejects them.
        Assert.notNull(shortCode, systemMessagePrefix);

        mShortCode = shortCode;
        mSystemMessagePrefix = systemMessagePrefix;

    }

    /**
     * Returns the short code
     *
     * @return shortCode
     */
    public String getShortCode() {
        return mShortCode;
    }

    /**
     * Returns the prefix for a system message
     *
     * @return systemMessagePrefix
     */
    public String getSystemMessagePrefix() {
        return mSystemMessagePrefix;
    }

    @Override
    public Validity isValid() {
        trace();

        // Both values must be non-empty for the settings to be valid.
        return verify(notEmpty(mShortCode, SHORT_CODE),
                notEmpty(mSystemMessagePrefix, SYSTEM_MESSAGE_PREFIX));
    }
}
