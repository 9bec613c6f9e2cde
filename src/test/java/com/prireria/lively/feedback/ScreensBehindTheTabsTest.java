/*
 * Opens, under Robolectric, screens reached from the tabs and checks what each one leaves behind.
 * Feedback sent from the form is read back from the in_app_feedback children of the database
 * reference. The web view screen must load its URL with no extra headers, the covid-19 screen
 * loads its page during setup, and paging through learn more starts the packages screen. waitFor,
 * shared from TabbedActivityTest, waits on a condition for results that arrive later.
 */
package com.prireria.lively.feedback;

import static com.prireria.lively.tabs.TabbedActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.firebase.database.FirebaseDatabase;
import com.prireria.lively.R;
import com.prireria.lively.WebResources;
import com.prireria.lively.covid19.Covid19Activity;
import com.prireria.lively.learnmore.LearnMoreActivity;
import com.prireria.lively.learnmore.LivelyPackagesActivity;
import com.prireria.lively.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collection;
import java.util.Map;

/** The screens the tabs' cards and settings open: feedback, a web page, covid-19 information, learn more. */
@RunWith(RobolectricTestRunner.class)
public class ScreensBehindTheTabsTest
{
    @Test
    @SuppressWarnings("unchecked")
    public void feedbackIsStored() throws InterruptedException
    {
        // The happy_key extra is what the stored record's happy field echoes back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class).putExtra("happy_key", "yes");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ((Spinner) activity.findViewById(R.id.ratingSpinner)).setSelection(6);
        ((EditText) activity.findViewById(R.id.commentsText)).setText("Easy to use");
        // The submit click posts work to the main looper, and idling runs that work before the
        // database is read.
        activity.findViewById(R.id.submitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The collection is fetched once and then polled, so waitFor depends on it showing writes
        // made after this line.
        Collection<Object> stored = FirebaseDatabase.getInstance().getReference().child("in_app_feedback").getChildren().values();
        waitFor(() -> stored.size() == 1);
        Map<String, Object> feedback = (Map<String, Object>) stored.iterator().next();
        assertEquals("yes", feedback.get("happy"));
        // Spinner position 6 is stored as rating "5", so the assertion pins that offset between
        // the selected index and the stored rating.
        assertEquals("5", feedback.get("rating"));
        assertEquals("Easy to use", feedback.get("comments"));
    }

    @Test
    public void aWebPageLoads() throws InterruptedException
    {
        String url = WebResources.getWearableHelpUrl();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getIntent(RuntimeEnvironment.getApplication(), url, "Loading", false)).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        // The check passes only once the web view has been told to load exactly this URL.
        waitFor(() -> url.equals(shadowOf(webView).getLastLoadedUrl()));
        // Null means the URL was loaded without a header map.
        assertNull(shadowOf(webView).getLastAdditionalHttpHeaders());
    }

    @Test
    public void covid19AndLearnMoreOpen()
    {
        Covid19Activity covid19 = Robolectric.buildActivity(Covid19Activity.class,
                Covid19Activity.getLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals(WebResources.getCovid19Url(), shadowOf((WebView) covid19.findViewById(R.id.covid19_webview)).getLastLoadedUrl());

        LearnMoreActivity learnMore = Robolectric.buildActivity(LearnMoreActivity.class).setup().get();
        // Three Next taps go through the learn-more pages; the last tap must start the packages
        // screen, which the assertion checks by class name.
        for (int page = 0; page < 3; page++)
        {
            learnMore.findViewById(R.id.btnNext).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(LivelyPackagesActivity.class.getName(), shadowOf(learnMore).getNextStartedActivity().getComponent().getClassName());
    }
}
