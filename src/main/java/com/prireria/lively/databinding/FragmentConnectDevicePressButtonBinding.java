/*
 * Declares the binding type for the press-button screen together with static factories that
 * inflate its layout or bind an existing view. The field content holds the binding of the included
 * onboarding block and is assigned once in the constructor. The four inflate overloads reach
 * inflateInternal with R.layout.fragment_connect_device_press_button, either directly or through
 * another overload. The two bind overloads reach the base bind with that same id. Overloads
 * lacking a component use DataBindingUtil.getDefaultComponent.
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
 * A utility class that provides bind static methods for FragmentConnectDevicePressButtonBinding
 * and its variations.
 *
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #bind(View)
 */
public abstract class FragmentConnectDevicePressButtonBinding extends ViewDataBinding {
    /**
     * Included onboarding block, through which the subclass sets the sub-header and description.
     */
    @NonNull
    public final com.prireria.lively.databinding.ContentOnboardingBinding content;

    /**
     * The base class sizes its observer storage from _localFieldCount.
     */
    protected FragmentConnectDevicePressButtonBinding(@Nullable Object _bindingComponent,
        @NonNull View _root, int _localFieldCount,
        com.prireria.lively.databinding.ContentOnboardingBinding content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }

    @NonNull
    public static FragmentConnectDevicePressButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {

        // Delegates with the default component; the call below does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentConnectDevicePressButtonBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {

        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // provides layout parameters.
        return ViewDataBinding.<FragmentConnectDevicePressButtonBinding>inflateInternal(inflater, R.layout.fragment_connect_device_press_button, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentConnectDevicePressButtonBinding inflate(
        @NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentConnectDevicePressButtonBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {

        // Inflates with no parent, so the returned root is not attached anywhere.
        return ViewDataBinding.<FragmentConnectDevicePressButtonBinding>inflateInternal(inflater, R.layout.fragment_connect_device_press_button, null, false, component);
    }

    public static FragmentConnectDevicePressButtonBinding bind(@NonNull View view) {

        // Works only on a view inflated from the press-button layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConnectDevicePressButtonBinding bind(@NonNull View view,
        @Nullable Object component) {

        // Throws ClassCastException when the binding found for view is not this type.
        return (FragmentConnectDevicePressButtonBinding)bind(component, view, R.layout.fragment_connect_device_press_button);
    }
}
