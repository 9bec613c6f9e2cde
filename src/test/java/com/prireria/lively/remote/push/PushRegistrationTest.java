/*
 * Signs a phone in against a local backend, hands PushMessagingService a new token, then runs the
 * push registration's queued job work by hand on a separate thread. A shadow job scheduler records
 * each enqueued work item, so the test can replay in order the items addressed to
 * PushRegistrationService. The backend's stored push channel for the signed-in serial id must then
 * equal the token.
 */
package com.prireria.lively.remote.push;

import static org.junit.Assert.assertEquals;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;

import com.prireria.lively.remote.command.RemoteCommandsTest;
import com.prireria.lively.remote.database.DatabaseComponentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import keystore.AndroidKeyStoreProvider;

/**
 * Push registration on the signed-in phone: a new push token becomes the channel id that the registration posts
 * to the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushRegistrationTest.WorkKeepingJobScheduler.class)
public class PushRegistrationTest
{
    /** The job scheduler, keeping the work enqueued with each job (Robolectric's keeps the job only). */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkKeepingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl
    {
        /**
         * Copy-on-write, so enqueue can add items while the replay thread iterates over a
         * snapshot.
         */
        static final List<JobWorkItem> sWork = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work)
        {
            // Recorded before the shadow's own enqueue runs, in the order the items are enqueued.
            sWork.add(work);
            return super.enqueue(job, work);
        }
    }

    @Test
    public void aNewPushTokenIsRegisteredWithTheBackend() throws Exception
    {
        AndroidKeyStoreProvider.install();
        try (BackendServer backend = BackendServer.start(8080))
        {
            RemoteCommandsTest.signIn(backend);
            Robolectric.buildService(PushMessagingService.class).create().get().onNewToken("push-token-1");

            // The job scheduler runs the registration's queued work in order, off the main thread.
            PushRegistrationService service = Robolectric.buildService(PushRegistrationService.class).create().get();
            // Items for other components are skipped; onHandleWork runs on this thread, not on the
            // main one.
            Thread jobs = new Thread(() ->
            {
                for (JobWorkItem work : WorkKeepingJobScheduler.sWork)
                {
                    if (work.getIntent().getComponent().getClassName().equals(PushRegistrationService.class.getName()))
                        service.onHandleWork(work.getIntent());
                }
            });
            jobs.start();
            // Waits until the replay thread has handled every recorded item before the backend is
            // read.
            RemoteCommandsTest.await("registration", () -> !jobs.isAlive());
            assertEquals("push-token-1", backend.deviceAccounts.pushChannel(
                    DatabaseComponentFactory.getPreferenceStorage().getAccountStatus().getSerialId()));
        }
    }
}
