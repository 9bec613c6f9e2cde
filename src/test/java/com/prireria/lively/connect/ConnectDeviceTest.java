/*
 * Walks the wearable connection flow across four activities: intro, connect (pairing, success and
 * test-call fragments), complete, and then MainActivity. It first signs in against a local backend
 * and sets the terms flag and location permissions. It then acts out the companion device chooser
 * and the user's pick through Robolectric shadows while a LivelyWearable at ADDRESS advertises.
 * shown reads whichever fragment currently fills the connect screen. tearDown closes the backend
 * started in the test.
 */
package com.prireria.lively.connect;

import static com.prireria.lively.tabs.TabbedActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothManager;
import android.companion.CompanionDeviceManager;
import android.content.Intent;
import android.content.IntentSender;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.prireria.lively.MainActivity;
import com.prireria.lively.R;
import com.prireria.lively.authentication.AccountAuthenticationActivityTest;
import com.prireria.lively.permissions.OnboardingPermissionStepsTest;
import com.prireria.lively.remote.database.DatabaseComponentFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import backend.BackendServer;
import wearable.LivelyWearable;

/** Connecting the Lively wearable, from the intro screen to the complete screen, with the wearable in reach. */
@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceTest
{
    /**
     * The same address is given to the wearable, the companion association and the chooser's
     * result device, so the stored MAC can be compared with it.
     */
    private static final String ADDRESS = "C0:FF:EE:00:00:01";

    private final Application application = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @After
    public void tearDown()
    {
        backend.close();
    }

    @Test
    public void pairingTheWearableInReachReachesTheCompleteScreen() throws Exception
    {
        backend = BackendServer.start(8080);
        AccountAuthenticationActivityTest.signIn(backend);
        LivelyWearable wearable = new LivelyWearable(application, ADDRESS, 34);
        // as the onboarding's terms and location steps leave it
        DatabaseComponentFactory.getPreferenceStorage().setTermsAndConditionsAccepted(true);
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        ConnectDeviceIntroActivity intro = Robolectric.buildActivity(ConnectDeviceIntroActivity.class).setup().get();
        // Granting through the intro's onboarding button must lead on to ConnectDeviceActivity.
        OnboardingPermissionStepsTest.grant(intro, R.id.onboarding_button);
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(ConnectDeviceActivity.class.getName(), next.getComponent().getClassName());

        // Builds the connect screen from the intent that the intro started, so any extras it
        // carries reach the activity.
        ConnectDeviceActivity connect = Robolectric.buildActivity(ConnectDeviceActivity.class, next).setup().get();
        assertTrue(shown(connect) instanceof ConnectDevicePairingFragment);
        // The system's companion chooser looks for the device the app asks for, and hands the app its launcher.
        CompanionDeviceManager companion = application.getSystemService(CompanionDeviceManager.class);
        // Waits for the pairing step to ask the companion manager for an association, which
        // registers the callback used next.
        waitFor(() -> shadowOf(companion).getLastAssociationCallback() != null);
        // The test needs only an IntentSender that it can later recognise; the activity must
        // launch this same sender.
        IntentSender chooser = PendingIntent.getActivity(application, 0, new Intent("companion chooser"), PendingIntent.FLAG_IMMUTABLE).getIntentSender();
        shadowOf(companion).getLastAssociationCallback().onAssociationPending(chooser);
        wearable.advertise();
        ShadowActivity.IntentSenderRequest shownChooser = shadowOf(connect).getLastIntentSenderRequest();
        // The activity launched the sender it was handed, and its request code is reused for the
        // result.
        assertEquals(chooser, shownChooser.intentSender);
        // the user picks the wearable
        shadowOf(companion).addAssociation(ADDRESS);
        // Returns the chooser's result under the launch's request code, with the picked device, as
        // EXTRA_DEVICE, built from ADDRESS.
        shadowOf(connect).callOnActivityResult(shownChooser.requestCode, Activity.RESULT_OK, new Intent().putExtra(
                CompanionDeviceManager.EXTRA_DEVICE, application.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(ADDRESS)));

        waitFor(() -> shown(connect) instanceof ConnectDeviceSuccessFragment);
        // Pairing succeeded only if the stored wearable status holds the picked MAC address.
        assertEquals(ADDRESS, DatabaseComponentFactory.getPreferenceStorage().getLivelyWearableStatus().getMacAddress());
        shown(connect).requireView().findViewById(R.id.onboarding_button).performClick();
        waitFor(() -> shown(connect) instanceof ConnectDeviceTestCallFragment);
        ArrayList<View> close = new ArrayList<>();
        // Finds the close control by its content description; the first match is tapped.
        shown(connect).requireView().findViewsWithText(close, connect.getString(R.string.close), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();

        Intent completeScreen = shadowOf(connect).getNextStartedActivity();
        assertEquals(ConnectDeviceCompleteActivity.class.getName(), completeScreen.getComponent().getClassName());
        ConnectDeviceCompleteActivity complete = Robolectric.buildActivity(ConnectDeviceCompleteActivity.class, completeScreen).setup().get();
        complete.findViewById(R.id.onboarding_button).performClick();
        // The complete screen's button leads to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the fragment in fragment_holder, or null when none is attached.
     */
    private static Fragment shown(ConnectDeviceActivity connect)
    {
        return connect.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }
}
