/*
 * Asks the user to confirm removing the wearable. It sets up a toolbar with back navigation, fills
 * a card with an icon, a heading and two paragraphs, and wires two buttons. Cancel logs an
 * analytics event and closes the screen. Remove logs an event, asks the message sender to remove
 * the device, opens the tabbed screen and closes this one. All setup happens once in onCreate,
 * after the data-bound content view is set.
 */
package com.prireria.lively.settings.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.prireria.lively.BaseActivity;
import com.prireria.lively.R;
import com.prireria.lively.databinding.ActivityRemoveLivelyWearableConfirmationActivityBinding;
import com.prireria.lively.tabs.TabbedActivity;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.tracking.ViewLabel;
import com.prireria.logging.ILoggable;

public class RemoveLivelyWearableConfirmationActivity extends BaseActivity implements ILoggable {
    private ActivityRemoveLivelyWearableConfirmationActivityBinding mRemoveLivelyWearableConfirmationActivityBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        trace();
        super.onCreate(savedInstanceState);
        Analytics.trackView(ViewLabel.RemoveWearable);
        // The binding must exist before initializeContent and initializeButtons run, because both
        // read nested views from it.
        mRemoveLivelyWearableConfirmationActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_remove_lively_wearable_confirmation_activity);
        initializeToolbar();
        initializeContent();
        initializeButtons();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    private void initializeToolbar() {
        trace();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The default title is hidden because the custom toolbar_title text view shows the
            // heading instead.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.remove_lively_wearable_confirmation_title);
    }

    private void initializeContent() {
        trace();
        // The root view's context is used to resolve the icon tint colour.
        Context context = mRemoveLivelyWearableConfirmationActivityBinding.getRoot().getContext();
        ImageView icon = mRemoveLivelyWearableConfirmationActivityBinding.removeWearableHeader.cardHeaderIcon;
        icon.setImageResource(R.drawable.ic_wearable);
        icon.setColorFilter(ContextCompat.getColor(context, R.color.services_icon));
        TextView header = findViewById(R.id.card_header_title);
        header.setText(R.string.remove_lively_wearable_confirmation_title);
        // The card heading is centred.
        header.setGravity(Gravity.CENTER);

        TextView description = findViewById(R.id.card_body_description);
        description.setText(R.string.remove_lively_wearable_confirmation_second_paragraph);
        TextView details = findViewById(R.id.card_body_details);
        details.setText(R.string.remove_lively_wearable_confirmation_third_paragraph);
    }

    private void initializeButtons() {
        trace();
        Button secondaryButton = mRemoveLivelyWearableConfirmationActivityBinding.removeWearableActions.cardSecondaryButton;
        secondaryButton.setText(R.string.cancel);
        secondaryButton.setOnClickListener(v -> {
            trace();
            Analytics.trackEvent(Category.UserFlow, Action.CancelledWearableRemoval);
            finish();
        });

        Button primaryButton = mRemoveLivelyWearableConfirmationActivityBinding.removeWearableActions.cardPrimaryButton;
        primaryButton.setText(R.string.remove);
        primaryButton.setOnClickListener(v -> {
            trace();
            Analytics.trackEvent(Category.UserFlow, Action.ConfirmedWearableRemoval);
            // The removal request is sent before navigating away. This screen finishes only after
            // the tabbed screen has been started.
            removeLivelyWearable();
            launchTabbedActivity();
            finish();
        });
    }

    private void removeLivelyWearable() {
        trace();
        // Removal is delegated to the message sender provided by the base activity. This screen
        // does not wait for any result.
        getMessageSender().removeDevice();
    }

    private void launchTabbedActivity() {
        trace();
        Intent intent = new Intent(this, TabbedActivity.class);
        // CLEAR_TOP finishes any activities above an existing TabbedActivity in the task, so
        // pressing back does not return to the settings screens. NEW_TASK lets the start use a
        // matching existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
