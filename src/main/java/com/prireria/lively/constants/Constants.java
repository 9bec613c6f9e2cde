package com.prireria.lively.constants;

import android.Manifest;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The permissions the app asks for, grouped as the onboarding screens and the cards request them.
 */
public final class Constants
{
    /** Read and write access to the contacts, requested together. */
    public static final List<String> REQUIRED_CONTACTS_PERMISSIONS = Collections.unmodifiableList(
            Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS));

    /** Posting notifications needs a runtime grant from Android 13 on; before that the list is empty. */
    public static final List<String> REQUIRED_NOTIFICATION_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Collections.singletonList(Manifest.permission.POST_NOTIFICATIONS)
            : Collections.emptyList();

    private Constants()
    {
    }

    /**
     * @return the foreground location permissions; background location is requested on its own.
     */
    public static List<String> getRequiredLocationPermissions()
    {
        return Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * @return the permissions the urgent response service cannot work without: phone, microphone,
     * contacts and location.
     */
    public static List<String> getRequiredPermissions()
    {
        List<String> permissions = new ArrayList<>(Arrays.asList(
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO));
        permissions.addAll(REQUIRED_CONTACTS_PERMISSIONS);
        permissions.addAll(getRequiredLocationPermissions());
        return permissions;
    }

    /**
     * @return every runtime permission the app asks for: the required ones, the call log and the
     * notifications.
     */
    public static List<String> getAllPermissions()
    {
        List<String> permissions = getRequiredPermissions();
        permissions.add(Manifest.permission.PROCESS_OUTGOING_CALLS);
        permissions.addAll(REQUIRED_NOTIFICATION_PERMISSIONS);
        return permissions;
    }
}
