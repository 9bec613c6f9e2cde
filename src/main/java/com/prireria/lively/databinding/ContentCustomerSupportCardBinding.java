/*
 * Declares what callers use on the customer support card layout: the root CardView and the
 * bindings of its two included layouts, header and actions. It also provides static factories for
 * R.layout.content_customer_support_card. Convenience overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to deprecated versions that call
 * ViewDataBinding.inflateInternal or bind. The protected constructor only stores the three
 * references; ContentCustomerSupportCardBindingImpl finds them with mapBindings and keeps the
 * included bindings refreshed.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentCustomerSupportCardBinding extends ViewDataBinding {

    /**
     * Root CardView; the subclass passes bindings[0].
     */
    public final CardView customerSupportCard;

    /**
     * Binding of the included actions layout, taken from slot 3 of the subclass's bindings array.
     */
    public final ContentCardActionsBinding customerSupportCardActions;

    /**
     * Binding of the included header layout, from slot 2. The constructor takes card, actions,
     * header, which is not slot order, so arguments are matched by position.
     */
    public final ContentCardHeaderTextDescriptionBinding customerSupportCardHeader;

    protected ContentCustomerSupportCardBinding(
            final Object _bindingComponent,
            final View _root,
            final int _localFieldCount,
            final CardView customerSupportCard,
            final ContentCardActionsBinding customerSupportCardActions,
            final ContentCardHeaderTextDescriptionBinding customerSupportCardHeader) {
        // _localFieldCount is 2 from the subclass: one observed slot for each included binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.customerSupportCard = customerSupportCard;
        this.customerSupportCardActions = customerSupportCardActions;
        this.customerSupportCardHeader = customerSupportCardHeader;
    }

    public static ContentCustomerSupportCardBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup root,
            final boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or only takes its layout
        // params from it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentCustomerSupportCardBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup root,
            final boolean attachToRoot,
             final Object component) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.content_customer_support_card, root, attachToRoot, component);
    }

    public static ContentCustomerSupportCardBinding inflate(
            final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentCustomerSupportCardBinding inflate(
            final LayoutInflater inflater,
             final Object component) {
        // With a null root and attachToRoot false, the view is inflated standalone and the caller
        // attaches it.
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.content_customer_support_card, null, false, component);
    }

    public static ContentCustomerSupportCardBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentCustomerSupportCardBinding bind(
            final View view,
             final Object component) {
        // Wraps an existing view; the layout id tells ViewDataBinding which layout the view came
        // from.
        return (ContentCustomerSupportCardBinding) bind(component, view, R.layout.content_customer_support_card);
    }
}
