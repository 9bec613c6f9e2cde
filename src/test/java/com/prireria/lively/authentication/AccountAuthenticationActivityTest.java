/*
 * Drives the account authentication screen from start to finish under Robolectric, against a local
 * backend on port 8080. It types a phone number and one-time codes on the screen's number pad and
 * checks the wrong-code dialog. It then runs the subscription and account services' queued work by
 * hand until the activity finishes. The helpers share the activity field and poll while idling the
 * main looper, so activity must be set before type or awaitVisible is called. tearDown closes
 * backend, so each test must start one. signIn is static so that ConnectDeviceTest can sign in
 * through it.
 */
package com.prireria.lively.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.JobIntentService;

import com.prireria.lively.R;
import com.prireria.lively.remote.command.RemoteCommandsTest;
import com.prireria.lively.remote.database.DatabaseComponentFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import keystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class AccountAuthenticationActivityTest
{
    private static final String MDN = "5555550123";
    /**
     * Indexed by digit - '0' to get the word in a pad button's id name, so '7' gives "seven"; any
     * character outside 0-9 indexes outside the array and throws.
     */
    private static final String[] KEYS = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};

    private BackendServer backend;
    private AccountAuthenticationActivity activity;

    @After
    public void tearDown()
    {
        // Closing frees port 8080 for the next test's BackendServer.start.
        backend.close();
    }

    /**
     * The user enters the phone's number and the code the backend sends to it: a wrong code shows its dialog; the
     * right one reaches the subscription check, which shows "no subscription" while the account is unpaid, and
     * finishes the authentication once it is paid (set here, from the test).
     */
    @Test
    public void theNumberAndItsCodeReachTheSubscriptionCheckWhichFinishesOnlyForAPaidAccount() throws Exception
    {
        AndroidKeyStoreProvider.install();
        backend = BackendServer.start(8080);
        // Registers MDN with the backend so that it issues a code for that number.
        backend.keyStore.addSubscriber(MDN);
        activity = Robolectric.buildActivity(AccountAuthenticationActivity.class).setup().get();
        awaitVisible(R.id.account_authentication_phone_number_entry_layout);
        type(R.id.account_authentication_phone_number_entry_layout, MDN);
        awaitVisible(R.id.account_authentication_one_time_code_entry_layout);

        String code = backend.keyStore.codeFor(MDN);
        // The typed code is sure to be wrong because its first digit differs from the real one:
        // for a real code "13579" this types "22222", and for "40213" it types "11111".
        type(R.id.account_authentication_one_time_code_entry_layout, code.startsWith("1") ? "22222" : "11111");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button's "try again" text identifies the dialog as the wrong-code one
        // before it is dismissed.
        assertEquals(activity.getString(R.string.account_authentication_alert_dialog_try_again), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dismissing the dialog must return to code entry, so that the right code can be typed on
        // the same screen.
        awaitVisible(R.id.account_authentication_one_time_code_entry_layout);

        type(R.id.account_authentication_one_time_code_entry_layout, code);
        awaitVisible(R.id.account_authentication_verifying_subscription_layout);
        // Robolectric's scheduler only records the job, so the subscription check runs only when
        // this call runs it.
        runQueuedWork(com.prireria.lively.subscription.services.SubscriptionService.class,
                "com.prireria.lively.subscription.services.action.GET_SUBSCRIPTION");
        awaitVisible(R.id.account_authentication_no_subscription_layout);
        // While the subscription is inactive, the screen stays on "no subscription" and does not
        // finish.
        assertFalse(activity.isFinishing());

        backend.subscriptions.setActive("5star 1.0", true);
        View noSubscription = activity.findViewById(R.id.account_authentication_no_subscription_layout);
        // The retry queues account work and then subscription work, and they are run in that
        // order; runQueuedWork hands each its action, not the queued job's intent, so each action
        // must match what the screen queued.
        noSubscription.findViewById(R.id.onboarding_button).performClick();
        runQueuedWork(com.prireria.lively.remote.account.AccountService.class,
                "com.prireria.lively.remote.account.action.GET_ACCOUNT");
        runQueuedWork(com.prireria.lively.subscription.services.SubscriptionService.class,
                "com.prireria.lively.subscription.services.action.GET_SUBSCRIPTION");
        await(activity::isFinishing);
        // Finishing is not enough: the stored onboarding status must also record a successful key
        // exchange.
        assertTrue(DatabaseComponentFactory.getPreferenceStorage().getOnboardingStatus().wasKeyExchangeSuccessful());
    }

    /**
     * Signs the phone in with a number the backend knows and the code it sends, as this screen hands them to the
     * started app's remote service; returns the serial id the key exchange gave the phone.
     */
    public static String signIn(BackendServer backend) throws Exception
    {
        AndroidKeyStoreProvider.install();
        // The provider is installed first, as in the test above, because the sign-in goes through
        // the key exchange.
        return RemoteCommandsTest.signIn(backend);
    }

    /** Types the digits on the screen's number pad and taps its primary button. */
    private void type(int screen, String digits)
    {
        // Searching from the screen's own layout keeps the taps on that screen's pad and button.
        View layout = activity.findViewById(screen);
        for (char digit : digits.toCharArray())
        {
            // Builds the id by name, so the digit '5' looks up "number_pad_keyboard_five_button"
            // in the app's package.
            int id = activity.getResources().getIdentifier("number_pad_keyboard_" + KEYS[digit - '0'] + "_button", "id", activity.getPackageName());
            layout.findViewById(id).performClick();
        }
        View submit = layout.findViewById(R.id.onboarding_number_entry_primary_button);
        // The primary button must be enabled once the digits are in; if it is not, the test fails
        // here rather than at a later wait.
        assertTrue(submit.isEnabled());
        submit.performClick();
    }

    private void awaitVisible(int screen) throws InterruptedException
    {
        await(() -> activity.findViewById(screen).getVisibility() == View.VISIBLE);
    }

    public static void await(BooleanSupplier condition) throws InterruptedException
    {
        // The condition is checked before each sleep, so a condition already true returns at once.
        // Otherwise it sleeps 100 ms and idles the main looper, up to 100 times, which is about
        // ten seconds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Rechecks after the loop, so a timeout fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Runs the work a JobIntentService has queued, as the job scheduler would (Robolectric's keeps the job only): on a
     * worker thread, while the main looper runs.
     */
    public static void runQueuedWork(Class<? extends JobIntentService> service, String action) throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        // Waits until the screen has scheduled a job for this service class.
        await(() -> scheduler.getAllPendingJobs().stream().anyMatch(job -> job.getService().getClassName().equals(service.getName())));
        // Cancels the service's pending jobs. Otherwise a later call for the same service would
        // find the old job and run at once, without waiting for new work.
        scheduler.getAllPendingJobs().stream().filter(job -> job.getService().getClassName().equals(service.getName()))
                .forEach(job -> scheduler.cancel(job.getId()));
        JobIntentService instance = Robolectric.buildService(service).create().get();
        // onHandleWork is protected, so it is reached by reflection and made accessible.
        Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        // The work runs off the main thread so that await can keep idling the main looper while
        // the work waits on it.
        Thread worker = new Thread(() ->
        {
            try
            {
                onHandleWork.invoke(instance, new Intent(action));
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalStateException(e);
            }
        });
        worker.start();
        // Uses await's limit of about ten seconds; a worker still running after that fails the
        // assertion.
        await(() -> !worker.isAlive());
    }
}
