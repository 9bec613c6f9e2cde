/*
 * Stand-in for the Adobe Experience Platform mobile SDK's MobileCore (not served by any registry
 * here). Only the members the app calls; it keeps the application, the app id, the registered
 * extensions and the lifecycle state so that they can be read.
 */
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MobileCore
{
    private static Application sApplication;
    private static String sAppId;
    private static final List<String> sExtensions = Collections.synchronizedList(new ArrayList<>());
    private static volatile boolean sStarted;
    private static volatile boolean sLifecycleRunning;
    private static final List<String> sTracked = Collections.synchronizedList(new ArrayList<>());

    private MobileCore()
    {
    }

    public static void setApplication(Application application)
    {
        sApplication = application;
    }

    public static Application getApplication()
    {
        return sApplication;
    }

    public static void configureWithAppID(String appId)
    {
        sAppId = appId;
    }

    public static String getAppId()
    {
        return sAppId;
    }

    /** Starts the registered extensions, then calls the callback. */
    public static void start(AdobeCallback<?> callback)
    {
        sStarted = true;
        if (callback != null)
        {
            callback.call(null);
        }
    }

    public static boolean isStarted()
    {
        return sStarted;
    }

    public static void lifecycleStart(Map<String, String> additionalContextData)
    {
        sLifecycleRunning = true;
    }

    public static void lifecyclePause()
    {
        sLifecycleRunning = false;
    }

    public static boolean isLifecycleRunning()
    {
        return sLifecycleRunning;
    }

    /** Records a registered extension; the stand-ins' registerExtension calls it. */
    public static void registerExtension(Class<?> extension)
    {
        sExtensions.add(extension.getName());
    }

    public static List<String> getRegisteredExtensions()
    {
        return new ArrayList<>(sExtensions);
    }

    public static void trackAction(String action, Map<String, String> contextData)
    {
        sTracked.add("action:" + action);
    }

    public static void trackState(String state, Map<String, String> contextData)
    {
        sTracked.add("state:" + state);
    }

    /** The actions and states tracked, in order, as "action:name" and "state:name". */
    public static List<String> getTracked()
    {
        return new ArrayList<>(sTracked);
    }
}
