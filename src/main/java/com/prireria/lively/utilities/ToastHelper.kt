/*
 * Shows string-resource toasts by posting the work to the given Handler, so it runs on that
 * handler's thread whatever thread calls it; the text is rendered bold and enlarged two steps
 * through HTML.
 */
package com.prireria.lively.utilities

import android.content.Context
import android.os.Handler
import android.text.Html
import android.widget.Toast
import androidx.annotation.StringRes

class ToastHelper(
   private val context: Context,
   private val handler: Handler
) {

   fun showShortToast(@StringRes text: Int) = showToast(text, Toast.LENGTH_SHORT)

   fun showLongToast(@StringRes text: Int) = showToast(text, Toast.LENGTH_LONG)


   private fun showToast(@StringRes text: Int, duration: Int): Boolean
   {
      // Returns the result of post, which is false when the message could not be queued.
      return handler.post {
         val boldToast = Html.fromHtml("<b><big><big>${context.getString(text)}</big></big></b>", Html.FROM_HTML_MODE_LEGACY)
         Toast.makeText(context, boldToast, duration).show()
      }
   }
}
