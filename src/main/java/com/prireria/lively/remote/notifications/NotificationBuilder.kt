package com.prireria.lively.remote.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat.Action
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus
import com.prireria.lively.remote.device.DeviceState
import kotlin.jvm.JvmStatic

/**
 * The private constructor makes create() the only way to get an instance, and
 * NotificationBuilderImpl the only subclass.
 */
abstract class NotificationBuilder private constructor(
  /**
   * The context.
   */
  protected val context: Context
) {
  /**
   * Every method passes the stored context straight to Notifications. The builder adds no state or
   * logic of its own.
   */
  private class NotificationBuilderImpl(
    context: Context
  ) : NotificationBuilder(context) {
    override fun buildLivelyWearableStatusNotification(
      state: DeviceState,
      status: LivelyWearableStatus
    ): Notification = Notifications.buildLivelyWearableConnectionNotification(
      context,
      state,
      status
    )

    override fun buildSetupStatusNotification(status: PhoneSetupStatusNotification): Notification =
      Notifications.buildSetupStatusNotification(
        context,
        status
      )

    /**
     * The visibility is passed through unchanged, unlike NotificationManager.showNotification,
     * which always uses VISIBILITY_PUBLIC.
     */
    override fun buildNotification(
      appNotification: AppNotification,
      pendingIntent: PendingIntent?,
      actions: List<Action>,
      visibility: Int
    ): Notification = Notifications.buildNotification(
      context,
      appNotification,
      pendingIntent,
      actions,
      visibility
    )
  }

  /**
   * Builds a notification.
   *
   * @param appNotification The notification to build.
   * @param pendingIntent The [PendingIntent] which should be fired when notification is clicked.
   * @param actions The notification actions.
   * @param visibility The notification visibility.
   * @return The notification.
   */
  abstract fun buildNotification(
    appNotification: AppNotification,
    pendingIntent: PendingIntent?,
    actions: List<Action>,
    visibility: Int
  ): Notification

  /**
   * The channel depends on the status: failed and paused statuses go to the setup failure channel,
   * all others to the setup channel.
   */
  abstract fun buildSetupStatusNotification(status: PhoneSetupStatusNotification): Notification
  /**
   * Uses the DeviceState icon and texts. Only a disconnected state is shown on the lock screen.
   */
  abstract fun buildLivelyWearableStatusNotification(
    state: DeviceState,
    status: LivelyWearableStatus
  ): Notification

  /**
   * [NotificationBuilder] factory.
   */
  companion object {
    /**
     * Creates a [NotificationBuilder] instance.
     *
     * @param context The context.
     * @return The builder.
     */
    @JvmStatic
    fun create(context: Context): NotificationBuilder = NotificationBuilderImpl(context)
  }
}
