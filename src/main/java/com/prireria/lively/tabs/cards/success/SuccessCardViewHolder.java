package com.prireria.lively.tabs.cards.success;

import android.view.View;

import androidx.annotation.NonNull;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentCardActionsBinding;
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding;
import com.prireria.lively.databinding.ContentSuccessCardBinding;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.logging.ILoggable;

/**
 * SuccessCardViewHolder generates Success Card layout and holds references for the UI Widgets to be recycled.
 */
public class SuccessCardViewHolder extends CardViewHolder implements ILoggable {
    /**
     * Null until the first bind. It is kept across binds only when a SuccessCard is bound.
     */
    private SuccessCard mSuccessCard;

    /**
     * Constructor
     * Constructs a new SuccessCardViewHolder instance
     *
     * @param cardView binding of the success card layout
     */
    public SuccessCardViewHolder(@NonNull ContentSuccessCardBinding cardView) {
        super(cardView.getRoot());
        final ContentCardHeaderTextDescriptionBinding successCardHeader = cardView.successCardHeader;
        successCardHeader.cardHeaderTitleText.setText(R.string.card_success_card_title);
        successCardHeader.cardHeaderDescriptionText.setText(R.string.card_success_card_description);
        // The header layout has an icon, but this card shows only title and description.
        successCardHeader.cardHeaderIconImage.setVisibility(View.GONE);
        final ContentCardActionsBinding successCardActions = cardView.successCardActions;
        successCardActions.cardPrimaryButton.setText(R.string.dismiss);
        successCardActions.cardPrimaryButton.setOnClickListener(view -> {
            trace();
            // A click before any card has been bound is ignored, not treated as an error.
            if(mSuccessCard!=null){
                mSuccessCard.onCardDismissed();
            }
        });
    }

    /**
     * bindViewHolder()
     *
     * @param card Instance of iCard. This instance is of SuccessCard
     */
    @Override
    public void bindViewHolder(@NonNull ICard card) {
        trace();
        if (card instanceof SuccessCard) {
            // Binding any other card type leaves the previous SuccessCard reference in place.
            mSuccessCard = (SuccessCard) card;
        }
    }
}
