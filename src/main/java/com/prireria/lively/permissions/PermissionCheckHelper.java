/*
 * Answers whether runtime permissions are currently granted and runs callbacks only when they are.
 * isPermissionGranted is the single check that the list and executor methods build on.
 * arePermissionsGranted stops at the first missing permission, while getPermissionsNotGranted
 * checks them all. The battery-optimization permission is answered by OnboardingHelper instead of
 * the package manager, and background location counts as granted on releases before Android 10.
 * Each check logs its outcome through ILoggable.
 */
package com.prireria.lively.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prireria.assertions.Assert;
import com.prireria.lively.onboarding.OnboardingHelper;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.lively.utilities.IPermissionCheckHelper;
import com.prireria.logging.ILoggable;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckHelper implements IPermissionCheckHelper, ILoggable
{
    private final Context mContext;


    public PermissionCheckHelper(Context context)
    {
        // The context is required because every check and the OnboardingHelper use it.
        Assert.notNull(context);
        mContext = context;
    }


    @Override
    public boolean isPermissionGranted(String permission)
    {
        trace();
        boolean isPermissionGranted = false;
        // For the battery-optimization permission, the answer comes from OnboardingHelper, and the
        // package-manager check below is skipped.
        if (permission.equals(android.Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS))
        {
            if (new OnboardingHelper(mContext).isIgnoringBatteryOptimizations())
            {
                isPermissionGranted = true;
            }
            else
            {
                warn("Permission not granted: " + permission);
            }
            return isPermissionGranted;
        }

        if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED)
        {
            debug("Permission is granted: " + permission);
            isPermissionGranted = true;
        }
        else
        {
            warn("Permission not granted: " + permission);
        }
        return isPermissionGranted;
    }


    @Override
    public boolean arePermissionsGranted(List<String> permissions)
    {
        trace();
        // An empty list returns true. The loop stops at the first denied permission, so later ones
        // are neither checked nor logged.
        for (String permission : permissions)
        {
            if (!isPermissionGranted(permission))
            {
                return false;
            }
        }
        return true;
    }


    @Override
    public List<String> getPermissionsNotGranted(List<String> permissions)
    {
        trace();
        // The result keeps the input order and any duplicates, and it is empty when everything is
        // granted.
        List<String> permissionsNotGranted = new ArrayList<>();
        for (String permission : permissions)
        {
            if (!isPermissionGranted(permission))
            {
                permissionsNotGranted.add(permission);
            }
        }
        return permissionsNotGranted;
    }


    @Override
    public void checkPermission(String permission, IPermissionGrantedExecutor executor)
    {
        trace();
        // When the permission is denied, the executor is not run and the caller gets no signal. A
        // SecurityException thrown by the executor is logged and sent to ExceptionReporter instead
        // of propagating.
        if (isPermissionGranted(permission))
        {
            try
            {
                executor.execute();
            }
            catch (SecurityException exception)
            {
                error(exception);
                ExceptionReporter.logException(exception);
            }
        }
    }


    @Override
    public void checkPermissions(List<String> permissions, IPermissionGrantedExecutor executor)
    {
        trace();
        // Every listed permission must be granted before the executor runs. Here a
        // SecurityException is only logged, not sent to ExceptionReporter.
        if (arePermissionsGranted(permissions))
        {
            try
            {
                executor.execute();
            }
            catch (SecurityException exception)
            {
                error(exception);
            }
        }
    }


    @Override
    public boolean isBackgroundLocationPermissionGranted()
    {
        trace();
        // ACCESS_BACKGROUND_LOCATION exists from API 29 (Q). Earlier releases have no separate
        // grant for it, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            return ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        else
            {
            return true;
        }
    }
}
