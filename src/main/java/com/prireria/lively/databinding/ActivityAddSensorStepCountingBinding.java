/*
 * Wraps the step-counting sensor screen with plain view binding. The screen is a LinearLayout root
 * holding a card and two included layouts, each wrapped by its own binding class. inflate builds
 * the view tree and hands it to bind. bind looks up each required child by id in a fixed order and
 * throws on the first one missing, naming its resource.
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
 * Holds references only; nothing is observed or rebound after bind returns.
 */
public final class ActivityAddSensorStepCountingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView stepCountCard;

    @NonNull
    public final ContentLargeCardActionsBinding stepCountScreenActions;

    @NonNull
    public final ContentLargeCardDescriptionDetailBinding stepCountScreenDescriptionHeader;

    /**
     * Private, so instances come only from bind, which checks every view before construction.
     */
    private ActivityAddSensorStepCountingBinding(@NonNull LinearLayout rootView,
            @NonNull CardView stepCountCard,
            @NonNull ContentLargeCardActionsBinding stepCountScreenActions,
            @NonNull ContentLargeCardDescriptionDetailBinding stepCountScreenDescriptionHeader) {
        this.rootView = rootView;
        this.stepCountCard = stepCountCard;
        this.stepCountScreenActions = stepCountScreenActions;
        this.stepCountScreenDescriptionHeader = stepCountScreenDescriptionHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddSensorStepCountingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the tree detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddSensorStepCountingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout parameters and the tree is added separately; when
        // attachToParent is true the parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_add_sensor_step_counting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddSensorStepCountingBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so breaking out of this labelled block reports exactly
        // the view that was not found.
        missingId: {
            id = R.id.step_count_card;
            // findChildViewById searches below rootView; rootView itself is never returned.
            CardView stepCountCard = ViewBindings.findChildViewById(rootView, id);
            if (stepCountCard == null) {
                break missingId;
            }

            id = R.id.step_count_screen_actions;
            View stepCountScreenActions = ViewBindings.findChildViewById(rootView, id);
            if (stepCountScreenActions == null) {
                break missingId;
            }
            // An included layout is found as a plain View and then wrapped by its own binding's
            // bind.
            ContentLargeCardActionsBinding binding_stepCountScreenActions = ContentLargeCardActionsBinding.bind(stepCountScreenActions);

            id = R.id.step_count_screen_description_header;
            View stepCountScreenDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
            if (stepCountScreenDescriptionHeader == null) {
                break missingId;
            }
            ContentLargeCardDescriptionDetailBinding binding_stepCountScreenDescriptionHeader = ContentLargeCardDescriptionDetailBinding.bind(stepCountScreenDescriptionHeader);

            // The cast requires the root to be a LinearLayout; any other root fails here with a
            // ClassCastException.
            return new ActivityAddSensorStepCountingBinding((LinearLayout) rootView, stepCountCard,
                    binding_stepCountScreenActions, binding_stepCountScreenDescriptionHeader);
        }
        // getResourceName yields the full package:type/name form, which makes the message identify
        // the view precisely.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
