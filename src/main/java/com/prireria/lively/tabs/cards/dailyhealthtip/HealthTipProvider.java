/*
 * Returns a tip picked at random from the health_tips string array, reading the array from
 * resources again on each call.
 */
package com.prireria.lively.tabs.cards.dailyhealthtip;

import android.content.Context;

import com.prireria.lively.R;
import com.prireria.logging.ILoggable;

import java.util.Random;

public class HealthTipProvider implements ILoggable, IHealthTipProvider {

    private Context mContext;

    public HealthTipProvider(Context context) {
        mContext = context;
    }

    @Override
    public String getDailyTip() {
        trace();

        String[] healthTips = mContext.getResources().getStringArray(R.array.health_tips);
        // nextInt(length) yields 0 to length-1, so with 5 tips the index is 0 to 4; an empty array
        // makes nextInt throw.
        int index = new Random().nextInt(healthTips.length);

        return healthTips[index];
    }
}
