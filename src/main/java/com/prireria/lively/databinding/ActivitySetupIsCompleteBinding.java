/*
 * Declares the setup-complete layout's single handle, the binding of its included onboarding
 * layout, plus static factories that inflate activity_setup_is_complete or attach to a view
 * already inflated from it. Each non-deprecated overload forwards
 * DataBindingUtil.getDefaultComponent() to a deprecated twin, which calls into ViewDataBinding and
 * casts the result to this type. The field is final and set in the protected constructor, so a
 * subclass must pass in the included binding when it is built.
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

public abstract class ActivitySetupIsCompleteBinding extends ViewDataBinding {

    @NonNull
    public final ContentOnboardingBinding setupIsCompleteLayout;

    /**
     * _localFieldCount is passed on to ViewDataBinding; the included binding is stored as given.
     */
    protected ActivitySetupIsCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ContentOnboardingBinding setupIsCompleteLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.setupIsCompleteLayout = setupIsCompleteLayout;
    }

    @NonNull
    public static ActivitySetupIsCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySetupIsCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, inflateInternal adds the inflated view to root.
        return (ActivitySetupIsCompleteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setup_is_complete, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySetupIsCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySetupIsCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment; the caller adds the root view to a hierarchy
        // itself.
        return (ActivitySetupIsCompleteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setup_is_complete, null, false, component);
    }
    @NonNull
    public static ActivitySetupIsCompleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySetupIsCompleteBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for a view that is already inflated from activity_setup_is_complete
        // and casts it to this type.
        return (ActivitySetupIsCompleteBinding) bind(component, view, R.layout.activity_setup_is_complete);
    }
}
