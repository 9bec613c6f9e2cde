/*
 * Catalogs the app's notifications. Each constant bundles the channel it posts on, a numeric id,
 * icon and text resource ids, a category string, light and silence switches, Notification flag
 * bits and an optional auto-dismiss timeout in milliseconds. Constants given ten arguments go
 * through the shorter constructor, which passes a null timeout to the full one. Icon, title, texts
 * and timeout have setters, so these values can be rewritten at runtime. Each constant is one
 * shared instance, so a change is seen by every later reader for the rest of the process.
 */
package com.prireria.lively.remote.notifications;

import android.app.Notification;

import com.prireria.lively.R;

import java.util.concurrent.TimeUnit;

/**
 * Enumeration of notifications leveraged by our app.
 */
public enum AppNotification {
    // region values

    BatteryCritical(
            AppNotificationChannel.LivelyWearableStatus,
            104,
            R.drawable.ic_notification_generic,
            R.string.service_notification_title_battery_critical,
            R.string.service_notification_text_battery_critical,
            R.string.service_notification_long_text_battery_critical,
            "status",
            false,
            false,
            0),

    /**
     * Uses id 103, the same number as Watchdog, so the id alone does not tell these two apart;
     * their tags from getTag differ.
     */
    BatteryLow(
            AppNotificationChannel.LivelyWearableStatus,
            103,
            R.drawable.ic_notification_generic,
            R.string.service_notification_title_battery_low,
            R.string.service_notification_text_battery_low,
            R.string.service_notification_long_text_battery_low,
            "status",
            false,
            false,
            0),

    Calling911(
            AppNotificationChannel.UrgentResponse,
            109,
            R.drawable.ic_notification_calling_fivestar,
            R.string.service_notification_title_calling_911,
            R.string.service_notification_text_calling_911,
            R.string.service_notification_long_text_calling_911,
            "call",
            true,
            true,
            0),

    CallingFiveStar(
            AppNotificationChannel.UrgentResponse,
            101,
            R.drawable.ic_notification_calling_fivestar,
            R.string.service_notification_title_calling_urgent_response,
            R.string.service_notification_text_calling_urgent_response,
            R.string.service_notification_long_text_calling_urgent_response,
            "status",
            true,
            true,
            0),

    /**
     * The short text is -1 instead of a string resource id, so getShortText returns -1 for this
     * constant until setShortText replaces it.
     */
    UserActionNeeded(
            AppNotificationChannel.LivelyWearableStatus,
            114,
            R.drawable.ic_notification_disconnected,
            R.string.user_attention_notification_title,
            -1,
            R.string.user_attention_notification_long_text,
            "status",
            false,
            false,
            0),

    FallDetected(
            AppNotificationChannel.UrgentResponse,
            102,
            R.drawable.ic_notification_calling_fivestar,
            R.string.service_notification_title_fall_detected,
            R.string.service_notification_text_fall_detected,
            R.string.service_notification_long_text_fall_detected,
            "status",
            true,
            true,
            0),

    FirmwareUpdateAvailable(
            AppNotificationChannel.LivelyWearableStatus,
            106,
            R.drawable.ic_notification_generic,
            R.string.service_notification_title_firmware_update_available,
            R.string.service_notification_text_firmware_update_available,
            R.string.service_notification_long_text_firmware_update_available,
            "progress",
            true,
            true,
            0),

    FirmwareUpdateComplete(
            AppNotificationChannel.LivelyWearableStatus,
            108,
            R.drawable.ic_notification_generic,
            R.string.service_notification_title_firmware_update_complete,
            R.string.service_notification_text_firmware_update_complete,
            R.string.service_notification_long_text_firmware_update_complete,
            "progress",
            false,
            false,
            0),

    FirmwareUpdateStarted(
            AppNotificationChannel.LivelyWearableStatus,
            107,
            R.drawable.ic_notification_generic,
            R.string.service_notification_title_firmware_update_started,
            R.string.service_notification_text_firmware_update_started,
            R.string.service_notification_long_text_firmware_update_started,
            "progress",
            true,
            true,
            0),

