/*
 * A card that is always visible and takes its text from an IHealthTipProvider. create wires in the
 * resource-backed HealthTipProvider, while the package-private constructor accepts any provider.
 * The lifecycle methods do nothing because the tip is fetched on demand.
 */
package com.prireria.lively.tabs.cards.dailyhealthtip;

import android.content.Context;

import com.prireria.lively.R;
import com.prireria.lively.tabs.cards.ICard;

public class DailyHealthTipCard implements ICard
{
    public static final int CARD_TYPE = R.layout.content_daily_health_tip_card;

    private final IHealthTipProvider mIHealthTipProvider;

    public static DailyHealthTipCard create(Context context)
    {
        return new DailyHealthTipCard(new HealthTipProvider(context));
    }

    DailyHealthTipCard(IHealthTipProvider healthTipProvider)
    {
        mIHealthTipProvider = healthTipProvider;
    }

    @Override
    public int getCardType()
    {
        return CARD_TYPE;
    }

    @Override
    public boolean isVisible()
    {
        return true;
    }

    @Override
    public void initialize()
    {
        // Nothing to do here
    }

    @Override
    public void shutdown()
    {
        // Nothing to do here
    }

    @Override
    public void refresh()
    {
        // Nothing to do here
    }

    /**
     * Each call asks the provider again; with HealthTipProvider that is a fresh random pick, so
     * the text can differ between binds.
     */
    String getDailyTip()
    {
        return mIHealthTipProvider.getDailyTip();
    }
}
