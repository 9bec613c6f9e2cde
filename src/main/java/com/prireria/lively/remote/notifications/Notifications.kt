/*
 * Builds the app's notifications and the PendingIntents they open, and creates one notification
 * channel per AppNotificationChannel value on Android 8 and later. buildNotification turns an
 * AppNotification's resources, channel priority, lights, silence, timeout and flags into a
 * Notification. buildSetupStatusNotification first copies a setup status into
 * AppNotification.Setup and then calls buildNotification with a chosen channel. The wearable
 * connection notification is built separately, from the DeviceState's own icon and texts. Every
 * PendingIntent uses request code 0, so intents that match under Intent.filterEquals share one
 * PendingIntent.
 */
package com.prireria.lively.remote.notifications

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.Action
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.prireria.lively.MainActivity
import com.prireria.lively.R
import com.prireria.lively.fivestar.UrgentResponseCallActivity
import com.prireria.lively.profile.ProfileActivity
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus
import com.prireria.lively.remote.device.DeviceState
import com.prireria.lively.remote.setup.PhoneSetupStatusActivity
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

/**
 * Notification management.
 */
object Notifications {
  /**
   * setLights takes milliseconds, so this is 1000 ms on and, below, 3000 ms off.
   */
  private val LIGHT_ON_DURATION =
    TimeUnit.SECONDS.toMillis(1).toInt()
  private val LIGHT_OFF_DURATION =
    TimeUnit.SECONDS.toMillis(3).toInt()

