package com.prireria.lively.adobe;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens that report to Adobe analytics. The Adobe lifecycle itself follows
 * the whole process (AdobeExperiencePlatformHelper observes the process lifecycle); the screens
 * send their own events through AdobeExperiencePlatformHelper.sendEvent.
 */
public class AdobeAnalyticsActivityBaseClass extends AppCompatActivity {
}
