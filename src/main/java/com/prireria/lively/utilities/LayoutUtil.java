/*
 * Looks up system bar heights in pixels from the platform's resources and theme, returning 0 when
 * the value cannot be found.
 */
package com.prireria.lively.utilities;

import android.content.Context;
import android.util.TypedValue;

/**
 * Heights of the system bars, for views laid out under them.
 */
public final class LayoutUtil
{
    private LayoutUtil()
    {
    }

    public static int getStatusBarHeight(Context context)
    {
        // The status bar height is read from the framework's dimen resource by name; getIdentifier
        // returns 0 when no such resource exists.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getActionBarHeight(Context context)
    {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true))
        {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
