package com.prireria.lively.utilities;

import com.prireria.lively.permissions.IPermissionGrantedExecutor;

import java.util.List;

/**
 * Tells which runtime permissions the app holds, and runs work only once they are held.
 */
public interface IPermissionCheckHelper
{
    boolean isPermissionGranted(String permission);

    boolean arePermissionsGranted(List<String> permissions);

    List<String> getPermissionsNotGranted(List<String> permissions);

    void checkPermission(String permission, IPermissionGrantedExecutor executor);

    void checkPermissions(List<String> permissions, IPermissionGrantedExecutor executor);

    boolean isBackgroundLocationPermissionGranted();
}
