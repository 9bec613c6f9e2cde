/*
 * Hands out AlertDialog builders preset to the app's AlertDialogTheme style.
 */
package com.prireria.lively.utilities

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.prireria.lively.R
import kotlin.jvm.JvmStatic

object LivelyAlertDialog
{
   // Lets Java callers invoke this directly on the class, without going through INSTANCE.
   @JvmStatic
   fun createDefaultThemedAlertDialog(context: Context): AlertDialog.Builder
   {
      return AlertDialog.Builder(context, R.style.AlertDialogTheme)
   }
}
