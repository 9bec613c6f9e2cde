/*
 * Stand-in for the support library's android.support.v4.widget.EdgeEffectCompat (support-core-ui, not served
 * here), which the served GraphView 4.2.2 (the step history card's graph) still calls; an Android build's Jetifier
 * would point it at AndroidX. The members GraphView calls, handing on to the platform's EdgeEffect.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat
{
    private final EdgeEffect mEdgeEffect;

    public EdgeEffectCompat(Context context)
    {
        mEdgeEffect = new EdgeEffect(context);
    }

    public void setSize(int width, int height)
    {
        mEdgeEffect.setSize(width, height);
    }

    public boolean isFinished()
    {
        return mEdgeEffect.isFinished();
    }

    public boolean onPull(float deltaDistance)
    {
        mEdgeEffect.onPull(deltaDistance);
        return true;
    }

    public boolean onRelease()
    {
        mEdgeEffect.onRelease();
        return mEdgeEffect.isFinished();
    }

    public boolean draw(Canvas canvas)
    {
        return mEdgeEffect.draw(canvas);
    }
}
