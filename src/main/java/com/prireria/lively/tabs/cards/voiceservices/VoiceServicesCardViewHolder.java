/*
 * Sets up the voice services card's view entirely in the constructor. It fills the shared header
 * layout with a microphone icon, tint, title and description, and labels the primary action
 * button. Binding a card later reads nothing from it and only logs a trace.
 */
package com.prireria.lively.tabs.cards.voiceservices;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentCardActionsBinding;
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding;
import com.prireria.lively.databinding.ContentVoiceServicesCardBinding;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.logging.ILoggable;

/**
 * The card view holder for the {@link VoiceServicesCard} class.
 */
public class VoiceServicesCardViewHolder extends CardViewHolder implements ILoggable {
    /**
     * Initializes the instance of the {@link VoiceServicesCardViewHolder} class.
     *
     * @param binding The binding representing this content view.
     */
    public VoiceServicesCardViewHolder(ContentVoiceServicesCardBinding binding) {
        super(binding.getRoot());
        // The root view's context is needed only to resolve the icon tint color below.
        Context context = binding.getRoot().getContext();

        ContentCardHeaderTextDescriptionBinding headerBinding = binding.voiceServicesCardHeader;
        headerBinding.cardHeaderIconImage.setImageResource(R.drawable.ic_microphone);
        headerBinding.cardHeaderIconImage.setColorFilter(ContextCompat.getColor(context, R.color.services_icon));
        headerBinding.cardHeaderTitleText.setText(R.string.card_voice_services_card_title);
        headerBinding.cardHeaderDescriptionText.setText(R.string.card_voice_services_card_description);

        ContentCardActionsBinding actionsBinding = binding.voiceServicesCardActions;
        actionsBinding.cardPrimaryButton.setText(R.string.setup_voice);
        // Tapping the button only logs a trace; the handler starts no other action and does not
        // read the card.
        actionsBinding.cardPrimaryButton.setOnClickListener(button -> trace());
    }

    @Override
    public void bindViewHolder(ICard card) {
        // The card argument is not read, so rebinding after a card refresh leaves the view as the
        // constructor set it.
        trace();
    }
}
