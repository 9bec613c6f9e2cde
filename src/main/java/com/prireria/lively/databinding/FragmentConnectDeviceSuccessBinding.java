/*
 * Declares the binding type for the connection-success screen and the static ways to inflate its
 * layout or bind an existing view. The single field references the included onboarding block's
 * binding, set once in the constructor. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_connect_device_success, and every bind overload ends in the base bind for the
 * same id. Callers that give no component get DataBindingUtil's default one.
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

/**
 * A utility class that provides bind static methods for FragmentConnectDeviceSuccessBinding
 * and its variations.
 *
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #bind(View)
 */
public abstract class FragmentConnectDeviceSuccessBinding extends ViewDataBinding {
    /**
     * Included onboarding block; the subclass sets its button, image and texts through it.
     */
    @NonNull
    public final com.prireria.lively.databinding.ContentOnboardingBinding content;

    /**
     * _localFieldCount is the number of observed fields the subclass will register.
     */
    protected FragmentConnectDeviceSuccessBinding(@Nullable Object _bindingComponent,
        @NonNull View _root, int _localFieldCount,
        com.prireria.lively.databinding.ContentOnboardingBinding content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }

    @NonNull
    public static FragmentConnectDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentConnectDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        // When attachToRoot is false, root serves only for layout parameters.
        return ViewDataBinding.<FragmentConnectDeviceSuccessBinding>inflateInternal(inflater, R.layout.fragment_connect_device_success, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentConnectDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {

        // Chains to the two-argument overload, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentConnectDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {

        // No parent is given, so the caller attaches the returned root.
        return ViewDataBinding.<FragmentConnectDeviceSuccessBinding>inflateInternal(inflater, R.layout.fragment_connect_device_success, null, false, component);
    }

    public static FragmentConnectDeviceSuccessBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConnectDeviceSuccessBinding bind(@NonNull View view,
        @Nullable Object component) {

        // The result is cast, which throws ClassCastException if view belongs to a binding of
        // another type.
        return (FragmentConnectDeviceSuccessBinding)bind(component, view, R.layout.fragment_connect_device_success);
    }
}
