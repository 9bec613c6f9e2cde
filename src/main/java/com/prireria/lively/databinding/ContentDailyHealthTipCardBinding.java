/*
 * Declares the root CardView and the included header binding of the daily health tip card layout,
 * together with static factories for R.layout.content_daily_health_tip_card. Non-deprecated
 * overloads add DataBindingUtil.getDefaultComponent() and hand off to deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with that layout id. The protected constructor just
 * stores the two references that ContentDailyHealthTipCardBindingImpl locates.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentDailyHealthTipCardBinding extends ViewDataBinding {

    /**
     * Root CardView, from slot 0 of the subclass's bindings array.
     */
    public final CardView dailyHealthTipCard;

    /**
     * Binding of the included header layout, from slot 2; the subclass keeps it refreshed.
     */
    public final ContentCardHeaderTextDescriptionBinding dailyHealthTipCardCardHeader;

    protected ContentDailyHealthTipCardBinding(
            final Object _bindingComponent,
            final View _root,
            final int _localFieldCount,
            final CardView dailyHealthTipCard,
            final ContentCardHeaderTextDescriptionBinding dailyHealthTipCardCardHeader) {
        // _localFieldCount is 1 from the subclass: one observed slot, for the header.
        super(_bindingComponent, _root, _localFieldCount);
        this.dailyHealthTipCard = dailyHealthTipCard;
        this.dailyHealthTipCardCardHeader = dailyHealthTipCardCardHeader;
    }

    public static ContentDailyHealthTipCardBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup root,
            final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentDailyHealthTipCardBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup root,
            final boolean attachToRoot,
             final Object component) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies its layout params.
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.content_daily_health_tip_card, root, attachToRoot, component);
    }

    public static ContentDailyHealthTipCardBinding inflate(
            final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentDailyHealthTipCardBinding inflate(
            final LayoutInflater inflater,
             final Object component) {
        // With a null root and attachToRoot false, the view is inflated standalone and the caller
        // attaches it.
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.content_daily_health_tip_card, null, false, component);
    }

    public static ContentDailyHealthTipCardBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentDailyHealthTipCardBinding bind(
            final View view,
             final Object component) {
        // Wraps an existing view; the layout id tells ViewDataBinding which layout the view came
        // from.
        return (ContentDailyHealthTipCardBinding) bind(component, view, R.layout.content_daily_health_tip_card);
    }
}
