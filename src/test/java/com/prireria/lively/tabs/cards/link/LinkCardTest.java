/*
 * Resets the database factory's static state as a fresh process would have it, marks the Link
 * subscription unpaid, then creates and initializes a Link card and checks that it is hidden.
 * Marking the subscription paid must hand the card to its redraw callback within five seconds,
 * after which it is visible. The callback feeds a blocking queue, so the test thread can wait for
 * the redraw the card asks for.
 */
package com.prireria.lively.tabs.cards.link;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.prireria.lively.application.LivelyConfig;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.IDatabaseComponent;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.subscription.SubscriptionStatus;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.utilities.Future;
import com.prireria.logging.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** The services tab's Link card is a paid feature: it shows once the account's Link subscription is paid. */
@RunWith(RobolectricTestRunner.class)
public class LinkCardTest
{
    /**
     * Overwrites a private static field of DatabaseComponentFactory by reflection; the null target
     * is how Field.set addresses a static field.
     */
    private static void setStatic(String name, Object value) throws Exception
    {
        Field field = DatabaseComponentFactory.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void showsOnceLinkIsPaid() throws Exception
    {
        Log.createInstance("com.prireria.lively");
        Application application = RuntimeEnvironment.getApplication();
        LivelyConfig.initialize(application);
        // Each test starts as a fresh process would.
        setStatic("sDatabaseFuture", new Future<IDatabaseComponent>(CountDownLatch::new));
        setStatic("sCreatingDatabase", new AtomicBoolean(false));
        DatabaseComponentFactory.createDatabase(application);
        IPreferenceStorage preferences = DatabaseComponentFactory.getPreferenceStorage();
        // Set before the card exists, so initialize sees an unpaid state.
        preferences.setLinkSubscriptionStatus(SubscriptionStatus.NotSubscribed);

        LinkedBlockingQueue<ICard> redrawn = new LinkedBlockingQueue<>();
        LinkCard card = LinkCard.create(redrawn::add);
        card.initialize();
        assertFalse(card.isVisible());

        // Only a test sets a subscription paid.
        preferences.setLinkSubscriptionStatus(SubscriptionStatus.OK);
        // poll returns null after five seconds with no redraw, and assertSame then reports a
        // failure.
        assertSame(card, redrawn.poll(5, TimeUnit.SECONDS));
        assertTrue(card.isVisible());
        card.shutdown();
    }
}
