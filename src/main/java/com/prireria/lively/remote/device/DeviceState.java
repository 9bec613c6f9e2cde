/*
 * Lists the device states shown in the service notification, each with a numeric id, an icon
 * drawable and title, short and long text string resources. Only Connected uses the connected
 * icon. Connecting and Disconnected share the same title and texts. NoDevice uses one resource for
 * both its short and long text. equals compares ids.
 */
package com.prireria.lively.remote.device;

import com.prireria.lively.R;

public enum DeviceState {
    NoDevice(1,
            R.drawable.ic_notification_disconnected,
            R.string.service_notification_title_no_device,
            R.string.service_notification_long_text_no_device_nice,
            R.string.service_notification_long_text_no_device_nice),
    Connecting(2,
            R.drawable.ic_notification_disconnected,
            R.string.service_notification_title_disconnected,
            R.string.service_notification_text_disconnected,
            R.string.service_notification_long_text_disconnected),
    Connected(3,
            R.drawable.ic_notification_connected,
            R.string.service_notification_title_connected,
            R.string.service_notification_text_connected,
            R.string.service_notification_long_text_connected),
    UpdatingFirmware(4,
            R.drawable.ic_notification_disconnected,
            R.string.service_notification_title_updating_firmware,
            R.string.service_notification_text_updating_firmware,
            R.string.service_notification_long_text_updating_firmware),
    Disconnected(5,
                 R.drawable.ic_notification_disconnected,
                 R.string.service_notification_title_disconnected,
                 R.string.service_notification_text_disconnected,
                 R.string.service_notification_long_text_disconnected);

    /**
     * Ids run from 1 to 5 in declaration order and are unique, which equals relies on.
     */
    private final int mId;
    private final int mIcon;
    private final int mTitle;
    private final int mShortText;
    private final int mLongText;

    DeviceState(final int id,
                final int icon,
                final int title,
                final int shortText,
                final int longText) {
        mId = id;
        mIcon = icon;
        mTitle = title;
        mShortText = shortText;
        mLongText = longText;
    }

    public int getId() {
        return mId;
    }

    public int getIcon() {
        return mIcon;
    }

    public int getTitle() {
        return mTitle;
    }

    public int getShortText() {
        return mShortText;
    }

    public int getLongText() {
        return mLongText;
    }

    /**
     * This takes a DeviceState parameter, so it overloads Object.equals rather than overriding it,
     * and is chosen only when the argument's static type is DeviceState. A null argument throws
     * NullPointerException from getId.
     */
    public boolean equals(final DeviceState deviceState) {
        return mId == deviceState.getId();
    }
}
