/*
 * Maps integer subscription codes to enum constants and back through a lookup table filled from
 * values() once, when the enum class initializes. Any code with no matching constant resolves to
 * Invalid.
 */
package com.prireria.lively.subscription;

import java.util.HashMap;
import java.util.Map;

public enum SubscriptionStatus
{
    Invalid(-1),
    OK(0),
    TrialExpired(1),
    AccountInArrears(2),
    NotSubscribed(3);

    private final static Map<Integer, SubscriptionStatus> mSubscriptionStatuses = new HashMap<>();

    static
    {
        for (SubscriptionStatus status : SubscriptionStatus.values())
        {
            mSubscriptionStatuses.put(status.mSubscriptionStatus, status);
        }
    }

    private int mSubscriptionStatus;

    SubscriptionStatus(int subscriptionStatus)
    {
        mSubscriptionStatus = subscriptionStatus;
    }

    public static SubscriptionStatus fromValue(int subscriptionStatus)
    {
        SubscriptionStatus status = mSubscriptionStatuses.get(subscriptionStatus);
        if (status == null)
        {
            status = Invalid;
        }

        return status;
    }

    public int getIntValue()
    {
        return mSubscriptionStatus;
    }

    public boolean isActive()
    {
        // Invalid counts as active here along with OK, so an unmapped code such as 7 reports true
        // after fromValue.
        return OK == this || Invalid == this;
    }
}
