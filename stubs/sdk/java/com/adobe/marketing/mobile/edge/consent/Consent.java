/*
 * Stand-in for the Adobe mobile SDK's Edge Consent extension (not served by any registry here):
 * registering it is recorded in MobileCore; it keeps the consents last set so that they can be read.
 */
package com.adobe.marketing.mobile.edge.consent;

import com.adobe.marketing.mobile.MobileCore;

import java.util.HashMap;
import java.util.Map;

public final class Consent
{
    private static final Map<String, Object> sConsents = new HashMap<>();

    private Consent()
    {
    }

    public static void registerExtension()
    {
        MobileCore.registerExtension(Consent.class);
    }

    public static synchronized void update(Map<String, Object> consents)
    {
        sConsents.putAll(consents);
    }

    public static synchronized Map<String, Object> getConsents()
    {
        return new HashMap<>(sConsents);
    }
}
