/*
 * Shows the fixed more-info card. Its icon, texts and button all come from resources set once in
 * the constructor, because nothing depends on the bound card, and bindViewHolder only traces. The
 * button logs an analytics event and then opens SettingsActivity.
 */
package com.prireria.lively.tabs.cards.moreinfo;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentCardActionsBinding;
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding;
import com.prireria.lively.databinding.ContentMoreInfoCardBinding;
import com.prireria.lively.settings.SettingsActivity;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.views.SingleClickListener;
import com.prireria.logging.ILoggable;

import kotlin.Unit;

public class MoreInfoCardViewHolder extends CardViewHolder implements ILoggable {
    public MoreInfoCardViewHolder(ContentMoreInfoCardBinding binding) {
        super(binding.getRoot());
        trace();

        // Context of the root view, captured by the click lambda to start the activity.
        Context context = binding.getRoot().getContext();

        ContentCardHeaderTextDescriptionBinding moreInfoHeader = binding.moreInfoHeader;
        moreInfoHeader.cardHeaderIconImage.setImageResource(R.drawable.ic_more_info);
        moreInfoHeader.cardHeaderIconImage.setColorFilter(ContextCompat.getColor(context, R.color.home_icon));
        moreInfoHeader.cardHeaderTitleText.setText(R.string.card_more_info_title);
        moreInfoHeader.cardHeaderDescriptionText.setText(R.string.card_more_info_description);

        ContentCardActionsBinding moreInfoActions = binding.moreInfoActions;
        moreInfoActions.cardPrimaryButton.setText(R.string.view_info);

        // The lambda returns Unit.INSTANCE because SingleClickListener takes a Kotlin function,
        // which from Java must return Unit.INSTANCE.
        moreInfoActions.cardPrimaryButton.setOnClickListener(new SingleClickListener(view -> {
            trace();
            // The event is tracked before the activity starts.
            Analytics.trackEvent(Category.UserFlow, Action.LaunchedSettingsFromMoreInfoCard);
            context.startActivity(new Intent(context, SettingsActivity.class));
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void bindViewHolder(ICard card) {
        trace();
    }
}
