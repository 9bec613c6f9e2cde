/*
 * Abstract data-binding base for the limitation detail form. It exposes save and delete buttons,
 * an allergy checkbox and an EditTextComponent field, and declares no bindable variables. Static
 * inflate overloads go through ViewDataBinding.inflateInternal with
 * R.layout.fragment_limitation_detail, and bind wraps an existing view. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;
import com.prireria.lively.views.formscomponents.EditTextComponent;

public abstract class FragmentLimitationDetailBinding extends ViewDataBinding {
    @NonNull
    public final Button actionSaveButton;
    @NonNull
    public final Button cardActionDeleteButton;
    @NonNull
    public final CheckBox limitationDetailsAllergyField;
    @NonNull
    public final EditTextComponent limitationDetailsField;
    /**
     * The four views arrive in a fixed parameter order that the subclass fills from mapped slots
     * 5, 6, 4 and 3.
     */
    protected FragmentLimitationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionSaveButton
        , Button cardActionDeleteButton
        , CheckBox limitationDetailsAllergyField
        , EditTextComponent limitationDetailsField
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionSaveButton = actionSaveButton;
        this.cardActionDeleteButton = cardActionDeleteButton;
        this.limitationDetailsAllergyField = limitationDetailsAllergyField;
        this.limitationDetailsField = limitationDetailsField;
    }
    @NonNull
    public static FragmentLimitationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLimitationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attaching only when attachToRoot is true, and returns the binding
        // typed as this class.
        return ViewDataBinding.<FragmentLimitationDetailBinding>inflateInternal(inflater, R.layout.fragment_limitation_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLimitationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLimitationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the view comes back without a parent.
        return ViewDataBinding.<FragmentLimitationDetailBinding>inflateInternal(inflater, R.layout.fragment_limitation_detail, null, false, component);
    }
    @NonNull
    public static FragmentLimitationDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLimitationDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must be inflated from R.layout.fragment_limitation_detail; the
        // generic result is cast to this type.
        return (FragmentLimitationDetailBinding)bind(component, view, R.layout.fragment_limitation_detail);
    }
}
