/*
 * Requests runtime permissions and reports whether to show a rationale or whether the user chose
 * never to be asked again, with single-permission and list forms side by side.
 */
package com.prireria.lively.utilities;

import java.util.List;

/**
 * Asks the user for runtime permissions.
 */
public interface IPermissionRequestHelper
{
    boolean shouldShowRequestPermissionRationale(String permission);

    boolean shouldShowRequestPermissionRationale(List<String> permissions);

    void requestPermissions(List<String> permissions);

    void requestPermission(String permission);

    void startApplicationSettingsActivity();

    boolean hasUserSelectedToNeverAskAgain(List<String> permissions);
}
