/*
 * Declares the two handles a caller uses on the covid19 card layout: the included header binding
 * and the emergencyProfileCard CardView. It also provides static factories for
 * R.layout.content_covid19_card. Each non-deprecated overload fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated counterpart, which inflates
 * or binds through ViewDataBinding. ContentCovid19CardBindingImpl calls the protected constructor
 * with the views that mapBindings found.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentCovid19CardBinding extends ViewDataBinding {

    /**
     * Binding of the included header layout; the subclass forwards every refresh call to it.
     */
    public final ContentCardHeaderTextDescriptionBinding covid19CardHeader;

    /**
     * Root view of the layout; ContentCovid19CardBindingImpl passes bindings[0] here.
     */
    public final CardView emergencyProfileCard;

    protected ContentCovid19CardBinding(
            final Object _bindingComponent,
            final View _root,
            final int _localFieldCount,
            final ContentCardHeaderTextDescriptionBinding covid19CardHeader,
            final CardView emergencyProfileCard) {
        // _localFieldCount is 1 from the subclass: one observed slot, for the header.
        super(_bindingComponent, _root, _localFieldCount);
        this.covid19CardHeader = covid19CardHeader;
        this.emergencyProfileCard = emergencyProfileCard;
    }

    public static ContentCovid19CardBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup root,
            final boolean attachToRoot) {

        // attachToRoot decides whether the inflated view is added to root or only takes its layout
        // params from it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentCovid19CardBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup root,
            final boolean attachToRoot,
             final Object component) {

        return ViewDataBinding.inflateInternal(
                inflater, R.layout.content_covid19_card, root, attachToRoot, component);
    }

    public static ContentCovid19CardBinding inflate(
            final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentCovid19CardBinding inflate(
            final LayoutInflater inflater,
             final Object component) {

        return ViewDataBinding.inflateInternal(
                inflater, R.layout.content_covid19_card, null, false, component);
    }

    public static ContentCovid19CardBinding bind(final View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentCovid19CardBinding bind(
            final View view,
             final Object component) {

        // Wraps an existing view; the layout id tells ViewDataBinding which layout the view came
        // from.
        return (ContentCovid19CardBinding) bind(component, view, R.layout.content_covid19_card);
    }
}
