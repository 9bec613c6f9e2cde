/*
 * Builds one urgent-response widget's RemoteViews from stored authentication and account state,
 * choosing both its image and the PendingIntent fired on tap. With successful authentication and
 * an active subscription, a tap goes straight to RemoteService when the core is available, or
 * otherwise to the BYOD call activity. With successful authentication and no subscription, a tap
 * opens HealthAndSafetyActivity on the learn-more URL. Started, failed or paused authentication,
 * and any other value, open the failed-activation screen. UrgentResponseWidget.onUpdate calls this
 * once per widget id.
 */
@file:JvmName("UrgentResponseWidgetKt")

package com.prireria.lively.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.prireria.lively.R
import com.prireria.lively.core.CoreValidator
import com.prireria.lively.fivestar.UrgentResponseFailedActivationActivity
import com.prireria.lively.remote.RemoteService
import com.prireria.lively.remote.database.preferences.IPreferenceStorage
import com.prireria.lively.remote.setup.AuthenticationStatus
import com.prireria.lively.webview.HealthAndSafetyActivity

import timber.log.Timber

/**
 * Replaces the whole view for appWidgetId, so the image and click target set here are the widget's
 * complete state after the call.
 */
fun updateAppWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    preferenceStorage: IPreferenceStorage
) {
    Timber.i("Update Widget Called!")

    // Construct the RemoteViews object
    val views = RemoteViews(context.packageName, R.layout.emergency_response_widget)
    // Only the subscription flag is used in the decision. The rest is logged.
    val accountStatus = preferenceStorage.getAccountStatus()
    Timber.i("Update Widget Status -> %s", accountStatus)

    // Any value not named in the branches below falls to the else case.
    val authenticationStatus = preferenceStorage.getAuthenticationStatus().value
    val clickPendingIntent = when (authenticationStatus) {
        AuthenticationStatus.Success -> {
            Timber.i("Update Widget -> authentication successful ")
            if (accountStatus.isFiveStarSubscriptionActive) {
                Timber.i("Update Widget -> hasFiveStar Subscription is active!")
                // Picks the delivery path. A service PendingIntent is used with the core, and an
                // activity PendingIntent through the BYOD activity without it.
                val urgentButtonLongIntent = if (CoreValidator.isCoreAvailable()) {
                    Intent(context, RemoteService::class.java).apply {
                        action = UrgentResponseWidget.URGENT_BUTTON_LONG_ACTION
                    }.let { intent ->
                        PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    }
                } else {
                    Intent(context, UrgentResponseWidgetByodCallActivity::class.java).apply {
                        action = UrgentResponseWidget.URGENT_BUTTON_LONG_ACTION
                        // Keeps the short-lived call activity out of the recent-tasks list.
                        flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    }.let { intent ->
                        PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    }
                }
                // Sets the image by reflection on the container, using the enabled artwork only on
                // this path.
                views.setInt(R.id.appWidgetContainer, "setImageResource", R.drawable.ic_urgent_response_app_widget)
                urgentButtonLongIntent
            } else {
                Timber.i("Update Widget -> hasFiveStar Subscription is disabled!")
                val healthSafetyIntent = Intent(context, HealthAndSafetyActivity::class.java).apply {
                    // HealthAndSafetyActivity reads the page to show from this extra.
                    putExtra(UrgentResponseWidget.KEY_URL, UrgentResponseWidget.LEARN_MORE_URL)
                }
                // FLAG_UPDATE_CURRENT with request code 0 means a matching existing PendingIntent
                // has its extras replaced rather than kept stale.
                val healthSafetyPendingIntent: PendingIntent =
                    PendingIntent.getActivity(context, 0, healthSafetyIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                views.setInt(R.id.appWidgetContainer, "setImageResource", R.drawable.ic_urgent_response_app_widget_disabled)
                healthSafetyPendingIntent
            }
        }
        // Each of these states gets the disabled image and leads to the failed-activation screen.
        AuthenticationStatus.Started, AuthenticationStatus.Failed, AuthenticationStatus.PausedNetwork, AuthenticationStatus.PausedSim -> {
            Timber.i("Update Widget -> authentication Started or Failed or PausedNetwork or PausedSim occurred!")
            val urgentResponseFailedActivationIntent: Intent = Intent(context, UrgentResponseFailedActivationActivity::class.java)
            val urgentResponseFailedActivationPendingIntent: PendingIntent =
                PendingIntent.getActivity(context, 0, urgentResponseFailedActivationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            views.setInt(R.id.appWidgetContainer, "setImageResource", R.drawable.ic_urgent_response_app_widget_disabled)
            urgentResponseFailedActivationPendingIntent
        }
        else -> {
            // Unlike the named states, this branch leaves the image at whatever the layout or an
            // earlier update set.
            Timber.i("Update Widget Status Unknown!")
            val urgentResponseFailedActivationIntent: Intent = Intent(context, UrgentResponseFailedActivationActivity::class.java)
            val pendingIntent: PendingIntent =
                PendingIntent.getActivity(context, 0, urgentResponseFailedActivationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            pendingIntent
        }
    }
    // Attach an on-click listener to the appwidget
    views.setOnClickPendingIntent(R.id.appWidgetContainer, clickPendingIntent)
    // Instruct the widget manager to update the widget
    appWidgetManager.updateAppWidget(appWidgetId, views)
    // Tells the host that data behind the widgetParent view has changed.
    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widgetParent)
}
