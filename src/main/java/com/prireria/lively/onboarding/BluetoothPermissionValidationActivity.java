package com.prireria.lively.onboarding;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.prireria.lively.MainActivity;
import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass;
import com.prireria.lively.databinding.ActivityBluetoothPermissionValidationBinding;
import com.prireria.lively.utilities.BluetoothUtil;
import com.prireria.logging.ILoggable;

/**
 * This view displays the introductory messages and validates the Bluetooth permissions.
 */
public class BluetoothPermissionValidationActivity extends AdobeAnalyticsActivityBaseClass
        implements ILoggable
{
    /**
     * Requested together on API 31 (S) and later. Only grantResults[0] is examined, and it belongs
     * to BLUETOOTH_SCAN, so reordering this array changes which grant lets onboarding continue.
     */
    public static final String[] BLUETOOTH_PERMISSIONS_S = { Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT };
    // Custom app specific codes to identify permissions.
    public static final int PERMISSIONS_BLUETOOTH_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        trace();
        super.onCreate(savedInstanceState);

        ActivityBluetoothPermissionValidationBinding activityOnBoardingWelcomeV2Binding =
                DataBindingUtil.setContentView(this,
                        R.layout.activity_bluetooth_permission_validation);

        Button connectButton = activityOnBoardingWelcomeV2Binding
                .bluetoothPermissionValidationLayout.onboardingButton;

        // When Bluetooth is already on, goToMain finishes this screen at once; the button listener
        // is still attached below.
        if(BluetoothUtil.isBluetoothEnabled())
        {
            goToMain();
        }
        connectButton.setOnClickListener(v -> bluetoothPermission());
    }

    /**
     * Checks the Bluetooth permissions.
     */
    public void bluetoothPermission() {
        boolean permissionsBluetoothConnectGranted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        boolean hasPermissionsBluetoothScanGranted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;


        // Check permissions for BLUETOOTH_CONNECT, BLUETOOTH_SCAN
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            if(!permissionsBluetoothConnectGranted || !hasPermissionsBluetoothScanGranted)
            {
                ActivityCompat.requestPermissions(
                        this,
                        BLUETOOTH_PERMISSIONS_S,
                        PERMISSIONS_BLUETOOTH_CODE
                );
            }
            else
            {
                enableBluetooth();
            }
        }
        else
        {
            enableBluetooth();
        }
    }

    /**
     * Method call together with the bluetoothPermission() method to set the Bluetooth permissions
     * to enable the use of the Bluetooth on the phone.
     * @param requestCode An int used to identify the permission results.
     * @param permissions A string array containing the permission requested.
     * @param grantResults A int array with the permission results respectively.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_BLUETOOTH_CODE:
                // An empty result array arrives when the request is interrupted. A denial or an
                // empty result leaves the user here to press the button again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    if (requestCode == PERMISSIONS_BLUETOOTH_CODE)
                    {
                        enableBluetooth();
                    }

                }
                break;
            default:
                // Any other request code shows the permission message instead of continuing.
                Toast.makeText(getApplicationContext(),
                        getString(R.string.connect_device_button_permission), Toast.LENGTH_LONG).
                        show();
        }
    }

    /**
     * Method to enable Bluetooth on the phone.
     */
    public void enableBluetooth()
    {
        BluetoothUtil.enableBluetooth();
        goToMain();
    }

    /**
     * Transitions to the MainActivity.
     */
    public void goToMain()
    {
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        // Called right after startActivity so the slide animation applies to this transition.
        overridePendingTransition(R.anim.slide_left_right_in, R.anim.slide_left_right_out);
        finish();
    }

    /**
     * Ignores the back button.
     */
    @Override
    public void onBackPressed()
    {
        // super is not called, so back cannot leave this onboarding step.
        trace();
    }
}
