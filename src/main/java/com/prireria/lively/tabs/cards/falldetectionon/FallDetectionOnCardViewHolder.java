/*
 * Fills the Fall Detection On card once in its constructor with the title, the description, a
 * check icon with a success tint, and an on status label. bindViewHolder only logs, so the
 * displayed content does not depend on the bound card.
 */
package com.prireria.lively.tabs.cards.falldetectionon;

import android.content.Context;
import android.text.Html;

import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentCardHeaderStatusTextDescriptionBinding;
import com.prireria.lively.databinding.ContentFallDetectionOnBinding;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.logging.ILoggable;

/**
 * The view holder for a card alert in the landing page adapter when the FallDetection service is
 * on and active.
 */
public class FallDetectionOnCardViewHolder extends CardViewHolder implements ILoggable
{
    public FallDetectionOnCardViewHolder(ContentFallDetectionOnBinding dataBinding)
    {
        super(dataBinding.getRoot());
        trace();

        // Used only inside the constructor for color lookups and resources, so unlike the Off
        // holder it is not kept as a field.
        Context context = dataBinding.getRoot().getContext();
        ContentCardHeaderStatusTextDescriptionBinding fallDetectionOnCardHeaderBinding = dataBinding.fallDetectionOnCardHeader;

        fallDetectionOnCardHeaderBinding.cardHeaderIconImage.setImageResource(R.drawable.ic_fall_on);
        fallDetectionOnCardHeaderBinding.cardHeaderIconImage.setColorFilter(ContextCompat.getColor(context, R.color.services_icon));
        fallDetectionOnCardHeaderBinding.cardHeaderTitleText.setText(R.string.card_fall_detection_title);
        fallDetectionOnCardHeaderBinding.cardHeaderDescriptionText.setText(R.string.card_fall_detection_description);
        fallDetectionOnCardHeaderBinding.cardHeaderStatusIcon.setImageResource(R.drawable.ic_check);
        fallDetectionOnCardHeaderBinding.cardHeaderStatusIcon.setColorFilter(ContextCompat.getColor(context, R.color.successful));
        // Html.fromHtml renders any markup in the status string as styled text.
        fallDetectionOnCardHeaderBinding.cardHeaderStatusLabel.setText(Html.fromHtml(context.getResources().getString(R.string.card_fall_detection_status_on)));
    }

    /**
     * Nothing to bind: the view content is fixed at construction whatever ICard is passed.
     */
    @Override
    public void bindViewHolder(ICard card)
    {
        trace();
    }
}
