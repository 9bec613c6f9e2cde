package com.prireria.lively.constants;

/**
 * The job ids the app's JobIntentServices are queued under; each service has its own.
 */
public enum JobIds
{
    TermsAndConditionsService(1000),
    SubscriptionService(1001),
    AccountService(1002),
    ActivateService(1003),
    PushRegistrationService(1004),
    EmergencyProfileService(1005),
    ContactsService(1006),
    LinkInviteService(1007);

    private final int mId;

    JobIds(int id)
    {
        mId = id;
    }

    public int getId()
    {
        return mId;
    }
}
