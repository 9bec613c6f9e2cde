/*
 * Enumerates preferred activity kinds, each tied to one string that also serves as its JSON name
 * through SerializedName; fromValue maps a string back to a constant, falling back to Invalid.
 */
package com.prireria.touch.updaterinterface;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum PreferredActivityType
{
    @SerializedName("Invalid")
    Invalid("Invalid"),
    @SerializedName(Constants.SMS)
    Sms(Constants.SMS),
    @SerializedName(Constants.PHONE)
    Phone(Constants.PHONE),
    @SerializedName(Constants.LAUNCHER)
    Launcher(Constants.LAUNCHER),
    @SerializedName(Constants.BROWSER)
    Browser(Constants.BROWSER);

    /**
     * Filled once in the static block, keyed by each constant's string; every string is distinct,
     * so no entry overwrites another.
     */
    private static final Map<String, PreferredActivityType> mPreferredActivityType = new HashMap<String, PreferredActivityType>();

    static
    {
        for (PreferredActivityType type : PreferredActivityType.values())
        {
            mPreferredActivityType.put(type.mValue, type);
        }
    }

    private String mValue;

    PreferredActivityType(String value)
    {
        mValue = value;
    }

    /**
     * Lookup is exact and case-sensitive: "Phone" gives Phone, while "phone", null or any unknown
     * string gives Invalid rather than null.
     */
    public static PreferredActivityType fromValue(String value)
    {
        PreferredActivityType type = mPreferredActivityType.get(value);
        if (type == null)
        {
            type = Invalid;
        }
        return type;
    }

    public String getValue()
    {
        return mValue;
    }

    public static class Constants
    {
        public static final String SMS = "Sms";
        public static final String PHONE = "Phone";
        public static final String LAUNCHER = "Launcher";
        public static final String BROWSER = "Browser";
    }
}
