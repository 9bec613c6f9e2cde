/*
 * View binding for the link summary screen: a CoordinatorLayout root with one RecyclerView.
 * inflate inflates without attaching and adds the root to the parent only when asked, and bind
 * finds the RecyclerView by id. A missing view raises NullPointerException carrying its resource
 * name.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

/**
 * A view binding class for the layout 'fragment_link_summary'.
 */
public final class FragmentLinkSummaryBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;


    @NonNull
    public final RecyclerView linkSummaryRecyclerView;
    private FragmentLinkSummaryBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull RecyclerView linkSummaryRecyclerView) {
        this.rootView = rootView;
        this.linkSummaryRecyclerView = linkSummaryRecyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() { 
        return rootView;
    }

    @NonNull
    public static FragmentLinkSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root is returned on its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLinkSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_link_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLinkSummaryBinding bind(@NonNull View rootView) { 
        int id;
        // Breaking out of this block skips the constructor and falls through to the exception,
        // with id set to the failed lookup.
        missingId: {
            id = R.id.link_summary_recycler_view;
            RecyclerView linkSummaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (linkSummaryRecyclerView == null) {
                break missingId;
            }

            // Casting the root assumes it is a CoordinatorLayout; any other view type throws
            // ClassCastException.
            return new FragmentLinkSummaryBinding((CoordinatorLayout) rootView, linkSummaryRecyclerView
                );
        }
        // Resolves the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
