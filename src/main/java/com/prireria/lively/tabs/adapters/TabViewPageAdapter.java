package com.prireria.lively.tabs.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.prireria.lively.R;
import com.prireria.lively.account.presentation.information.AccountUserInformationFragment;
import com.prireria.lively.databinding.ContentTabBinding;
import com.prireria.lively.meds.ui.medicationlist.MedicationListFragment;
import com.prireria.lively.tabs.Tab;
import com.prireria.lively.tabs.cards.CardUpdateCallback;
import com.prireria.logging.ILoggable;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a PagerAdapter class. It handles the swipe left and right actions to navigate between
 * each tab. Each tab has a specific title and informative text.
 */
public class TabViewPageAdapter extends PagerAdapter implements ILoggable {
    private static final String MEDS_TAB = "Meds";
    private static final String ACCOUNT_TAB = "Account";

    private final Context mContext;
    private final List<Tab> mTabs;
    private final FragmentManager mFragmentManager;
    /**
     * Card adapters keyed by page position. They outlive destroyItem, so a re-created page reuses
     * its adapter and its callback registration.
     */
    private final SparseArray<CardRecyclerViewAdapter> mCardAdapters;
    /**
     * Recycler views of the currently instantiated card pages, keyed by page position.
     */
    private final SparseArray<RecyclerView> mCardRecyclerViews;

    public TabViewPageAdapter(Context context, List<Tab> tabs, FragmentManager fragmentManager) {
        trace();
        mContext = context;
        // Copied so that later changes to the caller's list cannot change the page count.
        mTabs = new ArrayList<>();
        mTabs.addAll(tabs);
        mFragmentManager = fragmentManager;

        mCardAdapters = new SparseArray<>();
        mCardRecyclerViews = new SparseArray<>();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        trace();
        // instantiateItem returns the page layout itself, so identity is the match.
        return view == obj;
    }

    @Override
    public int getCount() {
        trace();
        return mTabs.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        trace();
        ContentTabBinding tabBinding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext), R.layout.content_tab, container, false
        );

        // The root is cast to ViewGroup so the fragment container can be added to it.
        ViewGroup layout = (ViewGroup) tabBinding.getRoot();
        RecyclerView recyclerView = tabBinding.tabRecyclerView;

        // Programmatically create and add fragmentContainerView on top of the base layout.
        // By doing so we don't need to explicitly declare fragmentContainerView in
        // content_tab.xml layout.
        FragmentContainerView fragmentContainerView = new FragmentContainerView(mContext);
        fragmentContainerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Every page gets the container, even card pages, where it stays empty.
        layout.addView(fragmentContainerView);

        Tab tab = mTabs.get(position);
        // Cards take priority. A tab with no cards whose title is neither of the two names,
        // ignoring case, shows an empty list.
        if (!tab.getCards().isEmpty()) {
            showCardList(recyclerView, tab, position);
        } else if (tab.getTitle().equalsIgnoreCase(MEDS_TAB)) {
            // Each fragment tab uses its own constant container id so the two containers never
            // share one.
            showFragment(recyclerView, fragmentContainerView, MedicationListFragment.class, 123456781);
        } else if (tab.getTitle().equalsIgnoreCase(ACCOUNT_TAB)) {
            showFragment(recyclerView, fragmentContainerView, AccountUserInformationFragment.class, 123456782);
        }

        container.addView(layout);
        return layout;
    }

    /**
     * Show card list on a specific position (tab).
     *
     * @param recyclerView The recycler view displaying the cards in the tab.
     * @param tab          The tab Which contains cards.
     * @param position     The position of the {@code tab} being set up. For each position there can
     *                     only be associated to one card adapter.
     */
    public void showCardList(final RecyclerView recyclerView, Tab tab, int position) {
        CardRecyclerViewAdapter cardAdapter = mCardAdapters.get(position);
        mCardRecyclerViews.put(position, recyclerView);
        if (cardAdapter == null) {
            cardAdapter = new CardRecyclerViewAdapter(tab.getCards(), tab.getCardViewHolderFactories());
            // Scrolls to a card when it becomes visible. The observer is registered only once,
            // together with the cached adapter.
            cardAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    trace();
                    super.onItemRangeInserted(positionStart, itemCount);
                    RecyclerView current = mCardRecyclerViews.get(position);
                    if (current != null) {
                        current.smoothScrollToPosition(positionStart);
                    }
                }
            });

            mCardAdapters.put(position, cardAdapter);
            CardUpdateCallback callback =
                    (CardUpdateCallback) tab.getCardUpdateCallback();
            // Only the first adapter registered with a callback is kept, which is why registration
            // happens only when the adapter is first created.
            callback.registerCardAdapter(cardAdapter);
        }

        recyclerView.setAdapter(cardAdapter);
        // A new layout manager each time, because the RecyclerView is newly inflated for every
        // instantiated page.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Shows fragment at a specific position (tab).
     *
     * @param recyclerView          The recycler view displaying the cards in the tab.
     * @param fragmentContainerView The fragment container that hosts the {@code fragmentClass}.
     * @param fragmentClass         The fragment being added to the tab.
     * @param tabId                 The tabId uniquely identifies the fragmentContainerView.
     */
    public void showFragment(RecyclerView recyclerView, FragmentContainerView fragmentContainerView, Class<? extends Fragment> fragmentClass, int tabId) {
        // The id must be set before replace, which finds the container by this id.
        fragmentContainerView.setId(tabId);
        recyclerView.setVisibility(View.GONE);
        fragmentContainerView.setVisibility(View.VISIBLE);

        // commit() only schedules the transaction, so the layout is added to the pager before it
        // runs.
        mFragmentManager.beginTransaction().replace(
                fragmentContainerView.getId(), fragmentClass, null).commit();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        trace();
        // Only the view is removed; the cached card adapter and any committed fragment stay.
        container.removeView((View) object);
        mCardRecyclerViews.remove(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        trace();
        return mTabs.get(position).getTitle();
    }
}
