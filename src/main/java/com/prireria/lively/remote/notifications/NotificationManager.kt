package com.prireria.lively.remote.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.Action
import androidx.core.app.NotificationManagerCompat
import kotlin.jvm.JvmStatic

/**
 * The private constructor makes create() the only way to get an instance.
 */
abstract class NotificationManager private constructor(
  /**
   * The context.
   */
  protected val context: Context
) {

  private class NotificationManagerImpl(context: Context) : NotificationManager(context) {

    /**
     * Shows a notification.
     *
     * @param notification The notification to show.
     */
    override fun showNotification(notification: AppNotification) {
      // Posts with no content intent and no actions, so tapping it opens nothing.
      showNotification(
        notification,
        null,
        emptyList()
      )
    }

    /**
     * Shows a notification.
     *
     * @param notification The notification to show.
     * @param pendingIntent The [PendingIntent] which should be fired when notification is clicked.
     */
    override fun showNotification(notification: AppNotification, pendingIntent: PendingIntent) {
      showNotification(
        notification,
        pendingIntent,
        emptyList()
      )
    }

    override fun showNotification(
      notification: AppNotification,
      pendingIntent: PendingIntent?,
      actions: List<Action>
    ) {
      // Always VISIBILITY_PUBLIC. Posting under the AppNotification's tag and id lets
      // cancelNotification remove it.
      showNotification(
        notification.tag,
        notification.id,
        Notifications.buildNotification(
          context,
          notification,
          pendingIntent,
          actions,
          NotificationCompat.VISIBILITY_PUBLIC
        )
      )
    }

    /**
     * Shows a notification.
     *
     * @param tag The notification tag.
     * @param id The notification ID.
     * @param notification The notification to show.
     */
    override fun showNotification(tag: String?, id: Int, notification: Notification) {
      // Posting again with the same tag and id replaces the earlier notification instead of adding
      // another.
      NotificationManagerCompat.from(context).notify(
        tag,
        id,
        notification
      )
    }

    /**
     * Shows a notification.
     *
     * @param id The notification ID.
     * @param notification The notification to show.
     */
    override fun showNotification(id: Int, notification: Notification) {
      // With a null tag, only a cancel with a null tag and this id removes it.
      NotificationManagerCompat.from(context).notify(
        null,
        id,
        notification
      )
    }

    /**
     * Matches only a notification posted with this same tag and id.
     */
    override fun cancelNotification(notification: AppNotification) {
      NotificationManagerCompat.from(context).cancel(
        notification.tag,
        notification.id
      )
    }
  }

  /**
   * Shows a notification.
   *
   * @param notification The notification to show.
   */
  abstract fun showNotification(notification: AppNotification)

  /**
   * Shows a notification.
   *
   * @param notification The notification to show.
   * @param pendingIntent The [PendingIntent] which should be fired when notification is clicked.
   */
  abstract fun showNotification(notification: AppNotification, pendingIntent: PendingIntent)
  /**
   * A null pendingIntent leaves the notification with no tap action.
   */
  abstract fun showNotification(
    notification: AppNotification,
    pendingIntent: PendingIntent?,
    actions: List<Action>
  )

  /**
   * Shows a notification.
   *
   * @param tag The notification tag.
   * @param id The notification ID.
   * @param notification The notification to show.
   */
  abstract fun showNotification(tag: String?, id: Int, notification: Notification)

  /**
   * Shows a notification.
   *
   * @param id The notification ID.
   * @param notification The notification to show.
   */
  abstract fun showNotification(id: Int, notification: Notification)
  abstract fun cancelNotification(notification: AppNotification)

  /**
   * [NotificationManager] factory.
   */
  companion object {
    /**
     * Creates a [NotificationManager] instance.
     *
     * @param context The context.
     * @return The manager.
     */
    @JvmStatic
    fun create(context: Context): NotificationManager {
      // Returns a new instance on every call, holding the given context.
      return NotificationManagerImpl(context)
    }
  }
}
