/*
 * Binds the feedback screen's views once: a header toolbar from an included layout, question and
 * rating-label texts, a comments field, a rating spinner and a submit button. Either inflate
 * overload inflates the feedback layout and funnels into bind. bind resolves the eight children in
 * a fixed order and fails on the first absent one. The resulting object only exposes final
 * references, so it carries no changing state.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView commentsQuestionText;

    @NonNull
    public final EditText commentsText;

    @NonNull
    public final ToolbarCenterTitleBinding header;

    @NonNull
    public final TextView highRatingText;

    @NonNull
    public final TextView lowRatingText;

    @NonNull
    public final TextView ratingQuestionText;

    @NonNull
    public final Spinner ratingSpinner;

    @NonNull
    public final Button submitButton;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView commentsQuestionText, @NonNull EditText commentsText,
            @NonNull ToolbarCenterTitleBinding header, @NonNull TextView highRatingText,
            @NonNull TextView lowRatingText, @NonNull TextView ratingQuestionText,
            @NonNull Spinner ratingSpinner, @NonNull Button submitButton) {
        this.rootView = rootView;
        this.commentsQuestionText = commentsQuestionText;
        this.commentsText = commentsText;
        this.header = header;
        this.highRatingText = highRatingText;
        this.lowRatingText = lowRatingText;
        this.ratingQuestionText = ratingQuestionText;
        this.ratingSpinner = ratingSpinner;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the root is returned detached, and the caller must add it
        // to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached even when attaching is requested: the parent supplies layout
        // parameters and addView does the attaching, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order written; whichever fails first is the one reported, even if
        // later views are missing too.
        missingId: {
            id = R.id.commentsQuestionText;
            TextView commentsQuestionText = ViewBindings.findChildViewById(rootView, id);
            if (commentsQuestionText == null) {
                break missingId;
            }

            id = R.id.commentsText;
            EditText commentsText = ViewBindings.findChildViewById(rootView, id);
            if (commentsText == null) {
                break missingId;
            }

            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // header is an include, so its root View is wrapped in ToolbarCenterTitleBinding
            // rather than stored directly.
            ToolbarCenterTitleBinding binding_header = ToolbarCenterTitleBinding.bind(header);

            id = R.id.highRatingText;
            TextView highRatingText = ViewBindings.findChildViewById(rootView, id);
            if (highRatingText == null) {
                break missingId;
            }

            id = R.id.lowRatingText;
            TextView lowRatingText = ViewBindings.findChildViewById(rootView, id);
            if (lowRatingText == null) {
                break missingId;
            }

            id = R.id.ratingQuestionText;
            TextView ratingQuestionText = ViewBindings.findChildViewById(rootView, id);
            if (ratingQuestionText == null) {
                break missingId;
            }

            id = R.id.ratingSpinner;
            Spinner ratingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (ratingSpinner == null) {
                break missingId;
            }

            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout for this cast to succeed.
            return new ActivityFeedbackBinding((ConstraintLayout) rootView, commentsQuestionText,
                    commentsText, binding_header, highRatingText, lowRatingText, ratingQuestionText,
                    ratingSpinner, submitButton);
        }
        // The resource name has the form package:id/name, e.g.
        // com.prireria.lively:id/submitButton.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown at bind time, so a layout lacking a required view fails here instead of later
        // when the field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
