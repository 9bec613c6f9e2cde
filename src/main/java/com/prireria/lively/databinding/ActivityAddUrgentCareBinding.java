/*
 * Wraps the screen for adding urgent-care fall detection with plain view binding: a LinearLayout
 * root, a card, and two included layouts wrapped by their own binding classes. inflate creates the
 * tree and calls bind. bind resolves the card, the actions include and the header include in that
 * order, and fails fast on the first missing one.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

/**
 * Nothing is observed here; the fields are fixed once bind has built the object.
 */
public final class ActivityAddUrgentCareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView addFallDetection;

    @NonNull
    public final ContentLargeCardActionsBinding addFallDetectionActions;

    @NonNull
    public final ContentLargeCardDescriptionDetailBinding addFallDetectionHeader;

    /**
     * Callers cannot construct this directly; bind is the only path, so every field is non-null.
     */
    private ActivityAddUrgentCareBinding(@NonNull LinearLayout rootView,
            @NonNull CardView addFallDetection,
            @NonNull ContentLargeCardActionsBinding addFallDetectionActions,
            @NonNull ContentLargeCardDescriptionDetailBinding addFallDetectionHeader) {
        this.rootView = rootView;
        this.addFallDetection = addFallDetection;
        this.addFallDetectionActions = addFallDetectionActions;
        this.addFallDetectionHeader = addFallDetectionHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddUrgentCareBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddUrgentCareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps the parent's layout
        // parameters but requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_add_urgent_care, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddUrgentCareBinding bind(@NonNull View rootView) {
        int id;
        // Exiting this labelled block skips the return, so control only reaches the throw below
        // after a lookup failed.
        missingId: {
            id = R.id.add_fall_detection;
            CardView addFallDetection = ViewBindings.findChildViewById(rootView, id);
            if (addFallDetection == null) {
                break missingId;
            }

            // The id is set before the search so that the error names this include if it is
            // missing.
            id = R.id.add_fall_detection_actions;
            View addFallDetectionActions = ViewBindings.findChildViewById(rootView, id);
            if (addFallDetectionActions == null) {
                break missingId;
            }
            // Wrapping the found view delegates the checks of the include's own children to its
            // binding's bind.
            ContentLargeCardActionsBinding binding_addFallDetectionActions = ContentLargeCardActionsBinding.bind(addFallDetectionActions);

            id = R.id.add_fall_detection_header;
            View addFallDetectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (addFallDetectionHeader == null) {
                break missingId;
            }
            ContentLargeCardDescriptionDetailBinding binding_addFallDetectionHeader = ContentLargeCardDescriptionDetailBinding.bind(addFallDetectionHeader);

            // The root is cast to LinearLayout; a different root type throws ClassCastException.
            return new ActivityAddUrgentCareBinding((LinearLayout) rootView, addFallDetection,
                    binding_addFallDetectionActions, binding_addFallDetectionHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException carries the resolved resource name of the first view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
