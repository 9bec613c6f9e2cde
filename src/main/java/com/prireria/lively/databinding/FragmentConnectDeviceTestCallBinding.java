/*
 * Declares the binding type for the test-call screen and the static factories that inflate its
 * layout or attach to an existing view. It exposes one field, fiveStarTestCallLayout, holding the
 * binding of the included onboarding block; the constructor sets it once. Every inflate overload
 * ends in inflateInternal with R.layout.fragment_connect_device_test_call. Every bind overload
 * ends in the base bind for that same layout id. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent.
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
 * A utility class that provides bind static methods for FragmentConnectDeviceTestCallBinding
 * and its variations.
 *
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #bind(View)
 */
public abstract class FragmentConnectDeviceTestCallBinding extends ViewDataBinding {
    /**
     * Binding of the included onboarding block, named after the include in the test-call layout.
     */
    @NonNull
    public final com.prireria.lively.databinding.ContentOnboardingBinding fiveStarTestCallLayout;

    /**
     * The base class is told how many observed fields the subclass uses through _localFieldCount.
     */
    protected FragmentConnectDeviceTestCallBinding(@Nullable Object _bindingComponent,
        @NonNull View _root, int _localFieldCount,
        com.prireria.lively.databinding.ContentOnboardingBinding fiveStarTestCallLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fiveStarTestCallLayout = fiveStarTestCallLayout;
    }

    @NonNull
    public static FragmentConnectDeviceTestCallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {

        // Uses the default component and leaves the inflation to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentConnectDeviceTestCallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        // With attachToRoot false, the view is not added to root and root only supplies layout
        // parameters.
        return ViewDataBinding.<FragmentConnectDeviceTestCallBinding>inflateInternal(inflater, R.layout.fragment_connect_device_test_call, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentConnectDeviceTestCallBinding inflate(@NonNull LayoutInflater inflater) {

        // Forwards to the overload that inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentConnectDeviceTestCallBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {

        // Inflated without a parent, so the caller adds the returned root to a container.
        return ViewDataBinding.<FragmentConnectDeviceTestCallBinding>inflateInternal(inflater, R.layout.fragment_connect_device_test_call, null, false, component);
    }

    public static FragmentConnectDeviceTestCallBinding bind(@NonNull View view) {

        // Expects a view inflated from the test-call layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConnectDeviceTestCallBinding bind(@NonNull View view,
        @Nullable Object component) {

        // A binding of another type found for view makes this cast throw ClassCastException.
        return (FragmentConnectDeviceTestCallBinding)bind(component, view, R.layout.fragment_connect_device_test_call);
    }
}
