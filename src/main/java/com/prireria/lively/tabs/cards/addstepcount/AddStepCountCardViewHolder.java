/*
 * Builds the step-count card's view once, in the constructor. It fills the shared header with the
 * steps icon, title and description, and labels the primary action button. Tapping the button
 * opens AddSensorStepCountingActivity using the root view's context, captured at construction.
 */
package com.prireria.lively.tabs.cards.addstepcount;

import android.content.Context;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentAddStepCountCardBinding;
import com.prireria.lively.databinding.ContentCardActionsBinding;
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.upsellscreens.addsensorstepcounting.AddSensorStepCountingActivity;
import com.prireria.lively.views.SingleClickListener;
import com.prireria.logging.ILoggable;

import kotlin.Unit;

/**
 * ViewHolder that contains views for the AddStepCountCard.
 */
public class AddStepCountCardViewHolder extends CardViewHolder implements ILoggable
{
    public AddStepCountCardViewHolder(ContentAddStepCountCardBinding binding)
    {
        super(binding.getRoot());
        trace();
        Context context = binding.getRoot().getContext();

        ContentCardHeaderTextDescriptionBinding cardHeaderView = binding.addStepCountCardHeader;
        cardHeaderView.cardHeaderIconImage.setImageResource(R.drawable.ic_steps);
        cardHeaderView.cardHeaderTitleText.setText(R.string.card_add_step_title);
        cardHeaderView.cardHeaderDescriptionText.setText(R.string.card_add_step_description);

        ContentCardActionsBinding actionsView = binding.addStepCountCardActions;
        actionsView.cardPrimaryButton.setText(R.string.card_add_step_button);
        // The click handler is wrapped in SingleClickListener and returns Unit.INSTANCE, the
        // result the listener's Kotlin function type expects.
        actionsView.cardPrimaryButton.setOnClickListener(new SingleClickListener(view ->
        {
            trace();
            AddSensorStepCountingActivity.startActivity(context);
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void bindViewHolder(ICard card)
    {
        // Nothing is bound from the card: all text and images are fixed and were set in the
        // constructor, so reusing this holder needs no reset.
        trace();
    }
}