    /**
     * The two flag bits are OR-ed together, so getFlags returns a value with both the
     * ongoing-event bit and the no-clear bit set.
     */
    FiveStarCallInProgress(
            AppNotificationChannel.UrgentResponse,
            110,
            R.drawable.ic_notification_calling_fivestar,
            R.string.service_notification_title_calling_urgent_response,
            R.string.service_notification_long_text_urgent_response_in_progress,
            R.string.service_notification_long_text_urgent_response_in_progress,
            "call",
            true,
            true,
            Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR),

    /**
     * The timeout is one hour, converted to 3,600,000 milliseconds. With FLAG_AUTO_CANCEL, the
     * standard Android flag, a tap on the notification also dismisses it.
     */
    FiveStarCallEnded(
            AppNotificationChannel.UrgentResponse,
            113,
            R.drawable.ic_notification_calling_fivestar,
            R.string.service_notification_title_call_ended,
            R.string.service_notification_long_text_urgent_response_call_ended,
            R.string.service_notification_long_text_urgent_response_call_ended,
            "call",
            true,
            true,
            Notification.FLAG_AUTO_CANCEL,
            TimeUnit.HOURS.toMillis(1)),

    FiveStarCallCancelled(
            AppNotificationChannel.UrgentResponse,
            115,
            R.drawable.ic_notification_calling_fivestar,
            R.string.service_notification_title_call_cancelled,
            R.string.service_notification_long_text_urgent_response_call_cancelled,
            R.string.service_notification_long_text_urgent_response_call_cancelled,
            "call",
            true,
            true,
            Notification.FLAG_AUTO_CANCEL,
            TimeUnit.HOURS.toMillis(1)),

    FiveStarNotifiedOf911Call(
            AppNotificationChannel.UrgentResponse,
            111,
            R.drawable.ic_notification_calling_fivestar,
            R.string.service_notification_title_urgent_response_notified_of_911_call,
            R.string.service_notification_text_urgent_response_notified_of_911_call,
            R.string.service_notification_long_text_urgent_response_notified_of_911_call,
            "call",
            false,
            false,
            0),

    LivelyWearableConnection(
            AppNotificationChannel.LivelyWearableConnection,
            100,
            R.drawable.ic_notification_connected,
            R.string.service_notification_title_no_device,
            R.string.service_notification_text_no_device,
            R.string.service_notification_long_text_no_device,
            "service",
            false,
            false,
            0),

    PepUpdateRequested(
            AppNotificationChannel.AccountStatus,
            112,
            R.drawable.ic_healthtips,
            R.string.service_notification_title_pep_update,
            R.string.service_notification_text_pep_update,
            R.string.service_notification_text_pep_update,
            "reminder",
            false,
            false,
            Notification.FLAG_AUTO_CANCEL),

    /**
     * Title and both texts are 0 rather than string resource ids, and the id 103 repeats
     * BatteryLow's.
     */
    Watchdog(
            AppNotificationChannel.Watchdog,
            103,
            R.drawable.ic_heart,
            0,
            0,
            0,
            "service",
            false,
            false,
            0),

    /**
     * Passes the null timeout explicitly to the full constructor, which gives the same result as
     * the ten-argument form used by most other constants.
     */
    Setup(
            AppNotificationChannel.Setup,
            120,
            R.drawable.ic_setup,
            R.string.phone_status_setup_title,
            R.string.phone_status_setup_start,
            R.string.phone_status_setup_start,
            "service",
            false,
            false,
            0,
            null);
    // endregion

    // region fields
    private final AppNotificationChannel mChannel;
    /**
     * Not unique across constants (103 appears twice). getTag, built from the enum name, is the
     * value that differs for every constant.
     */
    private final int mId;

    // These may change at runtime.
    private int mIcon;
    private int mTitle;
    private int mShortText;
    private int mLongText;

    private final String mCategory;
    private final boolean mShowLights;
    private final boolean mSilentNotification;
    private final int mFlags;
    /**
     * A boxed Long, so null can stand for no timeout. It is not final because setTimeoutAfter can
     * replace it after construction.
     */
    private Long mTimeoutAfter;
    // endregion

    // region methods

