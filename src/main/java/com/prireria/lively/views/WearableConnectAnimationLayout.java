package com.prireria.lively.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.prireria.lively.databinding.ContentDeviceCardConnectionBinding;
import com.prireria.logging.ILoggable;

/**
 * The device card's picture of the wearable connecting to the phone
 * (content_device_card_connection): the first time it is shown, the dots light up from the phone
 * to the wearable and a pulse spreads round it; then the listener is told.
 */
public class WearableConnectAnimationLayout extends FrameLayout implements ILoggable
{
    private static final long STEP_DURATION_MILLISECONDS = 250;

    /**
     * Told when the initial animation has ended.
     */
    public interface IAnimationListener
    {
        void onAnimationEnd();
    }

    private ContentDeviceCardConnectionBinding mBinding;
    private IAnimationListener mAnimationListener;
    private boolean mInitialAnimationStarted;

    public WearableConnectAnimationLayout(Context context)
    {
        super(context);
        init(context);
    }

    public WearableConnectAnimationLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public WearableConnectAnimationLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        mBinding = ContentDeviceCardConnectionBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setAnimationListener(IAnimationListener animationListener)
    {
        trace();
        mAnimationListener = animationListener;
    }

    /**
     * Plays the initial animation the first time it is called; later calls do nothing.
     */
    public void startDeviceInitialAnimationOnce()
    {
        trace();
        if (mInitialAnimationStarted)
        {
            return;
        }
        mInitialAnimationStarted = true;

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(
                fadeIn(mBinding.leftDotImageView),
                fadeIn(mBinding.leftBigDotImageView),
                fadeIn(mBinding.rightBigDotImageView),
                fadeIn(mBinding.rightDotImageView),
                fadeIn(mBinding.pulseAnimationImageView));
        animatorSet.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                trace();
                IAnimationListener animationListener = mAnimationListener;
                if (animationListener != null)
                {
                    animationListener.onAnimationEnd();
                }
            }
        });
        animatorSet.start();
    }

    private static Animator fadeIn(View view)
    {
        view.setAlpha(0f);
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(STEP_DURATION_MILLISECONDS);
    }
}
