/*
 * Builds the fixed content of the Fall Detection Off card and routes its primary button to one of
 * two screens. The constructor sets all text, icons and tints once. bindViewHolder only logs, so
 * the view does not change with the card it is bound to. When the button is clicked, it reads the
 * wearable status from preference storage at that moment instead of asking the card.
 */
package com.prireria.lively.tabs.cards.falldetectionoff;

import android.content.Context;
import android.text.Html;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentCardHeaderStatusTextDescriptionBinding;
import com.prireria.lively.databinding.ContentFallDetectionOffBinding;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.models.LivelyWearableStatus;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.upsellscreens.falldetectionhelp.FallDetectionHelpActivity;
import com.prireria.lively.tabs.upsellscreens.falldetectionunpaired.FallDetectionUnpairedActivity;
import com.prireria.logging.ILoggable;

/**
 * The view holder for a card alert in the landing page adapter when the FallDetection service is
 * off due to not being paired or due to the wearable being in the wrong orientation.
 */
public class FallDetectionOffCardViewHolder extends CardViewHolder implements ILoggable
{
    /**
     * Kept as a field because the button listener uses it to start activities.
     */
    private final Context context;
    private final Button mCardPrimaryButton;

    public FallDetectionOffCardViewHolder(ContentFallDetectionOffBinding dataBinding)
    {
        super(dataBinding.getRoot());
        trace();

        context = dataBinding.getRoot().getContext();
        ContentCardHeaderStatusTextDescriptionBinding fallDetectionOffCardHeaderBinding = dataBinding.fallDetectionOffCardHeader;

        fallDetectionOffCardHeaderBinding.cardHeaderIconImage.setImageResource(R.drawable.ic_fall_on);
        fallDetectionOffCardHeaderBinding.cardHeaderIconImage.setColorFilter(ContextCompat.getColor(context, R.color.services_icon));
        fallDetectionOffCardHeaderBinding.cardHeaderDescriptionText.setText(R.string.card_fall_detection_description);

        // The status string goes through Html.fromHtml, so markup in the resource is rendered as
        // styled text.
        fallDetectionOffCardHeaderBinding.cardHeaderStatusLabel.setText(Html.fromHtml(context.getResources().getString(R.string.card_fall_detection_status_off)));
        fallDetectionOffCardHeaderBinding.cardHeaderTitleText.setText(R.string.card_fall_detection_title);
        fallDetectionOffCardHeaderBinding.cardHeaderStatusIcon.setImageResource(R.drawable.ic_cancel);
        // The danger tint on the cancel icon matches the off status label above.
        fallDetectionOffCardHeaderBinding.cardHeaderStatusIcon.setColorFilter(ContextCompat.getColor(context, R.color.danger));

        mCardPrimaryButton = dataBinding.fallDetectionOffCardActions.cardPrimaryButton;
        mCardPrimaryButton.setText(R.string.turn_on);
        mCardPrimaryButton.setOnClickListener(button -> {
            trace();

            // Storage is read fresh on each click, so the choice follows the current connection
            // state even if the card was bound long before.
            LivelyWearableStatus livelyWearableStatus = DatabaseComponentFactory.getPreferenceStorage().getLivelyWearableStatus();

            // A connected wearable can still leave detection off because of pairing or
            // orientation, so it goes to the help screen. A disconnected one goes to the unpaired
            // screen instead.
            if (livelyWearableStatus.isConnected())
            {
                FallDetectionHelpActivity.startActivity(context);
            }
            else
            {
                FallDetectionUnpairedActivity.startActivity(context);
            }
        });
    }

    /**
     * Binds nothing: the content is fixed at construction, so whatever ICard is passed here leaves
     * the view unchanged.
     */
    @Override
    public void bindViewHolder(ICard card)
    {
        trace();
    }
}
