/*
 * Abstract binding for the notification-permission layout. It exposes the allow button, the
 * centered image, the root linear layout, the title text and the call-support toolbar as typed
 * final fields. Static inflate and bind methods are the entry points. The short forms fill in
 * DataBindingUtil's default component and delegate to deprecated forms, which give the layout
 * resource to ViewDataBinding so it can construct the concrete subclass. That subclass locates
 * each view in the inflated tree and passes it through the protected constructor.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.prireria.lively.R;
import com.prireria.lively.callsupporttoolbar.CallSupportToolbar;

public abstract class ActivityGrantNotificationPermissionBinding extends ViewDataBinding {
    /**
     * Set once in the constructor, like the other view fields, and never reassigned.
     */
    @NonNull
    public final MaterialButton btnAllow;

    @NonNull
    public final ImageView onboardingCenteredImage;

    @NonNull
    public final LinearLayout onboardingLayout;

    @NonNull
    public final TextView onboardingTitleText;

    @NonNull
    public final CallSupportToolbar toolbar;

    /**
     * _localFieldCount is passed straight to ViewDataBinding; the concrete subclass uses 0 because
     * it observes nothing.
     */
    protected ActivityGrantNotificationPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnAllow, ImageView onboardingCenteredImage, LinearLayout onboardingLayout,
            TextView onboardingTitleText, CallSupportToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAllow = btnAllow;
        this.onboardingCenteredImage = onboardingCenteredImage;
        this.onboardingLayout = onboardingLayout;
        this.onboardingTitleText = onboardingTitleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityGrantNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGrantNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; in either case root supplies
        // the layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_grant_notification_permission, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGrantNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGrantNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the returned root must be attached by the caller.
        return ViewDataBinding.<ActivityGrantNotificationPermissionBinding>inflateInternal(inflater, R.layout.activity_grant_notification_permission, null, false, component);
    }

    public static ActivityGrantNotificationPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGrantNotificationPermissionBinding bind(@NonNull View view, @Nullable Object component) {
        // The concrete class is chosen by the app's binding mapper from the view's tag, so the
        // view must have been inflated from this layout.
        return (ActivityGrantNotificationPermissionBinding)bind(component, view, R.layout.activity_grant_notification_permission);
    }
}
