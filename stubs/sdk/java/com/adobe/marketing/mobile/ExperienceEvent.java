/*
 * Stand-in for the Adobe mobile SDK's ExperienceEvent (not served by any registry here): the XDM
 * data it is built with.
 */
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Map;

public final class ExperienceEvent
{
    private final Map<String, Object> mXdmSchema;

    private ExperienceEvent(Map<String, Object> xdmSchema)
    {
        mXdmSchema = xdmSchema;
    }

    public Map<String, Object> getXdmSchema()
    {
        return mXdmSchema;
    }

    public static final class Builder
    {
        private Map<String, Object> mXdmSchema = new HashMap<>();

        public Builder setXdmSchema(Map<String, Object> xdmSchema)
        {
            mXdmSchema = new HashMap<>(xdmSchema);
            return this;
        }

        public ExperienceEvent build()
        {
            return new ExperienceEvent(mXdmSchema);
        }
    }
}
