/*
 * Abstract binding for the ignore-battery-optimization layout. Its only exposed member is the
 * binding of an included onboarding layout, which carries all the visible content. The short
 * inflate and bind forms supply DataBindingUtil's default component to the deprecated forms. Those
 * forms pass the layout resource to ViewDataBinding, which returns the concrete subclass.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ActivityGrantIgnoreBatteryOptimizationPermissionBinding extends ViewDataBinding {
    @NonNull
    public final ContentOnboardingBinding grantIgnoreBatteryOptimizationPermissionsLayout;

    /**
     * The concrete subclass passes 1 as the local field count so that changes from this nested
     * binding can be tracked.
     */
    protected ActivityGrantIgnoreBatteryOptimizationPermissionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ContentOnboardingBinding grantIgnoreBatteryOptimizationPermissionsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.grantIgnoreBatteryOptimizationPermissionsLayout = grantIgnoreBatteryOptimizationPermissionsLayout;
    }

    @NonNull
    public static ActivityGrantIgnoreBatteryOptimizationPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not know about binding components.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGrantIgnoreBatteryOptimizationPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only provides layout params and the caller adds the
        // returned view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_grant_ignore_battery_optimization_permission, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGrantIgnoreBatteryOptimizationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGrantIgnoreBatteryOptimizationPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The tree is inflated with no parent, so it must be attached afterwards, for example as
        // the activity's content view.
        return ViewDataBinding.<ActivityGrantIgnoreBatteryOptimizationPermissionBinding>inflateInternal(inflater, R.layout.activity_grant_ignore_battery_optimization_permission, null, false, component);
    }

    public static ActivityGrantIgnoreBatteryOptimizationPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGrantIgnoreBatteryOptimizationPermissionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must come from this layout so the mapper can match its tag and create the
        // subclass the cast expects.
        return (ActivityGrantIgnoreBatteryOptimizationPermissionBinding)bind(component, view, R.layout.activity_grant_ignore_battery_optimization_permission);
    }
}
