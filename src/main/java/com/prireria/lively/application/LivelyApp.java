/*
 * Application entry point that sets up the app's shared services once per process. onCreate lets
 * the Hilt base class run first, then returns early in a process whose name contains "watchdog".
 * Otherwise it starts validation, Firebase, crash reporting, config, the database, analytics,
 * notifications, remote services and Adobe extensions in a fixed order. attachBaseContext installs
 * MultiDex before onCreate runs.
 */
package com.prireria.lively.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper;
import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.exceptionhandlers.ApplicationUncaughtExceptionHandler;
import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger;
import com.prireria.lively.remote.RemoteServiceInitializer;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.notifications.Notifications;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.xpmf.lively.LivelyApplicationModule;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The code extends Hilt_LivelyApp, and Application.class names the real superclass behind it.
 * SingletonC injects this class through LivelyApp_GeneratedInjector.
 */
@HiltAndroidApp(Application.class)
public class LivelyApp extends Hilt_LivelyApp {

    // Initialized when the class is loaded, before onCreate() runs
    static { LivelyApplicationModule.init(); }

    @Override
    public void onCreate() {
        // This must stay first: Android requires the super call, and the Hilt base class injects
        // this application here, which the early return below would otherwise skip.
        super.onCreate();

        // In a watchdog process every step below is skipped, so none of these services exist
        // there; code running in that process cannot rely on them.
        if(isWatchdogProcess())
            return;

        CoreValidator.init(this);

        //** Initialize firebase
        FirebaseApp.initializeApp(this);

        // Turns on AppCompat's support for loading vector drawables from resources, before any
        // activity starts.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        //** Create firebase class instances
        FirebaseAnalyticsEventLogger.createInstance(this);
        ExceptionReporter.createInstance();

        //** Setup exception handlers
        ApplicationUncaughtExceptionHandler.setupExceptionHandler();

        //** Initialize config
        LivelyConfig.initialize(this);

        //** Create database
        DatabaseComponentFactory.createDatabase(this);

        //** Initialize analytics
        Analytics.initialize(this);

        // initialize notifications
        Notifications.initialize(this);

        //** Initialize remote services
        RemoteServiceInitializer.initialize(this);

        //** Register Adobe Extensions
        AdobeExperiencePlatformHelper.registerExtensions(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time
        // onCreate's setup runs. On runtimes with native multidex support the call does nothing
        // extra.
        MultiDex.install(this);
    }

    /**
     * Finds this process in the running-process list by pid and reports whether its name contains
     * "watchdog"; for example, a name ending in ":watchdog" matches. It returns false if the
     * manager or the list is null, if no entry matches, or if any exception is thrown, so full
     * setup goes ahead.
     */
    private boolean isWatchdogProcess(){

        try {
            boolean isWatchDog = false;
            int myPid = android.os.Process.myPid();

            ActivityManager activityManager = getSystemService(ActivityManager.class);

            // getRunningAppProcesses() is called twice: once for the null check and again for the
            // loop.
            if(activityManager != null && activityManager.getRunningAppProcesses() != null){
                for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {

                    if(process.pid == myPid) {
                        // This logs every entry whose pid matches, before the name is tested.
                        System.out.println("package=" + getPackageName() + "|pid=" + process.pid + "|process=" + process.processName);
                        if (process.processName.contains("watchdog")) {
                            isWatchDog = true;
                            // The search stops at the first pid match whose name contains
                            // "watchdog"; a matching pid without that name lets the loop continue.
                            break;
                        }
                    }
                }
            }
            return isWatchDog;

        }catch(Exception e){
            System.out.println("isWatchdogProcess: " + e.getMessage());
            return false;
        }
    }
}
