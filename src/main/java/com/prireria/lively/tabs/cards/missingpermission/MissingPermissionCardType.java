/*
 * Describes each permission card variant: which Android permissions it covers and which icon,
 * title, description and button resources it shows. getDescription and getButtonText also depend
 * on a mutable never-ask-again flag, which MissingPermissionCard writes through
 * setDoNotAskAgainSelected before the card is bound.
 */
package com.prireria.lively.tabs.cards.missingpermission;

import android.Manifest;

import com.prireria.lively.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum MissingPermissionCardType {
    PhoneAccess,
    CallLogsAccess,
    BackgroundUsage,
    MicrophoneAccess,
    LocationAccess(),
    ContactsAccess;

    /**
     * Enum constants are singletons, so this flag is shared by every card of the same type and
     * keeps its value until it is set again; it starts false.
     */
    private boolean doNotAskAgainSelected = false;

    public List<String> getPermissions() {
        switch (this) {
            case PhoneAccess:
                // Permissions are grouped per card, so one request covers both phone permissions
                // together.
                return Arrays.asList(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
            case CallLogsAccess:
                return Collections.singletonList(Manifest.permission.PROCESS_OUTGOING_CALLS);
            case BackgroundUsage:
                return Collections.singletonList(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            case MicrophoneAccess:
                return Collections.singletonList(Manifest.permission.RECORD_AUDIO);
            case LocationAccess:
                return Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION);
            default:
                // Only ContactsAccess reaches this default, which asks for read and write contacts
                // together.
                return Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        }
    }

    public int getIcon() {
        switch (this) {
            case PhoneAccess:
            case CallLogsAccess:
                return R.drawable.ic_permission_phone;
            case BackgroundUsage:
                return R.drawable.ic_background_usage;
            case MicrophoneAccess:
                return R.drawable.ic_microphone_permission;
            case LocationAccess:
                return R.drawable.ic_permission_location;
            default:
                return R.drawable.ic_permission_contacts;
        }
    }

    public int getTitle() {
        switch (this) {
            case PhoneAccess:
                return R.string.card_missing_permission_phone_title;
            case CallLogsAccess:
                return R.string.card_missing_permission_call_logs_title;
            case BackgroundUsage:
                return R.string.card_missing_permission_background_usage_title;
            case MicrophoneAccess:
                return R.string.card_missing_permission_microphone_title;
            case LocationAccess:
                return R.string.card_missing_permission_location_title;
            default:
                return R.string.card_missing_permission_contacts_title;
        }
    }

    /**
     * Most types switch to a separate resource once never-ask-again is set; BackgroundUsage has a
     * single description whatever the flag.
     */
    public int getDescription() {
        switch (this) {
            case PhoneAccess:
                return !doNotAskAgainSelected ? R.string.card_missing_permission_phone_description : R.string.card_missing_permission_phone_trap;
            case CallLogsAccess:
                return !doNotAskAgainSelected ? R.string.card_missing_permission_call_logs_description : R.string.card_missing_permission_call_logs_trap;
            case BackgroundUsage:
                return R.string.card_missing_permission_background_usage_description;
            case MicrophoneAccess:
                return !doNotAskAgainSelected ? R.string.card_missing_permission_microphone_description : R.string.card_missing_permission_microphone_trap;
            case LocationAccess:
                // Unlike the other cases, the condition is written without negation: true picks
                // location_trap_deny and false picks location_trap.
                return doNotAskAgainSelected ? R.string.card_missing_permission_location_trap_deny : R.string.card_missing_permission_location_trap;
            default:
                return !doNotAskAgainSelected ? R.string.card_missing_permission_contacts_description : R.string.card_missing_permission_contacts_trap;
        }
    }

    /**
     * Only LocationAccess changes its label with the flag, switching to go_to_settings. Every
     * other type except BackgroundUsage uses allow_permission regardless of the flag.
     */
    public int getButtonText() {
        switch (this) {
            case BackgroundUsage:
                return R.string.run_background;
            case LocationAccess:
                return doNotAskAgainSelected ? R.string.go_to_settings : R.string.allow_permission;
            default:
                return R.string.allow_permission;
        }
    }

    public void setDoNotAskAgainSelected(boolean doNotAskAgainSelected) {
        this.doNotAskAgainSelected = doNotAskAgainSelected;
    }

    /**
     * Returns false for every constant, so MissingPermissionCard.isVisible never hides a card for
     * being optional.
     */
    public boolean isOptional() {
        return false;
    }
}
