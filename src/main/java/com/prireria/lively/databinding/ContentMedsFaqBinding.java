/*
 * Wraps the meds FAQ layout, whose root is a ConstraintLayout and which exposes no child views.
 * inflate turns the layout resource into a view, optionally adds it to a parent, and passes it to
 * bind, which checks for null and casts.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prireria.lively.R;

public final class ContentMedsFaqBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ContentMedsFaqBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ContentMedsFaqBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentMedsFaqBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, so bind always receives the inflated
        // view and not the parent. If attachToParent is true, a null parent throws at addView.
        View root = inflater.inflate(R.layout.content_meds_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentMedsFaqBinding bind(View rootView) {
        // A null view fails with the message rootView. A view that is not a ConstraintLayout fails
        // in the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ContentMedsFaqBinding((ConstraintLayout) rootView);
    }
}
