/*
 * Shows a screen that plays a frame animation of the battery change steps and closes when its done
 * button is pressed. onCreate records a view event, inflates the layout through data binding and
 * stores the binding, then starts the animation and wires the button; both helpers read their
 * views from that binding, so they must run after it is set.
 */
package com.prireria.lively.tabs.home;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass;
import com.prireria.lively.databinding.ActivityBatteryChangeInstructionsBinding;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.ViewLabel;
import com.prireria.logging.ILoggable;

/**
 * Displays battery change instructions to the user.
 */
public class BatteryChangeInstructionsActivity extends AdobeAnalyticsActivityBaseClass implements ILoggable
{
    private ActivityBatteryChangeInstructionsBinding mBatteryChangeInstructionsBinding;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        trace();

        // super.onCreate runs before any view work, as Android requires of activities.
        super.onCreate(savedInstanceState);
        Analytics.trackView(ViewLabel.BatteryChangeInstructions);

        mBatteryChangeInstructionsBinding = DataBindingUtil.setContentView(this, R.layout.activity_battery_change_instructions);
        initializeAnimation();
        initializeDoneButton();
    }

    private void initializeAnimation()
    {
        trace();

        // The cast relies on the drawable set on this image by the layout being an
        // AnimationDrawable; start() then begins cycling its frames.
        final ImageView animationImage = mBatteryChangeInstructionsBinding.batteryChangeInstructionsAnimation;
        ((AnimationDrawable) animationImage.getDrawable()).start();
    }

    private void initializeDoneButton()
    {
        trace();

        mBatteryChangeInstructionsBinding.batteryChangeInstructionsDoneButton.setOnClickListener((view) ->
        {
            trace();
            // finish closes only this activity, so the user returns to the screen that launched
            // it.
            finish();
        });
    }
}
