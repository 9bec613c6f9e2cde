/*
 * Stand-in for the JitPack-only Supported-Picker-Dialogs library's SupportedDatePickerDialog (not on
 * Maven Central): the platform's date picker dialog, reporting the chosen date through its own
 * listener. The picker keeps the date so that it can be read.
 */
package com.ibotta.android.support.pickerdialogs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public class SupportedDatePickerDialog extends DatePickerDialog
{
    /** Told the date the user set; the month is zero-based. */
    public interface OnDateSetListener
    {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    public SupportedDatePickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth)
    {
        super(context, themeResId, (view, y, m, d) -> {
            if (listener != null)
            {
                listener.onDateSet(view, y, m, d);
            }
        }, year, monthOfYear, dayOfMonth);
    }
}
