/*
 * Renders the step count card. The constructor sets the fixed header texts, the icon and a refresh
 * button, and keeps the description text view and its format string. bindViewHolder then writes
 * the card's daily total into that view each time the card is bound. The refresh button only
 * requests a device data sync.
 */
package com.prireria.lively.tabs.cards.stepcount;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentCardHeaderValueDescriptionBinding;
import com.prireria.lively.databinding.ContentCardSecondaryIconActionsBinding;
import com.prireria.lively.databinding.ContentStepCountCardBinding;
import com.prireria.lively.remote.device.DeviceDataSyncReceiver;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.logging.ILoggable;

public class StepCountCardViewHolder extends CardViewHolder implements ILoggable {

    /**
     * Kept as fields because bindViewHolder can run many times per holder, while the constructor
     * runs once.
     */
    private final TextView mCardHeaderDescriptionTextView;
    private final String mDescriptionValueFormat;
    private final Context mContext;

    public StepCountCardViewHolder(ContentStepCountCardBinding cardBinding) {
        super(cardBinding.getRoot());
        trace();

        mContext = cardBinding.getRoot().getContext();

        ContentCardHeaderValueDescriptionBinding headerWithDescriptionBinding =
                cardBinding.stepCountCardHeader;
        headerWithDescriptionBinding.cardHeaderIconImage.setImageResource(
                R.drawable.ic_steps);
        headerWithDescriptionBinding.cardHeaderTitleText.setText(R.string.card_step_count_title);
        headerWithDescriptionBinding.cardHeaderDescriptionLabelText.setText(
                R.string.card_step_count_description_label);

        mCardHeaderDescriptionTextView = headerWithDescriptionBinding.cardHeaderDescriptionValueText;
        // Loaded once here so each bind only formats; the format receives a single int, the daily
        // step count.
        mDescriptionValueFormat =
                mContext.getString(R.string.card_step_count_description_value_format);

        // Initialize refresh steps button
        ContentCardSecondaryIconActionsBinding stepCountCardActionsBinding =
                cardBinding.stepCountCardActions;
        stepCountCardActionsBinding.cardSecondaryIconButtonText.setText(
                R.string.refresh_steps);
        stepCountCardActionsBinding.cardSecondaryIconButtonText.setTextColor(
                ContextCompat.getColor(mContext, R.color.button_secondary_text));
        stepCountCardActionsBinding.cardSecondaryIconButtonText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_replay, 0, 0, 0);
        // A tap logs an analytics event and sends a sync request through DeviceDataSyncReceiver.
        // The displayed text is not touched here, only on a later bind.
        stepCountCardActionsBinding.cardSecondaryIconButton.setOnClickListener(view -> {
            Analytics.trackEvent(Category.UserFlow, Action.SyncedFromStepCard);
            trace();
            DeviceDataSyncReceiver.sendDataSyncRequest(mContext);
        });
    }

    // Update view with data from card
    @Override
    public void bindViewHolder(ICard card) {
        trace();
        // Cards of any other type are ignored, which leaves the previous text in place.
        if (card instanceof StepCountCard) {
            StepCountCard stepCountCard = (StepCountCard) card;
            // With a format such as "%d" and a total of 4321, the text would read 4321.
            // String.format applies the default locale.
            String description = String.format(mDescriptionValueFormat,
                    stepCountCard.getDailyStepCount());
            mCardHeaderDescriptionTextView.setText(description);
        }
    }
}
