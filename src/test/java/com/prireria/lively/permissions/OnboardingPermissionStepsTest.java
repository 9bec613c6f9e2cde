/*
 * Drives each onboarding permission activity in Robolectric. grantAndMoveOn opens a step, and
 * grant taps its button and answers the permission request as granted; the step must then start
 * MainActivity and finish. The battery step is checked both where its exemption request is handled
 * and where no activity can take it, and the location-service step with location already on, where
 * it moves on without a tap. Some steps are also checked for a flag read through OnboardingHelper,
 * or for Bluetooth being turned on.
 */
package com.prireria.lively.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import com.prireria.lively.MainActivity;
import com.prireria.lively.R;
import com.prireria.lively.onboarding.BluetoothPermissionValidationActivity;
import com.prireria.lively.onboarding.GrantIgnoreBatteryPermissionActivity;
import com.prireria.lively.onboarding.OnboardingHelper;
import com.prireria.lively.permissions.location.GrantForegroundLocationPermissionActivity;
import com.prireria.lively.permissions.notification.GrantNotificationPermissionActivity;
import com.prireria.lively.services.location.GrantLocationServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Each permission step of the onboarding: the user taps its button, grants, and the step hands back to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingPermissionStepsTest
{
    /**
     * A new test instance is made for each test, so this reads the application Robolectric set up
     * for that test.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void theNotificationStepGrantsAndMovesOn()
    {
        Activity step = grantAndMoveOn(GrantNotificationPermissionActivity.class, R.id.btnAllow);
        // True shows that the step recorded the request through OnboardingHelper before it moved
        // on.
        assertTrue(new OnboardingHelper(step).isOnBoardingNotificationPermissionAsked());
    }

    @Test
    public void theForegroundLocationStepGrantsAndMovesOn()
    {
        Activity step = grantAndMoveOn(GrantForegroundLocationPermissionActivity.class, R.id.btnAllow);
        assertTrue(new OnboardingHelper(step).isOnBoardingForegroundLocationPermissionAsked());
    }

    @Test
    public void theBluetoothStepGrantsTurnsBluetoothOnAndMovesOn()
    {
        BluetoothAdapter adapter = application.getSystemService(BluetoothManager.class).getAdapter();
        // Bluetooth starts off, so the later isEnabled check shows that the step turned it on
        // after the grant.
        shadowOf(adapter).setEnabled(false);
        grantAndMoveOn(BluetoothPermissionValidationActivity.class, R.id.onboarding_button);
        assertTrue(adapter.isEnabled());
    }

    @Test
    public void theBackgroundStepAsksForTheExemptionAndMovesOnOnceGranted()
    {
        ActivityController<GrantIgnoreBatteryPermissionActivity> controller = Robolectric.buildActivity(GrantIgnoreBatteryPermissionActivity.class).setup();
        Activity step = controller.get();
        // The tap must start the system request for the battery exemption, with a package: URI
        // naming this app as its data.
        step.findViewById(R.id.onboarding_button).performClick();
        Intent asked = shadowOf(step).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.getAction());
        assertEquals("package:" + step.getPackageName(), asked.getDataString());

        // the user allows it in the system's dialog and comes back
        shadowOf(application.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(step.getPackageName(), true);
        // Pausing and resuming stands for the return from the system dialog, after which the step
        // must see the exemption and move on.
        controller.pause().resume();

        assertEquals(MainActivity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());
        assertTrue(step.isFinishing());
    }

    @Test
    public void theBackgroundStepMovesOnOnADeviceWithoutTheExemptionDialog()
    {
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, as on a device without the exemption dialog; the step must
        // still move on.
        shadowOf(application).checkActivities(true);
        Activity step = Robolectric.buildActivity(GrantIgnoreBatteryPermissionActivity.class).setup().get();
        step.findViewById(R.id.onboarding_button).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());
        assertTrue(step.isFinishing());
        // No exemption was set on the power manager in this test, yet the helper must report it.
        assertTrue(new OnboardingHelper(step).isIgnoringBatteryOptimizations());
    }

    @Test
    public void theLocationServiceStepMovesOnOnceLocationIsOn() throws InterruptedException
    {
        // Location is on before the step opens, so the step is never tapped.
        shadowOf(application.getSystemService(LocationManager.class)).setLocationEnabled(true);
        Activity step = Robolectric.buildActivity(GrantLocationServiceActivity.class).setup().get();

        // the data source tells the step on the dispatcher's thread
        for (int i = 0; i < 100 && !step.isFinishing(); i++)
        {
            // Up to 100 waits of 20 ms, about two seconds; the loop ends as soon as the step is
            // finishing.
            Thread.sleep(20);
        }
        assertEquals(MainActivity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());
        assertTrue(step.isFinishing());
    }

    /** Opens the step, grants what it asks for and checks it hands back to MainActivity. */
    private Activity grantAndMoveOn(Class<? extends Activity> type, int button)
    {
        // setup runs create, start and resume, so the step is showing before its button is tapped.
        Activity step = Robolectric.buildActivity(type).setup().get();
        grant(step, button);
        assertEquals(MainActivity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());
        assertTrue(step.isFinishing());
        return step;
    }

    /** Taps the step's button and answers the permission prompt it shows with "allow". */
    public static void grant(Activity step, int button)
    {
        step.findViewById(button).performClick();
        // Idling runs the click's posted work, so the permission request has been made before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow keeps the permissions and request code of the step's last permission request;
        // it is null if the tap asked for nothing, and the next line would then throw.
        ShadowActivity.PermissionsRequest request = shadowOf(step).getLastRequestedPermission();
        // The permissions are granted in the shadow application first, so permission checks agree
        // with the result delivered below.
        shadowOf(step.getApplication()).grantPermissions(request.requestedPermissions);
        // One result for each requested permission, all granted, in the order of the names.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // Robolectric does not deliver the result by itself, so it is passed by hand with the
        // request's own code.
        step.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // The second idle runs whatever the step posts in response, such as starting MainActivity
        // and finishing.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
