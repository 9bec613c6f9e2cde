/*
 * Checks that CoreValidator reports the core as unavailable until a package named com.cydatia.core
 * is installed through Robolectric's package manager. init is called again after the install.
 */
package com.prireria.lively.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreValidatorTest
{
    @Test
    public void coreIsAvailableOnlyWhenItsPackageIsInstalled()
    {
        Application application = RuntimeEnvironment.getApplication();
        CoreValidator.init(application);
        assertFalse(CoreValidator.isCoreAvailable());

        PackageInfo core = new PackageInfo();
        core.packageName = "com.cydatia.core";
        shadowOf(application.getPackageManager()).installPackage(core);
        // init is repeated after installing the package, and availability is asserted only after
        // that second call.
        CoreValidator.init(application);
        assertTrue(CoreValidator.isCoreAvailable());
    }
}
