/*
 * Shows the device settings screen, inflated from an XML preference resource, and fills its
 * summaries from stored wearable and account status. The summaries are refreshed on creation, on
 * each resume, and whenever the update dispatcher reports a change to either status key. Those
 * keys are observed only between onResume and onPause. When no wearable MAC address is stored, the
 * device category is dropped from the screen; otherwise the firmware and address summaries are
 * filled in. Tapping the app version preference enough times opens a passphrase dialog that leads
 * to the environment-switch screen.
 */
package com.prireria.lively.settings.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.prireria.lively.R;
import com.prireria.lively.SwitchEnvironmentActivity;
import com.prireria.lively.dispatcher.DataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateDispatcher;
import com.prireria.lively.dispatcher.IDataUpdateObserver;
import com.prireria.lively.event.Orientation;
import com.prireria.lively.helpers.BatteryLevelHelper;
import com.prireria.lively.helpers.IBatteryLevelHelper;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.remote.database.preferences.models.AccountStatus;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.remote.device.DeviceState;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.ViewLabel;
import com.prireria.lively.utilities.LayoutUtil;
import com.prireria.logging.ILoggable;

public class DeviceSettingsFragment extends PreferenceFragment implements ILoggable, IDataUpdateObserver {

    /**
     * Set in onCreate, so it is ready before onResume registers this fragment as an observer.
     */
    private IDataUpdateDispatcher mDataUpdateDispatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        trace();
        super.onCreate(savedInstanceState);
        mDataUpdateDispatcher = DataUpdateDispatcher.getInstance();
        loadSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            ListView list = view.findViewById(android.R.id.list);
            if (list != null) {
                // Top padding equal to the status bar height plus the action bar height keeps the
                // first row from starting underneath those bars.
                int topMargin = LayoutUtil.getStatusBarHeight(getActivity()) + LayoutUtil.getActionBarHeight(getActivity());
                list.setPadding(0, topMargin, 0, 0);
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        trace();
        super.onResume();
        Analytics.trackView(ViewLabel.DeviceSettings);
        // Registering here and unregistering in onPause limits callbacks to the time the fragment
        // is resumed. The updateSettings call afterwards picks up any changes stored while the
        // fragment was paused.
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.ACCOUNT_STATUS);
        mDataUpdateDispatcher.registerObserver(this, IPreferenceStorage.LIVELY_WEARABLE_STATUS);
        updateSettings();
    }

    @Override
    public void onPause() {
        trace();
        super.onPause();
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.ACCOUNT_STATUS);
        mDataUpdateDispatcher.unregisterObserver(this, IPreferenceStorage.LIVELY_WEARABLE_STATUS);
    }

    @Override
    public void onDataUpdated(String dataKey) {
        trace();
        updateSettings();
    }

    private void loadSettings() {
        trace();
        // The preferences must be added before updateSettings runs, because it looks each one up
        // by key.
        addPreferencesFromResource(R.xml.preferences_device);
        updateSettings();
    }

    private void updateSettings() {
        trace();
        Activity activity = getActivity();
        // getActivity returns null once the fragment is detached; in that case the refresh is
        // skipped.
        if (activity != null) {
            // Posting the work to the UI thread lets onDataUpdated, whatever thread calls it,
            // change preference views.
            activity.runOnUiThread(() -> {
                Preference preference = findPreference(activity.getString(R.string.preference_app_version_key));
                preference.setSummary("4.34.1.12883");
                // A new listener is attached on every refresh, so the tap count starts again from
                // zero each time the settings update.
                preference.setOnPreferenceClickListener(new HiddenMenuClickListener(activity));

                IPreferenceStorage preferences = DatabaseComponentFactory.getPreferenceStorage();
                LivelyWearableStatus wearableStatus = preferences.getLivelyWearableStatus();
                if (!wearableStatus.hasMacAddress()) {
                    PreferenceCategory deviceCategory = (PreferenceCategory) findPreference(getString(R.string.preference_device_category_key));
                    // The null check covers a category that an earlier refresh has already
                    // removed.
                    if (deviceCategory != null) {
                        getPreferenceScreen().removePreference(deviceCategory);
                    }
                } else {
                    IConfigurationStorage config = DatabaseComponentFactory.getConfigurationStorage();
                    IBatteryLevelHelper batteryLevelHelper = new BatteryLevelHelper(config);

                    AccountStatus accountStatus = preferences.getAccountStatus();
                    String notAvailable = getString(R.string.preference_default_value);
                    Orientation orientation = wearableStatus.getOrientation();

                    batteryLevelHelper.fromVoltage(wearableStatus.getAverageBatteryVoltage());

                    Preference firmwarePreference = findPreference(activity.getString(R.string.preference_firmware_version_key));
                    // Without a stored firmware version, the summary shows the generic
                    // not-available string.
                    if (wearableStatus.hasFirmwareVersion()) {
                        firmwarePreference.setSummary(wearableStatus.getFirmwareVersion());
                    } else {
                        firmwarePreference.setSummary(notAvailable);
                    }
                    Preference macAddressPreference = findPreference(activity.getString(R.string.preference_mac_address_key));
                    macAddressPreference.setSummary(wearableStatus.getMacAddress());
                }
            });
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    private String getFallDetectionStatus(AccountStatus accountStatus, Orientation orientation, String notAvailable) {
        trace();
        String fallDetectionStatus;
        // An inactive fall detection subscription gives the disabled text whatever the
        // orientation. With an active subscription, either lanyard orientation maps to on, Wrist
        // maps to off, and any other orientation falls back to notAvailable.
        if (!accountStatus.getFallDetectionSubscriptionStatus().isActive()) {
            fallDetectionStatus = getString(R.string.preference_fall_detection_disabled_value);
        } else {
            switch (orientation) {
                case LanyardRegular:
                case LanyardGoofy:
                    fallDetectionStatus = getString(R.string.preference_fall_detection_on_value);
                    break;
                case Wrist:
                    fallDetectionStatus = getString(R.string.preference_fall_detection_off_value);
                    break;
                default:
                    fallDetectionStatus = notAvailable;
            }
        }
        return fallDetectionStatus;
    }

    private String getConnectivityStatus(LivelyWearableStatus livelyWearableStatus) {
        trace();
        // The connection flag selects which DeviceState title resource is shown.
        if (livelyWearableStatus.isConnected()) {
            return getString(DeviceState.Connected.getTitle());
        } else {
            return getString(DeviceState.Disconnected.getTitle());
        }
    }

    /**
     * Counts taps on the version preference and, once enough taps have been made, asks for a
     * passphrase. The count lives in this instance only.
     */
    private class HiddenMenuClickListener implements Preference.OnPreferenceClickListener {
        private final String passphrase;
        private final int clicksNeeded;
        private final Activity context;
        private int clickCount;

        public HiddenMenuClickListener(Activity context) {
            passphrase = "void my warranty";
            clicksNeeded = 4;
            this.context = context;
            clickCount = 0;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            clickCount++;
            // With clicksNeeded at 4, taps 1 and 2 are silent. Tap 3 leaves one remaining, so it
            // shows the toast. Tap 4 reaches the else branch.
            if (clickCount < clicksNeeded) {
                int remainingClicks = clicksNeeded - clickCount;
                if (remainingClicks < 2) {
                    Toast.makeText(context, "You are " + remainingClicks + " taps away from being a developer.", Toast.LENGTH_SHORT).show();
                }
            } else {
                // The count is reset before the dialog opens, so any later attempt needs another
                // full series of taps.
                clickCount = 0;
                askForPassphrase();
            }
            // Returning true marks the click as handled.
            return true;
        }

        private void askForPassphrase() {
            final EditText input = new EditText(context);
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("Enter Password")
                    .setMessage("Please enter your password:")
                    .setView(input)
                    .setPositiveButton("OK", (dialog, which) -> {
                        // Whitespace is stripped from both strings and the comparison ignores
                        // case, so differences in spacing or capitalisation still match.
                        String userInput = input.getText().toString().replaceAll("\\s", "");
                        String correctPass = passphrase.replaceAll("\\s", "");
                        if (userInput.equalsIgnoreCase(correctPass)) {
                            Intent intent = new Intent(context, SwitchEnvironmentActivity.class);
                            // startActivity here resolves to the enclosing fragment's method,
                            // because this listener is a non-static inner class.
                            startActivity(intent);
                        } else {
                            Toast.makeText(context, "System normal", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setNegativeButton("Cancel", null);
            builder.show();
        }
    }
}