  @JvmStatic
  fun initialize(application: Application) {
    // Channels exist only from API 26, so older devices skip this step.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return
    }
    val manager = application.getSystemService(android.app.NotificationManager::class.java)
    AppNotificationChannel.values().forEach {

      manager?.createNotificationChannel(
        NotificationChannel(
          it.id,
          application.getString(it.getName()),
          it.importance
        )
      )
    }
  }

  /**
   * Builds the Lively wearable connection status notification.
   *
   * @param context The context.
   * @param state The [DeviceState].
   * @param status The [LivelyWearableStatus].
   * @return The status notification.
   */
  @JvmStatic
  fun buildLivelyWearableConnectionNotification(
    context: Context,
    state: DeviceState,
    status: LivelyWearableStatus
  ): Notification {
    val appNotification = AppNotification.LivelyWearableConnection

    // The watchdog icon is used only when there is no device and no stored MAC address; every
    // other case uses the state's own icon.
    val icon = if (state == DeviceState.NoDevice && !status.hasMacAddress()) {
      AppNotification.Watchdog.icon
    } else {
      state.icon
    }
    // Only the Disconnected state is shown on the lock screen; every other state is hidden there.
    val visibility = if (state == DeviceState.Disconnected) {
      NotificationCompat.VISIBILITY_PUBLIC
    } else {
      NotificationCompat.VISIBILITY_SECRET
    }

    // setWhen(0) together with setShowWhen(false) keeps a timestamp off this status notification.
    return NotificationCompat.Builder(context, appNotification.channel.id)
      .setVisibility(visibility)
      .setPriority(appNotification.channel.priority)
      .setSmallIcon(icon)
      .setStyle(NotificationCompat.BigTextStyle())
      .setContentText(context.getText(state.longText))
      .setContentTitle(context.getText(state.title))
      .setContentIntent(Intents.createMainPendingIntent(context))
      .setWhen(0)
      .setShowWhen(false)
      .build()
  }

  @JvmStatic
  fun buildSetupStatusNotification(
    context: Context,
    status: PhoneSetupStatusNotification
  ): Notification {

    // These statuses are shown on the setup failure channel.
    val failureStatuses = listOf(
      PhoneSetupStatusNotification.Failed,
      PhoneSetupStatusNotification.PausedNetwork,
      PhoneSetupStatusNotification.PausedSim
    )

    // The channel id chosen here overrides AppNotification.Setup's own channel inside
    // buildNotification.
    val channelId = if (failureStatuses.contains(status)) {
      AppNotificationChannel.SetupFailure.id
    } else {
      AppNotificationChannel.Setup.id
    }

    // Texts and timeout are written through the AppNotification.Setup reference, and
    // buildNotification reads them back from it.
    val setupNotification = AppNotification.Setup.also {
      it.shortText = status.shortText
      it.longText = status.longText
      it.timeoutAfter = status.timeoutAfter
    }

    val pendingIntent = Intents.createPhoneSetupStatusPendingIntent(context)

    return buildNotification(
      context,
      setupNotification,
      pendingIntent,
      emptyList(),
      NotificationCompat.VISIBILITY_PUBLIC,
      channelId
    )
  }

  /**
   * Cancels by the same tag and id that the notification was shown with; a different tag would
   * leave it in place.
   */
  @JvmStatic
  fun clearUserActionNeededNotification(context: Context) {
    NotificationManagerCompat.from(context).cancel(
      AppNotification.UserActionNeeded.tag,
      AppNotification.UserActionNeeded.id
    )
  }

  /**
   * Builds a status notification.
   *
   * @param context The context.
   * @param pendingIntent The [PendingIntent] which should be fired when notification is clicked.
   * @param actions A list of [Action] buttons which are displayed at the bottom of the
   * notification.
   * @return The status notification.
   */
  @JvmStatic
  @JvmOverloads
  fun buildNotification(
    context: Context,
    appNotification: AppNotification,
    pendingIntent: PendingIntent?,
    actions: List<Action>,
    visibility: Int,
    channelId: String? = null
  ): Notification {

    // An explicit channelId wins; otherwise the notification's own channel is used.
    val notificationChannelId = channelId ?: appNotification.channel.id
    val icon = appNotification.icon
    val title = context.getString(appNotification.title)
    // A resource id of 0 or less means no short text, so the content text and ticker are not set.
    val shortText: String? =
      if (appNotification.shortText <= 0) null else context.getString(appNotification.shortText)
    val longText = context.getString(appNotification.longText)
    val category = appNotification.category
    // On API 26 and later the channel's importance governs; this priority matters only on older
    // versions.
    val priority = appNotification.channel.priority
    val showLights = appNotification.shouldShowLights()
    val silent = appNotification.isSilentNotification()
    val flags = appNotification.flags

    // Dismiss the notification after timeoutAfter. Null keeps it until the user dismisses it.
    val timeoutAfter: Long? = appNotification.timeoutAfter

    val builder = NotificationCompat.Builder(context, notificationChannelId)
      .setSmallIcon(icon)
      .setContentTitle(title)
      .setVisibility(visibility)
      .setPriority(priority)
      .setCategory(category)
      .setSilent(silent)
      .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(longText))

    if (shortText != null) {
      builder
        .setContentText(shortText)
        .setTicker(shortText)
    }

    pendingIntent?.let {
      builder.setContentIntent(it)
    }

    if (showLights) {
      // Turn on light.
      builder.setLights(
        ContextCompat.getColor(
          context,
          R.color.accent
        ),
        LIGHT_ON_DURATION,
        LIGHT_OFF_DURATION
      )
    }

    // Add notification actions.
    if (actions.isNotEmpty()) {
      actions.forEach {
        builder.addAction(it)
      }
    }

    if (timeoutAfter != null) {
      builder.setTimeoutAfter(timeoutAfter)
    }

    // The builder sets no flags of its own here; the next line replaces them with
    // appNotification.flags.
    val notification = builder.build()
    // Plain assignment, not OR, so the flags on the built notification become exactly
    // appNotification.flags.
    notification.flags = flags
    return notification
  }

  /**
   * Create [NotificationCompat.Builder] intents.
   */
  object Intents {
    /**
     * Creates a [PendingIntent] which will launch the MainActivity.
     *
     * @param context The context.
     * @return The intent.
     */
    @JvmStatic
    fun createMainPendingIntent(context: Context): PendingIntent {
      // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent is reused
      // and its extras are updated. FLAG_IMMUTABLE satisfies the mutability flag that Android 12
      // requires.
      return PendingIntent.getActivity(
        context,
        0,
        Intent(
          Intent.ACTION_MAIN,
          null,
          context,
          MainActivity::class.java
        ),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    }

    /** Creates a PendingIntent that launches the emergency profile activity with
     * FLAG_UPDATE_CURRENT and FLAG_IMMUTABLE.
     */
    @JvmStatic
    fun createEmergencyProfilePendingIntent(context: Context): PendingIntent {
      return PendingIntent.getActivity(
        context,
        0,
        ProfileActivity.getLaunchIntent(context),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    }

    @JvmStatic
    fun createPhoneSetupStatusPendingIntent(context: Context): PendingIntent {
      return PendingIntent.getActivity(
        context,
        0,
        Intent(
          context,
          PhoneSetupStatusActivity::class.java
        ),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    }

    /** Creates a PendingIntent that launches the urgent response call activity with
     * FLAG_CANCEL_CURRENT and FLAG_IMMUTABLE.
     */
    @JvmStatic
    fun createFiveStarPendingIntent(context: Context): PendingIntent {
      // FLAG_CANCEL_CURRENT voids any earlier matching PendingIntent, so a notification still
      // holding the old one can no longer launch the activity.
      return PendingIntent.getActivity(
        context,
        0,
        Intent(
          context,
          UrgentResponseCallActivity::class.java
        ),
        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    }

    /** Creates a PendingIntent that launches the urgent response call activity with
     * FLAG_CANCEL_CURRENT and FLAG_IMMUTABLE.
     */
    @JvmStatic
    fun createFiveStarPendingIntent(context: Context, action: String): PendingIntent {
      // The action takes part in intent matching, so each distinct action yields its own
      // PendingIntent despite the shared request code 0.
      return PendingIntent.getActivity(
        context,
        0,
        Intent(
          action,
          null,
          context,
          UrgentResponseCallActivity::class.java
        ),
        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    }
  }
}
