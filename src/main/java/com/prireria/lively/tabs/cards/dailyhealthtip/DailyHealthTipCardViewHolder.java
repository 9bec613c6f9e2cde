/*
 * Sets the health tip card's icon, tint and fixed title once, and on each bind writes the card's
 * current tip into the header's description view.
 */
package com.prireria.lively.tabs.cards.dailyhealthtip;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentDailyHealthTipCardBinding;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.logging.ILoggable;

public class DailyHealthTipCardViewHolder extends CardViewHolder implements ILoggable
{
    /**
     * The header's description text view, reused as the body that shows the tip.
     */
    private TextView mDailyHealthTipCardBodyDescription;

    public DailyHealthTipCardViewHolder(ContentDailyHealthTipCardBinding cardBinding)
    {
        super(cardBinding.getRoot());

        Context context = cardBinding.getRoot().getContext();

        mDailyHealthTipCardBodyDescription = cardBinding.dailyHealthTipCardCardHeader.cardHeaderDescriptionText;

        cardBinding.dailyHealthTipCardCardHeader.cardHeaderIconImage.setImageResource(R.drawable.ic_healthtips);
        cardBinding.dailyHealthTipCardCardHeader.cardHeaderIconImage
                .setColorFilter(ContextCompat.getColor(context, R.color.health_icon));
        cardBinding.dailyHealthTipCardCardHeader.cardHeaderTitleText.setText(R.string.card_daily_health_tip_card_title);
    }

    @Override
    public void bindViewHolder(ICard card)
    {
        trace();
        // Other card types are ignored. Because getDailyTip is called on every bind, a rebound
        // view may show a different tip than it showed before.
        if(card instanceof DailyHealthTipCard)
        {
            DailyHealthTipCard healthTipCard = (DailyHealthTipCard)card;
            mDailyHealthTipCardBodyDescription.setText(healthTipCard.getDailyTip());
        }
    }
}
