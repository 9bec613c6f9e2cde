/*
 * Holds an immutable snapshot of the account that the watch is paired with: account ID, serial ID,
 * mobile number, six subscription statuses and a SIM kit authentication flag. Every value is set
 * once by a constructor and never changed afterwards. Each string field has a sentinel default,
 * and the matching has method reports the field as absent when it is null or equal to that
 * sentinel. The is…Active methods pass the question to the stored SubscriptionStatus through its
 * isActive method.
 */
package com.prireria.lively.remote.database.preferences.models;

import com.prireria.lively.subscription.SubscriptionStatus;

/**
 * Store data about the attributes of the account that this watch is paired with.
 */
public class AccountStatus {
    /**
     * Sentinel meaning no account ID. hasAccountId reports a value equal to this as absent.
     */
    public static final String DEFAULT_ACCOUNT_ID = "";
    /**
     * Sentinel meaning no serial ID, checked by hasSerialId.
     */
    public static final String DEFAULT_SERIAL_ID = "";
    /**
     * Sentinel meaning no mobile number, checked by hasMdn.
     */
    public static final String DEFAULT_MDN = "";
    /**
     * The no-argument constructor gives this status to all six subscriptions, so each is…Active
     * method then returns whatever Invalid.isActive() yields.
     */
    public static final SubscriptionStatus DEFAULT_SUBSCRIPTION_STATUS = SubscriptionStatus.Invalid;

    /**
     * Account ID of the account that this watch is linked to.
     */
    private final String mAccountId;

    /**
     * Serial ID of the wearable. (Identifies this specific wearable.)
     */
    private final String mSerialId;

    /**
     * Mobile number of the wearable.
     */
    private final String mMdn;

    /**
     * Status of fall detection subscription.
     */
    private final SubscriptionStatus mFallDetectionSubscriptionStatus;

    /**
     * Status of Five Star Service subscription.
     */
    private final SubscriptionStatus mFiveStarSubscriptionStatus;

    /**
     * Status of Link subscription.
     */
    private final SubscriptionStatus mLinkSubscriptionStatus;

    /**
     * Status of Lively subscription.
     */
    private final SubscriptionStatus mLivelySubscriptionStatus;

    /**
     * Status of Urgent Care subscription.
     */
    private final SubscriptionStatus mUrgentCareSubscriptionStatus;

    /**
     * Status of Lively Meds subscription.
     */
    private final SubscriptionStatus mLivelyMedsSubscriptionStatus;

    /**
     * Read only through isUsingSimKitAuthentication. It defaults to false in the no-argument
     * constructor.
     */
    private final boolean mUsingSimKitAuthentication;

    public AccountStatus () {
        // With every argument at its default, hasAccountId, hasSerialId and hasMdn all return
        // false.
        this(DEFAULT_ACCOUNT_ID, DEFAULT_SERIAL_ID, DEFAULT_MDN, DEFAULT_SUBSCRIPTION_STATUS, DEFAULT_SUBSCRIPTION_STATUS, DEFAULT_SUBSCRIPTION_STATUS,
                DEFAULT_SUBSCRIPTION_STATUS, DEFAULT_SUBSCRIPTION_STATUS, DEFAULT_SUBSCRIPTION_STATUS, false);
    }

    /**
     * Arguments are stored without any checks. A null string only makes the matching has method
     * return false. A null status makes the matching is…Active method throw NullPointerException.
     */
    public AccountStatus (String accountId, String serialId, String mdn, SubscriptionStatus fallDetectionSubscriptionStatus, SubscriptionStatus fiveStarSubscriptionStatus,
                          SubscriptionStatus linkSubscriptionStatus, SubscriptionStatus livelySubscriptionStatus, SubscriptionStatus urgentCareSubscriptionStatus,
                          SubscriptionStatus livelyMedSubscriptionStatus, boolean usingSimKitAuthentication) {
        mAccountId = accountId;
        mSerialId = serialId;
        mMdn = mdn;
        mFallDetectionSubscriptionStatus = fallDetectionSubscriptionStatus;
        mFiveStarSubscriptionStatus = fiveStarSubscriptionStatus;
        mLinkSubscriptionStatus = linkSubscriptionStatus;
        mLivelySubscriptionStatus = livelySubscriptionStatus;
        mUrgentCareSubscriptionStatus = urgentCareSubscriptionStatus;
        mLivelyMedsSubscriptionStatus = livelyMedSubscriptionStatus;
        mUsingSimKitAuthentication = usingSimKitAuthentication;
    }

    public boolean hasAccountId () {
        // The null test comes first so that equals is never called on null. For example, null
        // gives false, the sentinel gives false, and any other string gives true.
        return mAccountId != null && !mAccountId.equals(DEFAULT_ACCOUNT_ID);
    }

    public String getAccountId () {
        return mAccountId;
    }

    public boolean hasSerialId () {
        return mSerialId != null && !mSerialId.equals(DEFAULT_SERIAL_ID);
    }

    public String getSerialId () {
        return mSerialId;
    }

    public boolean hasMdn () {
        return mMdn != null && !mMdn.equals(DEFAULT_MDN);
    }

    public String getMdn () {
        return mMdn;
    }

    public boolean isFallDetectionSubscriptionActive () {
        // Needs a non-null status. The answer comes entirely from SubscriptionStatus.isActive.
        return mFallDetectionSubscriptionStatus.isActive();
    }

    public SubscriptionStatus getFallDetectionSubscriptionStatus () {
        return mFallDetectionSubscriptionStatus;
    }

    public boolean isFiveStarSubscriptionActive () {
        return mFiveStarSubscriptionStatus.isActive();
    }

    public SubscriptionStatus getFiveStarSubscriptionStatus () {
        return mFiveStarSubscriptionStatus;
    }

    public boolean isLinkSubscriptionActive () {
        return mLinkSubscriptionStatus.isActive();
    }

    public SubscriptionStatus getLinkSubscriptionStatus () {
        return mLinkSubscriptionStatus;
    }

    public boolean isLivelySubscriptionActive () {
        return mLivelySubscriptionStatus.isActive();
    }

    public SubscriptionStatus getLivelySubscriptionStatus () {
        return mLivelySubscriptionStatus;
    }

    public boolean isUrgentCareSubscriptionActive () {
        return mUrgentCareSubscriptionStatus.isActive();
    }

    public SubscriptionStatus getUrgentCareSubscriptionStatus () {
        return mUrgentCareSubscriptionStatus;
    }

    /**
     * Uses the Lively Meds status from the last constructor argument, in the same way as the other
     * subscriptions.
     */
    public boolean isLivelyMedsSubscriptionActive () {
        return mLivelyMedsSubscriptionStatus.isActive();
    }

    public boolean isUsingSimKitAuthentication () {
        return mUsingSimKitAuthentication;
    }
}
