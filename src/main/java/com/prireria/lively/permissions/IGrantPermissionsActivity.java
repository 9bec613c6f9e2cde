package com.prireria.lively.permissions;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Contract that permission fragments expect their host activity to fulfil.
 * GrantPrimaryPermissionsFragment casts its context to this in onAttach.
 */
public interface IGrantPermissionsActivity
{
    /**
     * Returns true if all required permissions have been granted
     *
     * @return boolean true if all required permissions are granted
     */
    boolean areAllPermissionsGranted();

    /**
     * @param step index of the permission step being requested
     */
    void askPermission(int step);

    /**
     * Returns the permission requests to show
     *
     * @return List<PermissionRequest>
     */
    List<PermissionRequest> getRequests();

    /**
     * Proceed to the next step after all permissions are granted
     */
    void goToNext();

    /**
     * Returns true if the permissions in step have been handled
     *
     * @return true if all needed permissions have been handled
     */
    boolean isPermissionDone(int step);

    /**
     * Set fragment as resumed in activity
     */
    void trapFragmentResumed(Fragment fragment);
}
