/*
 * Rejects an edit as a whole when any character of the inserted text is a surrogate (half of a
 * character outside the basic plane) or an "other symbol"; otherwise returning null keeps the
 * input unchanged.
 */
package com.prireria.lively.utilities

import android.text.InputFilter
import android.text.Spanned
import com.prireria.logging.ILoggable

class InputEmojiFilter : InputFilter, ILoggable
{
   override fun filter(
      source: CharSequence?,
      start: Int,
      end: Int,
      dest: Spanned?,
      dstart: Int,
      dend: Int
   ): CharSequence?
   {
      trace()

      source?.let {
         for (i in 0 until it.length)
         {
            val type = Character.getType(source[i])
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt())
            {
               // An empty replacement drops the entire inserted range, not only the offending
               // character.
               return ""
            }
         }
      }

      // null = accept the original character
      return null
   }
}
