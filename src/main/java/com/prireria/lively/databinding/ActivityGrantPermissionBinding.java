/*
 * Abstract binding for the general grant-permission layout. It exposes a single nested binding for
 * the included onboarding content. The inflate and bind factories follow the usual pattern: the
 * short forms add DataBindingUtil's default component, and the deprecated forms pass this layout's
 * resource to ViewDataBinding, which returns the concrete subclass.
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

public abstract class ActivityGrantPermissionBinding extends ViewDataBinding {
    @NonNull
    public final ContentOnboardingBinding grantPermissionsLayout;

    /**
     * The concrete subclass passes 1 so the nested binding can be tracked as a local field.
     */
    protected ActivityGrantPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ContentOnboardingBinding grantPermissionsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.grantPermissionsLayout = grantPermissionsLayout;
    }

    @NonNull
    public static ActivityGrantPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGrantPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Root supplies layout params, and when attachToRoot is true it also receives the inflated
        // tree.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_grant_permission, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGrantPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGrantPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false leave the tree detached for the caller to attach.
        return ViewDataBinding.<ActivityGrantPermissionBinding>inflateInternal(inflater, R.layout.activity_grant_permission, null, false, component);
    }

    public static ActivityGrantPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGrantPermissionBinding bind(@NonNull View view, @Nullable Object component) {
        // The mapper resolves the concrete class from the view's tag, so the view must come from
        // this layout.
        return (ActivityGrantPermissionBinding)bind(component, view, R.layout.activity_grant_permission);
    }
}
