/*
 * Shows the urgent response upsell screen. The static starter opens it with an explicit intent
 * that carries no extras. onCreate records a view event, inflates the data-bound layout and wires
 * the done button, whose only action is to close the screen.
 */
package com.prireria.lively.upsell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass;
import com.prireria.lively.databinding.ActivityUrgentResponseUpsellBinding;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.ViewLabel;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

public class UrgentResponseUpsellActivity extends AdobeAnalyticsActivityBaseClass implements ILoggable {
    private ActivityUrgentResponseUpsellBinding urgentResponseUpsellBinding;

    public static void startActivity(Context context) {
        Log.trace(UrgentResponseUpsellActivity.class);

        Intent upsellIntent = new Intent(context, UrgentResponseUpsellActivity.class);
        context.startActivity(upsellIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        trace();

        super.onCreate(savedInstanceState);
        Analytics.trackView(ViewLabel.FallDetectionUpSell);
        // The binding is stored before initializeDoneButton runs, because that method reads the
        // done button from it.
        urgentResponseUpsellBinding = DataBindingUtil.setContentView(this, R.layout.activity_urgent_response_upsell);
        initializeDoneButton();
    }

    private void initializeDoneButton() {
        trace();

        urgentResponseUpsellBinding.urgentResponseUpsellDoneButton.setOnClickListener(v -> {
            trace();

            // No result is set, so finishing just pops this screen and returns nothing to the
            // caller.
            finish();
        });
    }
}
