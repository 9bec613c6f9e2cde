/*
 * Asks the user to pair a wearable so fall detection can work, gating the pairing flow on runtime
 * permissions. The primary button calls bluetoothPermission. On Android 12 (S) and later, that
 * method requests the Bluetooth scan and connect permissions unless both are already granted, and
 * otherwise goes straight to pairDevice. pairDevice picks the next screen from the location
 * grants. With background location it opens ConnectDeviceActivity. With only the required location
 * permissions it opens the background-permission screen, and with neither it opens the
 * foreground-permission screen. After a Bluetooth request, onRequestPermissionsResult continues to
 * pairDevice on a grant or shows a toast on denial.
 */
package com.prireria.lively.tabs.upsellscreens.falldetectionunpaired;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass;
import com.prireria.lively.connect.ConnectDeviceActivity;
import com.prireria.lively.constants.Constants;
import com.prireria.lively.permissions.PermissionCheckHelper;
import com.prireria.lively.permissions.location.GrantBackgroundLocationPermissionActivity;
import com.prireria.lively.permissions.location.GrantForegroundLocationPermissionActivity;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

public class FallDetectionUnpairedActivity extends AdobeAnalyticsActivityBaseClass implements ILoggable {

    /**
     * Request code that links the Bluetooth permission request to its result in
     * onRequestPermissionsResult; both places must use this same constant.
     */
    public static final int PERMISSIONS_BLUETOOTH_CODE = 3;
    /**
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions from API 31 (S), so this array
     * is requested only on that branch.
     */
    public static final String[] BLUETOOTH_PERMISSIONS_S = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};

    public static void startActivity(Context context) {
        Log.trace(FallDetectionUnpairedActivity.class);

        context.startActivity(new Intent(context, FallDetectionUnpairedActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        trace();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fall_detection_unpaired);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Right padding of tool_bar_icon pixels, truncated to int, is applied to the title
        // container before the toolbar becomes the action bar.
        toolbar.findViewById(R.id.titleContainer).setPadding(0, 0, (int) getResources().getDimension(R.dimen.tool_bar_icon), 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView toolBarTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView cardHeaderImageView = findViewById(R.id.card_header_icon);
        TextView cardHeaderTitle = findViewById(R.id.card_header_title);
        TextView cardBodyDescription = findViewById(R.id.card_body_description);
        TextView cardBodyDetails = findViewById(R.id.card_body_details);
        Button cardPrimaryButton = findViewById(R.id.card_primary_button);
        Button cardSecondaryButton = findViewById(R.id.card_secondary_button);

        toolBarTitle.setText(Html.fromHtml(getString(R.string.large_card_fall_detection_help_title)));
        cardHeaderImageView.setImageResource(R.drawable.ic_fall_on);
        cardHeaderImageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.services_icon));
        cardHeaderTitle.setText(Html.fromHtml(getString(R.string.screen_fall_detection_off_title)));
        cardBodyDescription.setText(Html.fromHtml(getString(R.string.screen_fall_detection_unpaired_description)));
        cardBodyDetails.setText(Html.fromHtml(getString(R.string.screen_fall_detection_unpaired_detail)));
        cardPrimaryButton.setText(getString(R.string.pair_wearable));
        cardSecondaryButton.setText(getString(R.string.not_now));


        // Pairing does not start directly from the click; it always passes through the Bluetooth
        // permission gate first.
        cardPrimaryButton.setOnClickListener((view) -> {
            trace();
            bluetoothPermission();
        });

        cardSecondaryButton.setOnClickListener((view) -> {
            trace();
            finish();
        });
    }

    public void bluetoothPermission() {
        // Both grants are checked on every API level, but they are consulted only on S and later.
        boolean bluetoothConnectPermission = (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED);
        boolean bluetoothScanPermission = (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Both must be granted to skip the dialog; for example, connect granted and scan
            // denied still requests the whole array.
            if (bluetoothConnectPermission && bluetoothScanPermission){
                pairDevice();
            }else {
                // The request is asynchronous, and pairing resumes only when the system calls
                // onRequestPermissionsResult with PERMISSIONS_BLUETOOTH_CODE.
                ActivityCompat.requestPermissions(this, BLUETOOTH_PERMISSIONS_S, PERMISSIONS_BLUETOOTH_CODE);
            }
        }else {
            // Below S, Bluetooth needs no runtime grant here, so pairing proceeds immediately.
            pairDevice();
        }
    }

    public void pairDevice() {
        // The checks go from the fullest grant down, so a user who already has background location
        // skips both permission screens.
        PermissionCheckHelper permissionCheckHelper = new PermissionCheckHelper(this);
        if (permissionCheckHelper.isBackgroundLocationPermissionGranted()) {
            Analytics.trackEvent(Category.UserFlow, Action.LaunchedAddWearable);
            Intent intent = new Intent(getApplicationContext(), ConnectDeviceActivity.class);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // ConnectDeviceActivity is launched with its EXTRA_CANCELLABLE flag set to true.
            intent.putExtra(ConnectDeviceActivity.EXTRA_CANCELLABLE, true);
            getApplicationContext().startActivity(intent);
        } else if (permissionCheckHelper.arePermissionsGranted(Constants.getRequiredLocationPermissions())){
            // This branch is reached when the required location permissions are held but
            // background location is not.
            Intent intent = new Intent(this, GrantBackgroundLocationPermissionActivity.class);
            // Both permission screens get fall_detection under the activity_name key.
            intent.putExtra("activity_name", "fall_detection");
            startActivity(intent);
        } else {
            // No required location permission is held, so the flow starts at the
            // foreground-permission screen.
            Intent intent = new Intent(this, GrantForegroundLocationPermissionActivity.class);
            intent.putExtra("activity_name", "fall_detection");
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The super call keeps the base activity's own result handling in place before this
        // screen's handling runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_BLUETOOTH_CODE: {
                // The outcome is read from grantResults[0], the first entry of
                // BLUETOOTH_PERMISSIONS_S, and an empty array, as when the dialog is dismissed,
                // falls through to the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == PERMISSIONS_BLUETOOTH_CODE){
                        pairDevice();
                    }
                } else {
                    // On denial the user stays on this screen and can tap the primary button again
                    // to re-request.
                    Toast.makeText(getApplicationContext(), getString(R.string.connect_device_button_permission), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        trace();
        onBackPressed();
        return true;
    }
}
