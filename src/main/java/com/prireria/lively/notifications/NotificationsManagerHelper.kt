/*
 * Answers notification questions for the app by combining the app-wide switch from
 * NotificationManagerCompat with per-channel importance from the platform NotificationManager, and
 * opens the app's system notification settings. A channel counts as disabled when its importance
 * is IMPORTANCE_NONE. If the platform manager lookup returns null, the channel checks see no
 * channels, so all channels count as enabled and the disabled list is empty. Each public method
 * calls trace first.
 */
package com.prireria.lively.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

import com.prireria.logging.ILoggable

class NotificationsManagerHelper(context: Context) : INotificationsManagerHelper, ILoggable {

    private val APP_NOTIFICATIONS_SETTINGS = "android.settings.APP_NOTIFICATIONS_SETTINGS"
    private val APP_PACKAGE = "app_package"
    private val APP_UID = "app_uid"

    private var mNotificationManagerCompat: NotificationManagerCompat =
        NotificationManagerCompat.from(context)

    private var mContext: Context = context

    private var mNotificationManager: NotificationManager? =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

    override fun isNotificationsAllowed(): Boolean {
        trace()
        return mNotificationManagerCompat.areNotificationsEnabled()
    }

    override fun areNotificationsFullyEnabled(): Boolean {
        trace()

        when {
            // On API 26 and above, full enablement needs both the app switch and every channel;
            // earlier versions check only the app switch.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> return (mNotificationManagerCompat.areNotificationsEnabled()
                    && areAllNotificationsChannelsEnabled())
            else -> return mNotificationManagerCompat.areNotificationsEnabled()
        }
    }

    override fun goToSettings() {
        trace()
        val intent = Intent()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.packageName)
        } else {
            // Below API 26 the action and extras are given as raw strings, and the app uid is sent
            // along with the package name.
            intent.action = APP_NOTIFICATIONS_SETTINGS
            intent.putExtra(APP_PACKAGE, mContext.packageName)
            intent.putExtra(APP_UID, mContext.applicationInfo.uid)
        }

        mContext.startActivity(intent)
    }

    override fun areAllNotificationsChannelsEnabled(): Boolean {
        trace()

        // Returns false at the first channel found with importance IMPORTANCE_NONE.
        mNotificationManager?.notificationChannels?.forEach {
            if (it.importance == NotificationManagerCompat.IMPORTANCE_NONE) {
                return false
            }
        }

        return true
    }

    override fun getDisabledNotificationChannelNames(): List<String> {
        trace()

        val disabledChannelNames = ArrayList<String>()

        mNotificationManager?.notificationChannels?.forEach {
            if (it.importance == NotificationManagerCompat.IMPORTANCE_NONE) {
                disabledChannelNames.add(it.name as String)
            }
        }

        // toList returns a read-only copy, so callers cannot change the working list.
        return disabledChannelNames.toList()
    }
}
