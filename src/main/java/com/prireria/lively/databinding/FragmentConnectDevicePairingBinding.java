/*
 * Declares the binding type for the device-pairing screen and the static entry points that create
 * it or attach it to an existing view. Its one field holds the binding of the included onboarding
 * block and is set once by the constructor. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_connect_device_pairing. Every bind overload ends in the base bind for that
 * same layout id. Overloads without a component argument pass DataBindingUtil's default component.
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
 * A utility class that provides bind static methods for FragmentConnectDevicePairingBinding
 * and its variations.
 *
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #bind(View)
 */
public abstract class FragmentConnectDevicePairingBinding extends ViewDataBinding {
    /**
     * Binding of the included onboarding block; the subclass sets its texts through this
     * reference.
     */
    @NonNull
    public final com.prireria.lively.databinding.ContentOnboardingBinding content;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks.
     */
    protected FragmentConnectDevicePairingBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, com.prireria.lively.databinding.ContentOnboardingBinding content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }

    @NonNull
    public static FragmentConnectDevicePairingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentConnectDevicePairingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        // With attachToRoot false, root only supplies layout parameters and the inflated view
        // comes back unattached.
        return ViewDataBinding.<FragmentConnectDevicePairingBinding>inflateInternal(inflater, R.layout.fragment_connect_device_pairing, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentConnectDevicePairingBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentConnectDevicePairingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {

        // Passes no parent and false, so the caller must add the returned root view to a container
        // itself.
        return ViewDataBinding.<FragmentConnectDevicePairingBinding>inflateInternal(inflater, R.layout.fragment_connect_device_pairing, null, false, component);
    }

    public static FragmentConnectDevicePairingBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConnectDevicePairingBinding bind(@NonNull View view, @Nullable Object component) {

        // The cast throws ClassCastException if the binding returned for view is of another type.
        return (FragmentConnectDevicePairingBinding)bind(component, view, R.layout.fragment_connect_device_pairing);
    }
}
