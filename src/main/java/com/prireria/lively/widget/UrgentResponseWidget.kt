/*
 * Keeps every placed urgent-response widget current. On an update it hands each widget id,
 * together with preference storage obtained lazily, to updateAppWidget, which builds the views and
 * the tap target. onReceive lets the base class dispatch the broadcast first. For
 * ACTION_APPWIDGET_UPDATE it then looks up every id bound to this provider and runs onUpdate on
 * those as well.
 */
package com.prireria.lively.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.prireria.lively.remote.database.DatabaseComponentFactory
import com.prireria.lively.remote.database.preferences.IPreferenceStorage

import timber.log.Timber

class UrgentResponseWidget : AppWidgetProvider() {

    companion object {
        /**
         * Extra key under which LEARN_MORE_URL is passed to HealthAndSafetyActivity.
         */
        const val KEY_URL: String = "key_url"
        const val LEARN_MORE_URL = "https://www.vendor.example/services-apps/urgent-response-mobile"
        /**
         * Action set on both the RemoteService intent and the BYOD activity intent, which is how
         * each recognises a widget tap.
         */
        const val URGENT_BUTTON_LONG_ACTION: String = "com.prireria.lively.remote.action.URGENT_BUTTON_LONG"
    }

    /**
     * Read once per provider instance, on its first use, and reused for every widget id passed to
     * onUpdate (the database exists only once the application's onCreate has run).
     */
    private val preferenceStorage: IPreferenceStorage by lazy { DatabaseComponentFactory.getPreferenceStorage() }

    /**
     * Each id is rebuilt independently from the same storage snapshot source, so every instance
     * shows the same state.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Timber.i("UR Widget onUpdate() Called!")
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId, preferenceStorage)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        Timber.i("onReceive called")
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            Timber.i("onReceive called")
            val mgr = AppWidgetManager.getInstance(context)
            // Covers all instances of this provider, not only the ids carried in the broadcast.
            val cn = ComponentName(context, UrgentResponseWidget::class.java)
            onUpdate(context, mgr, mgr.getAppWidgetIds(cn))
            return
        }
    }
}
