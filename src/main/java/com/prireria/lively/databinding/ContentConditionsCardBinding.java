/*
 * Exposes the conditions card's included row binding and the static factories for
 * R.layout.content_conditions_card. Each convenience overload fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated twin. That twin calls
 * ViewDataBinding.inflateInternal or bind with the layout id. ContentConditionsCardBindingImpl
 * supplies profileCardBody through the protected constructor.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentConditionsCardBinding extends ViewDataBinding {
    /**
     * Binding of the included tappable row. It is final, so it is fixed at construction, and the
     * subclass forwards its rebind calls to it.
     */
    public final ContentRecyclerSingleItemTappableBinding profileCardBody;

    protected ContentConditionsCardBinding(
            final Object _bindingComponent,
            final View _root,
            final int _localFieldCount,
            final ContentRecyclerSingleItemTappableBinding profileCardBody) {
        // _localFieldCount sizes the parent's table of observed fields. The subclass passes 1, the
        // single slot its onFieldChange handles.
        super(_bindingComponent, _root, _localFieldCount);
        this.profileCardBody = profileCardBody;
    }

    public static ContentConditionsCardBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup root,
            final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentConditionsCardBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup root,
            final boolean attachToRoot,
            final Object component) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.content_conditions_card, root, attachToRoot, component);
    }

    public static ContentConditionsCardBinding inflate(
            final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentConditionsCardBinding inflate(
            final LayoutInflater inflater, final Object component) {
        // With a null parent and attachToRoot false, the inflated root gets no parent layout
        // params and is not attached anywhere; the caller adds it.
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.content_conditions_card, null, false, component);
    }

    public static ContentConditionsCardBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentConditionsCardBinding bind(
            final View view, final Object component) {
        // Binds an already inflated view; the layout id tells ViewDataBinding which layout the
        // view came from.
        return (ContentConditionsCardBinding) bind(component, view, R.layout.content_conditions_card);
    }
}
