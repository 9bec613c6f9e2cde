package com.prireria.lively.meds;

import static com.prireria.lively.tabs.TabbedActivityTest.text;
import static com.prireria.lively.tabs.TabbedActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.prireria.lively.R;
import com.prireria.lively.meds.ui.faq.MedsFaqActivity;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.subscription.SubscriptionStatus;
import com.prireria.lively.tabs.TabbedActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import keystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class MedsTabTest
{
    private BackendServer backend;

    @After
    public void tearDown()
    {
        backend.close();
    }

    /**
     * Meds paid and turned on by the app's configuration, the tabbed screen shows the Meds tab the next time it
     * opens; the tab's "learn more" opens the Meds FAQ.
     */
    @Test
    public void theMedsTabShowsWhenTheConfigurationTurnsItOnAndOpensTheFaq() throws Exception
    {
        // The phone's keystore, where the app looks for its keys (the account isn't signed in here).
        AndroidKeyStoreProvider.install();
        backend = BackendServer.start(8080);
        backend.app.setProperty("livelyMedsEnabled", "true");
        IPreferenceStorage preferences = DatabaseComponentFactory.getPreferenceStorage();
        // Only a test sets a subscription paid.
        preferences.setLivelyMedsSubscriptionStatus(SubscriptionStatus.OK);
        // The app reads its configuration as it comes to the foreground.
        Robolectric.buildActivity(TabbedActivity.class).setup();
        waitFor(preferences::getLivelyMedsEnabledFlag);

        TabbedActivity tabbed = Robolectric.buildActivity(TabbedActivity.class).setup().get();
        TabLayout tabs = tabbed.findViewById(R.id.tabs_title_layout);
        assertEquals(tabbed.getString(R.string.tab_meds_title), tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(3).select();
        waitFor(() -> tabbed.findViewById(R.id.med_learn_more) != null && tabbed.findViewById(R.id.med_learn_more).isShown());
        tabbed.findViewById(R.id.med_learn_more).performClick();

        Intent faq = shadowOf(tabbed).getNextStartedActivity();
        assertEquals(MedsFaqActivity.class.getName(), faq.getComponent().getClassName());
        MedsFaqActivity activity = Robolectric.buildActivity(MedsFaqActivity.class, faq).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, activity.getString(R.string.lively_meds_faq_question_1)) != null
                && text(root, activity.getString(R.string.lively_meds_faq_answer_1)) != null);
    }
}
