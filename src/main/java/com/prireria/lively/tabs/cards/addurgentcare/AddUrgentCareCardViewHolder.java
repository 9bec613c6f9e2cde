/*
 * Builds the urgent care card's view once, in the constructor. The shared header gets the urgent
 * care icon tinted with the services_icon color, plus a title and description, and the primary
 * button is labeled learn more. Tapping the button opens AddUrgentCareActivity with the root
 * view's context, captured at construction.
 */
package com.prireria.lively.tabs.cards.addurgentcare;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentAddUrgentCareCardBinding;
import com.prireria.lively.databinding.ContentCardActionsBinding;
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.upsellscreens.addurgentcare.AddUrgentCareActivity;
import com.prireria.lively.views.SingleClickListener;
import com.prireria.logging.ILoggable;

import kotlin.Unit;

/**
 * ViewHolder that contains views for the AddUrgentCareCard.
 */
public class AddUrgentCareCardViewHolder extends CardViewHolder implements ILoggable
{

    public AddUrgentCareCardViewHolder(ContentAddUrgentCareCardBinding binding)
    {
        super(binding.getRoot());
        Context context = binding.getRoot().getContext();
        trace();

        ContentCardHeaderTextDescriptionBinding cardHeaderView = binding.addUrgentCareCardHeader;
        cardHeaderView.cardHeaderIconImage.setImageResource(R.drawable.ic_urgent_care);
        // ContextCompat.getColor turns the color resource id into an actual color value, which
        // setColorFilter then applies over the icon image.
        cardHeaderView.cardHeaderIconImage.setColorFilter(ContextCompat.getColor(context, R.color.services_icon));
        cardHeaderView.cardHeaderTitleText.setText(R.string.card_add_urgent_care_title);
        cardHeaderView.cardHeaderDescriptionText.setText(R.string.card_add_urgent_care_description);

        ContentCardActionsBinding actionsView = binding.addUrgentCareCardActions;
        actionsView.cardPrimaryButton.setText(R.string.learn_more);
        // The lambda returns Unit.INSTANCE because SingleClickListener takes a Kotlin function
        // whose result is Unit.
        actionsView.cardPrimaryButton.setOnClickListener(new SingleClickListener(view ->
        {
            trace();
            AddUrgentCareActivity.startActivity(context);
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void bindViewHolder(ICard card)
    {
        // No per-card data is bound; the view content is fixed at construction.
        trace();
    }
}
