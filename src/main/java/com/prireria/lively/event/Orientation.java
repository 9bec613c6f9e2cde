/*
 * Describes the positions the watch can be worn in, each with an int code, a text label, a summary
 * string resource and a separate reporting number. Two lookups produce a constant: fromValue
 * resolves an int code through a table filled when the enum loads, and fromMode translates a
 * bluetooth Mode. Both fall back to Invalid.
 */
package com.prireria.lively.event;

import com.prireria.lively.R;
import com.prireria.xpmf.lively.bluetooth.Mode;

import java.util.HashMap;
import java.util.Map;

/**
 * Unique orientations detectable and reportable by the watch.
 */

public enum Orientation
{
    /**
     * Invalid has a null label, so getLabel callers must handle null; its reporting value 0 sits
     * below the others, which run 1 to 3.
     */
    Invalid(-1, null, R.string.preference_default_value, 0),
    Wrist(0, "Wrist", R.string.preference_position_wrist_value, 1),
    /**
     * Both lanyard constants share a label and summary resource; only their int and reporting
     * values differ.
     */
    LanyardRegular(1, "Lanyard", R.string.preference_position_lanyard_value, 2),
    LanyardGoofy(2, "Lanyard", R.string.preference_position_lanyard_value, 3);

    private static final Map<Integer, Orientation> mOrientations = new HashMap<>();

    static
    {
        for (Orientation type : Orientation.values())
        {
            mOrientations.put(type.mIntValue, type);
        }
    }

    private int mIntValue;
    private String mLabel;
    private int mSummaryId;
    private int mReportingValue;

    Orientation(int intValue, String label, int summaryId, int reportingValue)
    {
        mIntValue = intValue;
        mLabel = label;
        mSummaryId = summaryId;
        mReportingValue = reportingValue;
    }

    public static Orientation fromValue(int orientation)
    {
        Orientation orientations = mOrientations.get(orientation);
        return orientations == null ? Invalid : orientations;
    }

    /**
     * Example: Mode.LANYARD_GOOFY gives LanyardGoofy, reporting value 3; an unlisted Mode becomes
     * Invalid, and a null mode throws from the switch.
     */
    public static Orientation fromMode(Mode mode)
    {
        Orientation orientation;
        switch (mode)
        {
            case WRIST:
                orientation = Wrist;
                break;
            case LANYARD:
                orientation = LanyardRegular;
                break;
            case LANYARD_GOOFY:
                orientation = LanyardGoofy;
                break;
            default:
                orientation = Invalid;
                break;
        }

        return orientation;
    }

    public int getIntValue()
    {
        return mIntValue;
    }

    public String getLabel()
    {
        return mLabel;
    }

    public int getSummaryId()
    {
        return mSummaryId;
    }

    public int getReportingValue()
    {
        return mReportingValue;
    }
}
