/*
 * Queues an activation and then a Link invite through their services' static starters, and reads
 * the JobScheduler's pending jobs as the class names of their target services. Both names must be
 * present; if the two starters scheduled under the same job id, the second schedule would replace
 * the first and only one would remain.
 */
package com.prireria.lively.link;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import com.prireria.lively.remote.activate.ActivateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LinkInviteServiceTest
{
    /** An invite queued while an activation waits keeps both jobs: each service has its own job id. */
    @Test
    public void anInviteQueuedBesideTheActivationKeepsBoth()
    {
        Application application = RuntimeEnvironment.getApplication();
        ActivateService.startActionActivate(application);
        LinkInviteService.startActionSendInvite(application, "Ann", "Lee", "ann@example.com", true);

        Set<String> queued = application.getSystemService(JobScheduler.class).getAllPendingJobs().stream()
                .map(JobInfo::getService).map(service -> service.getClassName()).collect(Collectors.toSet());
        // The set's text is the failure message, so a failing run shows which services were
        // queued.
        assertTrue(queued.toString(), queued.containsAll(Set.of(ActivateService.class.getName(), LinkInviteService.class.getName())));
    }
}
