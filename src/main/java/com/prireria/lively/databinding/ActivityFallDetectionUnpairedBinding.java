/*
 * Holds direct references to the views of the unpaired fall-detection screen: a CardView plus two
 * included card layouts, each wrapped in its own binding. inflate creates the layout and hands its
 * root to bind. bind looks up each required child by id and stops at the first one that is absent,
 * throwing with that id's resource name. Otherwise it builds the holder, whose fields are final
 * and never change afterwards.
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

public final class ActivityFallDetectionUnpairedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView fallDetectionCardActions;

    @NonNull
    public final ContentLargeCardActionsBinding fallDetectionUnpairedScreenActions;

    @NonNull
    public final ContentLargeCardDescriptionDetailBinding fallDetectionUnpairedScreenDescriptionHeader;

    private ActivityFallDetectionUnpairedBinding(@NonNull LinearLayout rootView,
            @NonNull CardView fallDetectionCardActions,
            @NonNull ContentLargeCardActionsBinding fallDetectionUnpairedScreenActions,
            @NonNull ContentLargeCardDescriptionDetailBinding fallDetectionUnpairedScreenDescriptionHeader) {
        this.rootView = rootView;
        this.fallDetectionCardActions = fallDetectionCardActions;
        this.fallDetectionUnpairedScreenActions = fallDetectionUnpairedScreenActions;
        this.fallDetectionUnpairedScreenDescriptionHeader = fallDetectionUnpairedScreenDescriptionHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFallDetectionUnpairedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFallDetectionUnpairedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent only supplies layout parameters;
        // attaching happens by hand below, and a true flag with a null parent fails with
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_fall_detection_unpaired, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFallDetectionUnpairedBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block stands in for nested ifs: each lookup stores its id first, so a break
        // leaves id naming exactly the view that was missing.
        missingId: {
            id = R.id.fall_detection_card_actions;
            CardView fallDetectionCardActions = ViewBindings.findChildViewById(rootView, id);
            if (fallDetectionCardActions == null) {
                break missingId;
            }

            id = R.id.fall_detection_unpaired_screen_actions;
            View fallDetectionUnpairedScreenActions = ViewBindings.findChildViewById(rootView, id);
            if (fallDetectionUnpairedScreenActions == null) {
                break missingId;
            }
            // An include is found as a plain View and then wrapped by the included layout's own
            // binding class before being stored.
            ContentLargeCardActionsBinding binding_fallDetectionUnpairedScreenActions = ContentLargeCardActionsBinding.bind(fallDetectionUnpairedScreenActions);

            id = R.id.fall_detection_unpaired_screen_description_header;
            View fallDetectionUnpairedScreenDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
            if (fallDetectionUnpairedScreenDescriptionHeader == null) {
                break missingId;
            }
            ContentLargeCardDescriptionDetailBinding binding_fallDetectionUnpairedScreenDescriptionHeader = ContentLargeCardDescriptionDetailBinding.bind(fallDetectionUnpairedScreenDescriptionHeader);

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ActivityFallDetectionUnpairedBinding((LinearLayout) rootView, fallDetectionCardActions, binding_fallDetectionUnpairedScreenActions, binding_fallDetectionUnpairedScreenDescriptionHeader);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
