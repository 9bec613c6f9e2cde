package com.prireria.lively.remote;

import static org.junit.Assert.assertTrue;

import com.prireria.lively.application.RemoteServiceConnectionProvider;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.messaging.IRemoteServiceConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The remote service as the app's start brings it up (LivelyApp, RemoteServiceInitializer, the
 * bind of RemoteServiceConnectionProvider): it builds its components, and its binder answers a
 * UI request with what a component reads.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest
{
    @Test
    public void theAppsStartBringsUpTheServiceWhoseBinderAnswersTheUi() throws Exception
    {
        // A wearable on firmware build 30, older than the build the app offers (34).
        DatabaseComponentFactory.getPreferenceStorage().setFirmwareBuildNumber(30);
        for (int i = 0; i < 200 && !(RemoteServiceConnectionProvider.hasRemoteServiceConnection()
                && RemoteServiceConnectionProvider.get().isServiceBound()); i++)
        {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        IRemoteServiceConnection connection = RemoteServiceConnectionProvider.get();
        assertTrue(connection.isServiceBound());

        // The service hands out its binder once it has built its components: the device component answers.
        assertTrue(connection.getMessageSender().shouldUpdateFirmware());
    }
}
