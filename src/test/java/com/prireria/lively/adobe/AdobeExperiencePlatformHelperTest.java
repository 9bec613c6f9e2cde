/*
 * Registers the analytics extensions and sends the account-not-found event. The test then polls
 * the Edge events until it finds that interaction and the core has started, and checks consent and
 * the event's content. A second test checks that the onboarding task's start event and completion
 * event carry the same task name.
 */
package com.prireria.lively.adobe;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.marketing.mobile.Edge;
import com.adobe.marketing.mobile.ExperienceEvent;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.edge.consent.Consent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

// Registers the extensions itself, in a process without the app's start (which registers them too).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdobeExperiencePlatformHelperTest
{
    @Test
    @SuppressWarnings("unchecked")
    public void extensionsStartWithConsentAndEventsReachEdge() throws Exception
    {
        AdobeExperiencePlatformHelper.registerExtensions(RuntimeEnvironment.getApplication());
        AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.accountNotFoundPopUp());

        // both run on the IO dispatcher; other tests' events may arrive in between
        Map<String, Object> event = null;
        // Up to 200 rounds of 10 ms, about 2 s in total. If no match is found, event stays null
        // and the later event.get throws.
        for (int i = 0; i < 200 && (event == null || !MobileCore.isStarted()); i++)
        {
            Thread.sleep(10);
            for (ExperienceEvent sent : Edge.getSentEvents())
            {
                Map<String, Object> xdm = (Map<String, Object>) sent.getXdmSchema().get("_TENANT_ID_PLACEHOLDER");
                // Events are matched by interaction name rather than position, because other
                // events may be in the list; a later match overwrites an earlier one.
                if (Map.of("name", "Onboarding Error").equals(xdm.get("interaction"))) event = xdm;
            }
        }
        assertTrue(MobileCore.getRegisteredExtensions().contains(Consent.class.getName()));
        // Collection consent is expected to be "y" once the extensions have started.
        assertEquals(Map.of("collect", Map.of("val", "y")), Consent.getConsents().get("consents"));
        assertEquals(Map.of("type", "interaction"), event.get("event"));
        assertEquals(List.of(Map.of("name", "Account not found", "type", "error", "isImpression", 1)), event.get("content"));
    }

    @Test
    public void onboardingTaskStartsAndCompletesUnderOneName()
    {
        Map<String, Object> start = AdobeExperiencePlatformHelper.numberPadEvent().asDictionary();
        Map<String, Object> complete = AdobeExperiencePlatformHelper.setUpComplete().asDictionary();

        // The start event and the completion event must use the same task name, as the test's name
        // requires.
        assertEquals(List.of(Map.of("name", "Lively Onboarding", "isStart", 1)), start.get("tasks"));
        assertEquals(List.of(Map.of("name", "Lively Onboarding", "isComplete", 1)), complete.get("tasks"));
    }
}
