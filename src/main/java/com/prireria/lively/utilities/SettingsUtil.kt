/*
 * Opens the system's app-details settings screen for this package and records a tracking event
 * first.
 */
package com.prireria.lively.utilities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.prireria.lively.tracking.Action
import com.prireria.lively.tracking.Analytics
import com.prireria.lively.tracking.Category

class SettingsUtil
{
   companion object
   {
      fun openAppSettings(context: Context)
      {
         Analytics.trackEvent(Category.UserFlow, Action.LaunchedDataSettings)
         // Builds a package-scheme URI from the app's own package name, which tells the details
         // screen which app to show.
         val packageUri = Uri.fromParts("package", context.packageName, null)

         // NEW_TASK allows the launch to work from a non-Activity Context, such as the application
         // context.
         val settingsAppIntent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(packageUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

         context.startActivity(settingsAppIntent)
      }
   }
}
