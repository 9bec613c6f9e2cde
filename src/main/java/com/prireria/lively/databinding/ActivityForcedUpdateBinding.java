/*
 * Wraps the forced-update screen under a ConstraintLayout root: a button, a call-support toolbar,
 * a title and a description text, and three images, all found by id. inflate builds the layout and
 * calls bind. bind must find all seven children before the holder is created, and the first
 * missing one aborts with a NullPointerException naming it. After construction the fields never
 * change.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;
import com.prireria.lively.callsupporttoolbar.CallSupportToolbar;

public final class ActivityForcedUpdateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final CallSupportToolbar callSupportBar;

    @NonNull
    public final ImageView gradientImageView;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final ImageView wearableConnectedImageView;

    @NonNull
    public final ImageView welcomeImageView;

    /**
     * Parameters follow the field order and bind passes them by position, so reordering either
     * side would swap same-typed views such as the three ImageViews or the two TextViews without
     * any compile error.
     */
    private ActivityForcedUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull CallSupportToolbar callSupportBar, @NonNull ImageView gradientImageView,
            @NonNull TextView textViewDescription, @NonNull TextView textViewTitle,
            @NonNull ImageView wearableConnectedImageView, @NonNull ImageView welcomeImageView) {
        this.rootView = rootView;
        this.button = button;
        this.callSupportBar = callSupportBar;
        this.gradientImageView = gradientImageView;
        this.textViewDescription = textViewDescription;
        this.textViewTitle = textViewTitle;
        this.wearableConnectedImageView = wearableConnectedImageView;
        this.welcomeImageView = welcomeImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForcedUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller must add the returned root to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForcedUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_forced_update, parent, false);
        if (attachToParent) {
            // The root was inflated detached and is added here; a null parent with attachToParent
            // true throws at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForcedUpdateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.call_support_bar;
            // findChildViewById is generic, so the CallSupportToolbar type comes from this
            // variable; a view of another class under this id throws ClassCastException.
            CallSupportToolbar callSupportBar = ViewBindings.findChildViewById(rootView, id);
            if (callSupportBar == null) {
                break missingId;
            }

            id = R.id.gradientImageView;
            ImageView gradientImageView = ViewBindings.findChildViewById(rootView, id);
            if (gradientImageView == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.wearableConnectedImageView;
            ImageView wearableConnectedImageView = ViewBindings.findChildViewById(rootView, id);
            if (wearableConnectedImageView == null) {
                break missingId;
            }

            id = R.id.welcomeImageView;
            ImageView welcomeImageView = ViewBindings.findChildViewById(rootView, id);
            if (welcomeImageView == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded.
            return new ActivityForcedUpdateBinding((ConstraintLayout) rootView, button,
                    callSupportBar, gradientImageView, textViewDescription, textViewTitle,
                    wearableConnectedImageView, welcomeImageView);
        }
        // id still holds the value from the lookup that broke out of the block, so the message
        // names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
