/*
 * Abstract binding for the foreground-location permission layout. It holds typed references to the
 * allow button, the centered image, the outer linear layout, the title text and the call-support
 * toolbar. It also offers static inflate and bind factories. Each short factory passes
 * DataBindingUtil's default component to its deprecated twin, which hands the layout resource to
 * ViewDataBinding so it can build the concrete subclass. That subclass maps the views out of the
 * inflated tree and supplies them through the protected constructor.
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

/**
 * The view fields are final and assigned once in the constructor, so callers can use them right
 * after inflate or bind.
 */
public abstract class ActivityGrantForegroundLocationPermissionBinding extends ViewDataBinding {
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
     * The local field count is handed to ViewDataBinding to size its tracking of observed fields;
     * the concrete subclass passes 0 because nothing is observed here.
     */
    protected ActivityGrantForegroundLocationPermissionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialButton btnAllow, ImageView onboardingCenteredImage,
            LinearLayout onboardingLayout, TextView onboardingTitleText, CallSupportToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAllow = btnAllow;
        this.onboardingCenteredImage = onboardingCenteredImage;
        this.onboardingLayout = onboardingLayout;
        this.onboardingTitleText = onboardingTitleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityGrantForegroundLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever the app registered with DataBindingUtil, or null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGrantForegroundLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater rules: when true the new tree is added to root, and
        // root supplies layout params in either case.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_grant_foreground_location_permission, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGrantForegroundLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGrantForegroundLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and false, the returned root has no parent and no container layout
        // params, so the caller must attach it, for example through setContentView.
        return ViewDataBinding.<ActivityGrantForegroundLocationPermissionBinding>inflateInternal(inflater, R.layout.activity_grant_foreground_location_permission, null, false, component);
    }

    public static ActivityGrantForegroundLocationPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGrantForegroundLocationPermissionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The app's binding mapper picks the concrete class for this layout from the view's tag.
        // The cast holds because that class extends this one.
        return (ActivityGrantForegroundLocationPermissionBinding)bind(component, view, R.layout.activity_grant_foreground_location_permission);
    }
}
