/*
 * Maps the integer battery levels reported by the watch to the summary text, instructions, color
 * and help-link resources for each level. fromValue resolves a raw level through a table filled
 * once when the enum loads, and falls back to Invalid.
 */
package com.prireria.lively.event;

import com.prireria.lively.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Unique battery levels detectable and reportable by the watch.
 */

public enum BatteryLevel
{
    Invalid(-1, R.string.preference_default_value, R.string.battery_low_instructions, R.color.coral_60,
            R.string.battery_change_link),
    /**
     * Good carries 0 for its instructions and help link, where every other constant supplies a
     * resource id.
     */
    Good(0, R.string.preference_battery_level_good_value, 0, R.color.battery_normal_level, 0),
    Critical(1, R.string.preference_battery_level_critical_value, R.string.battery_critical_instructions,
            R.color.battery_critical_level, R.string.battery_change_link),
    /**
     * Severe and Low share the same summary, instructions and color resources, so only their int
     * values tell them apart.
     */
    Severe(2, R.string.preference_battery_level_low_value, R.string.battery_low_instructions,
            R.color.battery_level_low, R.string.battery_change_link),
    Low(3, R.string.preference_battery_level_low_value, R.string.battery_low_instructions, R.color.battery_level_low,
            R.string.battery_change_link);

    private static final Map<Integer, BatteryLevel> mBatteryLevels = new HashMap<>();

    /**
     * Runs after all constants are built, and each int value is distinct, so no table entry
     * overwrites another.
     */
    static
    {
        for (BatteryLevel type : BatteryLevel.values())
        {
            mBatteryLevels.put(type.mBatteryLevel, type);
        }
    }

    private int mBatteryLevel;
    private int mSummaryId;
    private int mInstructionsId;
    private int mSummaryColor;
    private int mHelpLinkId;

    BatteryLevel(int value, int summaryId, int instructionsId, int summaryColor, int helpLinkId)
    {
        mBatteryLevel = value;
        mSummaryId = summaryId;
        mInstructionsId = instructionsId;
        mSummaryColor = summaryColor;
        mHelpLinkId = helpLinkId;
    }

    /**
     * Example: fromValue(2) returns Severe, while fromValue(7) finds no entry and returns Invalid.
     */
    public static BatteryLevel fromValue(int value)
    {
        BatteryLevel events = mBatteryLevels.get(value);
        return events == null ? Invalid : events;
    }

    public int getIntValue()
    {
        return mBatteryLevel;
    }

    public int getSummaryId()
    {
        return mSummaryId;
    }

    public int getInstructionsId()
    {
        return mInstructionsId;
    }

    public int getSummaryColor()
    {
        return mSummaryColor;
    }

    public int getHelpLinkId()
    {
        return mHelpLinkId;
    }
}
