/*
 * Stand-in for the support library's android.support.v4.view.ViewCompat (support-compat, not served here), which
 * the served GraphView 4.2.2 (the step history card's graph) still calls; an Android build's Jetifier would point it
 * at AndroidX. The one member GraphView calls, handing on to the platform.
 */
package android.support.v4.view;

import android.view.View;

public final class ViewCompat
{
    private ViewCompat()
    {
    }

    public static void postInvalidateOnAnimation(View view)
    {
        view.postInvalidateOnAnimation();
    }
}
