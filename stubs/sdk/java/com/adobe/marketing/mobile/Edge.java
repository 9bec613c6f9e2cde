/*
 * Stand-in for the Adobe mobile SDK's Edge extension (not served by any registry here). It keeps
 * every experience event sent, in order, so that they can be read; nothing leaves the machine.
 */
package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.List;

public final class Edge
{
    private static final List<ExperienceEvent> sSentEvents = new ArrayList<>();

    private Edge()
    {
    }

    public static void registerExtension()
    {
        MobileCore.registerExtension(Edge.class);
    }

    public static void sendEvent(ExperienceEvent experienceEvent, EdgeCallback callback)
    {
        synchronized (sSentEvents)
        {
            sSentEvents.add(experienceEvent);
        }
    }

    public static List<ExperienceEvent> getSentEvents()
    {
        synchronized (sSentEvents)
        {
            return new ArrayList<>(sSentEvents);
        }
    }
}
