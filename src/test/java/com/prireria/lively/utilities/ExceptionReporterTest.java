/*
 * Initializes Firebase from the test application and turns data collection off. It then checks
 * that the exception reporter can be created and takes a log line and an exception without
 * throwing.
 */
package com.prireria.lively.utilities;

import static org.junit.Assert.assertNotNull;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExceptionReporterTest
{
    @Test
    public void firebaseStartsFromTheAppsResourcesAndReportsExceptions()
    {
        FirebaseApp firebaseApp = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        assertNotNull(firebaseApp);
        // nothing is uploaded from a test
        firebaseApp.setDataCollectionDefaultEnabled(false);

        assertNotNull(ExceptionReporter.createInstance());
        ExceptionReporter.log("pairing failed");
        ExceptionReporter.logException(new IllegalStateException("no wearable"));
        // Runs any work posted to the main looper, so a failure there surfaces in this test.
        ShadowLooper.idleMainLooper();
    }
}
