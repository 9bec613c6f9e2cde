/*
 * Asks the system for runtime permissions on behalf of one activity, handles the result callback,
 * and remembers which permission sets have been requested. requestPermissions either opens the
 * battery-optimization exemption screen or calls ActivityCompat with the
 * RequestCodes.PermissionRequest code. The owning activity passes the result to
 * onRequestPermissionsResult, which records the request in SharedPreferences and may show an alert
 * dialog. hasUserSelectedToNeverAskAgain combines that record with the rationale flag: a set that
 * was requested before and now shows no rationale is treated as blocked.
 */
package com.prireria.lively.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.prireria.lively.R;
import com.prireria.lively.constants.Constants;
import com.prireria.lively.constants.RequestCodes;
import com.prireria.lively.utilities.IPermissionRequestHelper;
import com.prireria.lively.utilities.LivelyAlertDialog;
import com.prireria.logging.ILoggable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PermissionRequestHelper implements IPermissionRequestHelper, ILoggable
{
    private final Activity mActivity;
    private static final String PACKAGE_URI = "package";


    public PermissionRequestHelper(Activity activity)
    {
        mActivity = activity;
    }


    @Override
    public boolean shouldShowRequestPermissionRationale(String permission)
    {
        trace();
        // Android returns true only after an earlier denial without "don't ask again". It returns
        // false before the first request and after a permanent denial.
        return ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission);
    }


    @Override
    public boolean shouldShowRequestPermissionRationale(List<String> permissions)
    {
        trace();
        // Returns true if any one permission would show a rationale, and false for an empty list.
        for (String permission : permissions)
        {
            if (shouldShowRequestPermissionRationale(permission))
            {
                return true;
            }
        }
        return false;
    }


    @Override
    public void requestPermissions(List<String> permissions)
    {
        trace();
        // When the battery-optimization permission is in the list, only its settings screen opens
        // and the method returns. The other permissions in the same list are not requested by this
        // call.
        if (permissions.contains(android.Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS))
        {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The package URI points the system exemption prompt at this app.
            intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
            try
            {
                mActivity.startActivity(intent);
            }
            catch (ActivityNotFoundException exception)
            {
                // When no activity handles the action, the failure is only logged and no other
                // request is made.
                error(exception);
            }
            return;
        }

        // The result comes back to the activity's onRequestPermissionsResult with this request
        // code, which the handler below checks.
        ActivityCompat.requestPermissions(mActivity, permissions.toArray(new String[0]), RequestCodes.PermissionRequest.getId());
    }


    @Override
    public void requestPermission(String permission)
    {
        requestPermissions(Collections.singletonList(permission));
    }


    @Override
    public void startApplicationSettingsActivity()
    {
        trace();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package URI from this app's name, so the settings screen opens this app's
        // detail page.
        Uri uri = Uri.fromParts(PACKAGE_URI, mActivity.getPackageName(), null);
        intent.setData(uri);
        mActivity.startActivity(intent);
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        trace();

        // This is read after the system dialog has closed, so true means at least one of these
        // permissions can still be asked for again.
        boolean showRequestPermissionRationale = shouldShowRequestPermissionRationale(Arrays.asList(permissions));
        //Remember that these permissions have been requested
        recordPermissionRequest(permissions);

        //Whether any of the requested permissions is a required one
        boolean canBeDenied = Arrays.stream(permissions).anyMatch(requestedPermission ->
                Constants.getRequiredPermissions().contains(requestedPermission));

        // Results with any other request code are recorded above but otherwise ignored. The dialog
        // appears only when a result is denied, a rationale would still show, and at least one
        // requested permission is in Constants.getRequiredPermissions(). The loop returns at the
        // first denial, so the dialog appears at most once per result.
        if (requestCode == RequestCodes.PermissionRequest.getId())
        {
            for (int grantResult : grantResults)
            {
                if (grantResult == PackageManager.PERMISSION_DENIED)
                {
                    if (showRequestPermissionRationale && canBeDenied)
                    {
                        showSettingsDialog(permissions);
                    }
                    return;
                }
            }
        }
    }


    private String convertArrayStringToString(String[] permissions)
    {
        // Joins the names in array order with no separator to form the preference key. For
        // example, {"A","B"} gives "AB", so the same permissions in another order produce a
        // different key.
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < permissions.length; i++)
        {
            result.append(permissions[i]);
        }
        return result.toString();
    }


    public void recordPermissionRequest(String[] permissions)
    {
        SharedPreferences permissionStatus = mActivity.getSharedPreferences("PermissionsRequested", Context.MODE_PRIVATE);
        if (permissionStatus != null)
        {
            SharedPreferences.Editor editor = permissionStatus.edit();
            // commit writes synchronously, so a read that follows sees the flag.
            editor.putBoolean(convertArrayStringToString(permissions), true);
            editor.commit();
        }
    }


    public boolean hasPermissionBeenRequested(String[] permissions)
    {
        boolean permissionRequested = false;
        SharedPreferences permissionStatus = mActivity.getSharedPreferences("PermissionsRequested", Context.MODE_PRIVATE);
        if (permissionStatus != null)
        {
            // Defaults to false for a set that was never recorded. Only the same permissions in
            // the same order produce a matching key.
            permissionRequested = permissionStatus.getBoolean(convertArrayStringToString(permissions), false);
        }
        return permissionRequested;
    }


    @Override
    public boolean hasUserSelectedToNeverAskAgain(List<String> permissions)
    {
        trace();
        // A pending rationale means the user can still be asked, so the answer is false.
        // Otherwise, a set recorded as requested counts as never-ask-again, and a set never
        // requested returns false.
        if (shouldShowRequestPermissionRationale(permissions))
        {
            return false;
        }
        return hasPermissionBeenRequested(permissions.toArray(new String[permissions.size()]));
    }


    private void showSettingsDialog(String[] permissions)
    {
        trace();
        // The positive button only traces; the dialog itself opens no settings screen.
        LivelyAlertDialog.createDefaultThemedAlertDialog(mActivity)
                .setTitle(R.string.grant_permissions_settings_dialog_title)
                .setMessage(R.string.grant_permissions_settings_dialog_message)
                .setPositiveButton(R.string.ok, (dialog, which) -> trace())
                .create()
                .show();
    }
}
