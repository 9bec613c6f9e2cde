/*
 * Drives the terms-and-conditions exchange once authentication completes. It registers two
 * broadcast receivers, sends any acceptance that was accepted but not yet sent, and starts an
 * update check. Results come back through the receivers. A successful check schedules the next one
 * a day later, a failed check retries after an hour, and a failed acceptance retries the send
 * after an hour, all on the scheduled executor. onAcceptTermsAndConditions also triggers a send.
 * Checks and sends are skipped while a core is available.
 */
package com.prireria.lively.remote.termsandconditions;

import android.content.Context;

import com.prireria.assertions.Assert;
import com.prireria.lively.broadcastreceivers.IBroadcastReceiver;
import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.ApplicationStatus;
import com.prireria.lively.remote.database.preferences.models.OnboardingStatus;
import com.prireria.lively.remote.messaging.IRemoteServiceMessageObserver;
import com.prireria.lively.remote.messaging.IRemoteServiceMessagingComponent;
import com.prireria.lively.termsandconditions.TermsAndConditionsResponseReceiver;
import com.prireria.lively.termsandconditions.TermsAndConditionsService;
import com.prireria.lively.termsandconditions.TermsAndConditionsUpdateReceiver;
import com.prireria.logging.ILoggable;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TermsAndConditionsComponent
        implements
        ITermsAndConditionsComponent,
        IRemoteServiceMessageObserver,
        ILoggable
{
    /**
     * One day (86,400,000 ms) between successful update checks.
     */
    private static final long UPDATE_CHECK_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(1);
    /**
     * One hour (3,600,000 ms) before retrying a failed check or acceptance.
     */
    private static final long RETRY_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(1);

    private final Context mContext;
    private final ScheduledExecutorService mExecutorService;
    private final IRemoteServiceMessagingComponent mRemoteServiceMessagingComponent;
    private final IPreferenceStorage mPreferenceStorage;

    /**
     * Set on the first authentication completion and cleared by shutdown. It prevents a second
     * registration of the receivers and gates sendPendingAccept.
     */
    private boolean mIsRunning = false;
    private IBroadcastReceiver mTermsAndConditionsUpdateReceiver;
    private IBroadcastReceiver mTermsAndConditionsResponseReceiver;

    TermsAndConditionsComponent(
            Context context,
            ScheduledExecutorService executorService,
            IRemoteServiceMessagingComponent remoteServiceMessagingComponent,
            IPreferenceStorage preferenceStorage)
    {
        Assert.notNull(
                context, executorService, remoteServiceMessagingComponent, preferenceStorage);
        mContext = context;
        mExecutorService = executorService;
        mRemoteServiceMessagingComponent = remoteServiceMessagingComponent;
        mPreferenceStorage = preferenceStorage;
        // Registration happens in the constructor, so messages reach this component before
        // initialize. shutdown undoes it.
        mRemoteServiceMessagingComponent.registerObserver(this);
    }

    @Override
    public void initialize()
    {
        trace();
    }

    @Override
    public void shutdown()
    {
        trace();
        mRemoteServiceMessagingComponent.unregisterObserver(this);
        mExecutorService.shutdown();

        // The receivers exist only after onAuthenticationComplete, so a shutdown before
        // authentication skips unregistering them.
        if (mIsRunning)
        {
            mIsRunning = false;

            if (mTermsAndConditionsUpdateReceiver != null)
            {
                mTermsAndConditionsUpdateReceiver.unregister();
                mTermsAndConditionsUpdateReceiver = null;
            }

            if (mTermsAndConditionsResponseReceiver != null)
            {
                mTermsAndConditionsResponseReceiver.unregister();
                mTermsAndConditionsResponseReceiver = null;
            }
        }
    }

    @Override
    public void onAuthenticationComplete()
    {
        trace();

        // Repeated authentication completions are ignored while running, so the receivers are
        // registered only once until shutdown.
        if (!mIsRunning)
        {
            mIsRunning = true;
            // The receivers are registered before the send and the check start, so their result
            // broadcasts can be received.
            initializeTermsAndConditionsUpdateReceiver();
            initializeTermsAndConditionsResponseReceiver();
            sendPendingAccept();
            checkTermsAndConditionsUpdate();
        }
    }

    @Override
    public void onAcceptTermsAndConditions()
    {
        trace();
        sendPendingAccept();
    }

    private void initializeTermsAndConditionsUpdateReceiver()
    {
        trace();
        mTermsAndConditionsUpdateReceiver = new TermsAndConditionsUpdateReceiver(
                new TermsAndConditionsUpdateReceiver.ICallback()
            {
                @Override
                public void onCheckUpdateSuccess()
                {
                    trace();
                    checkTermsAndConditionsUpdate(UPDATE_CHECK_INTERVAL_MILLIS);
                }

                @Override
                public void onCheckUpdateFailure()
                {
                    trace();
                    checkTermsAndConditionsUpdate(RETRY_INTERVAL_MILLIS);
                }
            }, mContext);

        mTermsAndConditionsUpdateReceiver.register();
    }

    private void initializeTermsAndConditionsResponseReceiver()
    {
        trace();
        mTermsAndConditionsResponseReceiver = new TermsAndConditionsResponseReceiver(
                new TermsAndConditionsResponseReceiver.ICallback()
            {
                @Override
                public void onAcceptFailure()
                {
                    trace();
                    schedulePendingAccept();
                }
            }, mContext);

        mTermsAndConditionsResponseReceiver.register();
    }

    private void checkTermsAndConditionsUpdate()
    {
        trace();

        if (!CoreValidator.isCoreAvailable())
        {
            TermsAndConditionsService.startActionCheckForUpdate(mContext);
        }
    }

    private void checkTermsAndConditionsUpdate(long delay)
    {
        trace();
        // The method name is overloaded, so the Runnable cast selects the no-argument version and
        // the Runnable overload of schedule.
        mExecutorService.schedule((Runnable) this::checkTermsAndConditionsUpdate, delay, TimeUnit.MILLISECONDS);
    }

    private void sendPendingAccept()
    {
        trace();

        // All three conditions must hold, or the call does nothing. This includes a retry that
        // fires after shutdown, since mIsRunning is then false.
        if (hasPendingAccept() && mIsRunning && !CoreValidator.isCoreAvailable())
        {
            TermsAndConditionsService.startActionAccept(mContext);
        }
    }

    private void schedulePendingAccept()
    {
        trace();
        mExecutorService.schedule(this::sendPendingAccept, RETRY_INTERVAL_MILLIS, TimeUnit.MILLISECONDS);
    }

    private boolean hasPendingAccept()
    {
        trace();
        OnboardingStatus onboardingStatus = mPreferenceStorage.getOnboardingStatus();
        ApplicationStatus applicationStatus = mPreferenceStorage.getApplicationStatus();
        // Example: accepted true and sent false gives true. Once the acceptance is recorded as
        // sent, or if it was never accepted, the result is false.
        return onboardingStatus.wereTermsAndConditionsAccepted() &&
                !applicationStatus.wasTermsAndConditionsAcceptanceSent();
    }
}
