package com.prireria.lively.tabs.cards;

import android.os.Handler;
import android.os.Looper;

import com.prireria.lively.tabs.adapters.IRefreshableCardAdapter;

/**
 * Each card adapter should have a card update callback. This allows views to be updated from the
 * background using other element.
 */

public class CardUpdateCallback implements ICardUpdateCallback {
    private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    private IRefreshableCardAdapter mRefreshableCardAdapter;

    /**
     * Refresh the card so changes to the underlying data will be displayed.
     */
    @Override
    public void refreshCard(ICard card) {
        // Refreshes before an adapter is registered are dropped, not queued.
        if (mRefreshableCardAdapter != null) {
            // Posted to the main looper so the adapter and its notify calls run on the UI thread
            // whatever thread the card calls from.
            mMainThreadHandler.post(() -> mRefreshableCardAdapter.refreshCard(card));
        }
    }

    /**
     * Registers a card adapter with the card update callback. Currently only one card adapter can
     * be registered, so it will not override a previously registered adapter.
     *
     * @param adapter The card adapter to register.
     */
    public void registerCardAdapter(IRefreshableCardAdapter adapter) {
        // The first registration wins; later adapters are ignored.
        if (mRefreshableCardAdapter == null) {
            mRefreshableCardAdapter = adapter;
        }
    }
}
