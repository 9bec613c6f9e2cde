/*
 * Turns data off and on in the source a no-data card is built on, and checks that each change puts
 * the card on its redraw queue with the matching visibility.
 */
package com.prireria.lively.tabs.cards.nodata;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prireria.lively.network.DataSettingsDataSource;
import com.prireria.lively.tabs.cards.ICard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The home tab's "turn on mobile data" card follows the data setting, asking its tab to redraw it. */
@RunWith(RobolectricTestRunner.class)
public class NoDataCardTest
{
    @Test
    public void showsWhileDataIsOff() throws InterruptedException
    {
        DataSettingsDataSource data = new DataSettingsDataSource();
        data.setDataEnabled(true);
        LinkedBlockingQueue<ICard> redrawn = new LinkedBlockingQueue<>();
        NoDataCard card = NoDataCard.create(redrawn::add, data);
        card.initialize();
        assertFalse(card.isVisible());

        data.setDataEnabled(false);
        // poll yields null on a five-second timeout, so a missing redraw fails just as a wrong
        // visibility does; the && reads visibility only once the card was redrawn.
        assertTrue(redrawn.poll(5, TimeUnit.SECONDS) == card && card.isVisible());

        data.setDataEnabled(true);
        assertTrue(redrawn.poll(5, TimeUnit.SECONDS) == card && !card.isVisible());
        card.shutdown();
    }
}