    AppNotification(
            AppNotificationChannel channel,
            int id,
            int icon,
            int title,
            int shortText,
            int longText,
            String category,
            boolean showLights,
            boolean silentNotification,
            int flags) {
        // Delegates with a null timeout, so every field assignment lives in the full constructor
        // only.
        this(
                channel,
                id,
                icon,
                title,
                shortText,
                longText,
                category,
                showLights,
                silentNotification,
                flags,
                null);
    }

    AppNotification(
            AppNotificationChannel channel,
            int id,
            int icon,
            int title,
            int shortText,
            int longText,
            String category,
            boolean showLights,
            boolean silentNotification,
            int flags,
            Long timeoutAfter) {
        // Copies each argument as given with no checks. Any int is accepted for the resource
        // fields, including the 0 and -1 values used above.
        mChannel = channel;
        mId = id;
        mIcon = icon;
        mTitle = title;
        mShortText = shortText;
        mLongText = longText;
        mCategory = category;
        mShowLights = showLights;
        mSilentNotification = silentNotification;
        mFlags = flags;
        mTimeoutAfter = timeoutAfter;
    }


    /** Returns the notification's id. */
    public int getId() { return mId; }

    /** Returns a string identifier for this notification. */
    public String getTag() {
        // using the enum name as the tag since it is unique
        return name();
    }

    /**
     * Fixed at construction; no setter exists, so the channel a constant posts on cannot change at
     * runtime.
     */
    public AppNotificationChannel getChannel() {
        return mChannel;
    }

    /** Gets the status bar icon of the Notification. */
    public int getIcon() {
        return mIcon;
    }

    /**
     * Sets the status bar icon of the Notification.
     *
     * @param icon A resource to icon (use the resource ID for icon, not the string link).
     */
    public void setIcon(int icon) {
        // The change is made on the shared constant, so every caller that reads getIcon afterwards
        // gets the new resource, not only the caller that set it.
        mIcon = icon;
    }

    /** Gets the title of the Notification. */
    public int getTitle() {
        return mTitle;
    }

    /**
     * Sets the title of the Notification.
     *
     * @param title The resource to title (use the resource ID, not the string link).
     */
    public void setTitle(int title) {
        mTitle = title;
    }

    /** Gets the short text of the Notification. */
    public int getShortText() {
        return mShortText;
    }

    /**
     * Sets the short text of the Notification.
     *
     * @param shortText The resource to short text (use the resource ID, not the string link).
     */
    public void setShortText(int shortText) {
        mShortText = shortText;
    }

    /** Gets the long text of the Notification. */
    public int getLongText() {
        return mLongText;
    }

    /**
     * Sets the long text of the Notification.
     *
     * @param longText The resource to long text (use the resource ID, not the string link).
     */
    public void setLongText(int longText) {
        mLongText = longText;
    }

    /**
     * Among the shown constants the category is one of "status", "call", "progress", "service" or
     * "reminder".
     */
    public String getCategory() {
        return mCategory;
    }

    /**
     * Returns the constructor value unchanged. Every constant here passes the same boolean for
     * showLights and silentNotification, so this and isSilentNotification currently agree for each
     * one.
     */
    public boolean shouldShowLights() {
        return mShowLights;
    }

    /**
     * Set at construction with no setter. It is true for the urgent-response call and fall
     * constants and for the firmware available and started constants, and false for the rest.
     */
    public boolean isSilentNotification() {
        return mSilentNotification;
    }

    /**
     * Holds Notification flag bits; 0 means no extra bits. Callers need bitwise tests to check one
     * flag, because a constant may carry several combined.
     */
    public int getFlags() {
        return mFlags;
    }

    /**
     * Returns the amount of time to wait before auto-dismissing this notification, or null if none.
     */
    public Long getTimeoutAfter() {
        // Null for every constant except FiveStarCallEnded and FiveStarCallCancelled, which start
        // at 3,600,000 ms, unless setTimeoutAfter has changed it.
        return mTimeoutAfter;
    }

    /**
     * Sets the amount of time to wait before auto-dismissing this notification.
     */
    public void setTimeoutAfter(Long timeoutAfter) {
        // Passing null removes the timeout, so getTimeoutAfter reports none. The change affects
        // every later reader of this shared constant.
        mTimeoutAfter = timeoutAfter;
    }
    // endregion
}
