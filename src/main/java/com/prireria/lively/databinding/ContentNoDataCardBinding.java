/*
 * Declares typed handles for the no-data card: the CardView, plus bindings for an included actions
 * layout and an included header-with-description layout. Each static inflate or bind method sends
 * the content_no_data_card resource through ViewDataBinding and casts the result to this type. The
 * overloads without a component pass DataBindingUtil's default component. A subclass must supply
 * the three fields through the protected constructor.
 */
package com.prireria.lively.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentNoDataCardBinding extends ViewDataBinding  {
    @NonNull
    public final androidx.cardview.widget.CardView noDataCard;
    @NonNull
    public final ContentCardActionsBinding noDataCardActions;
    @NonNull
    public final ContentCardHeaderTextDescriptionBinding noDataCardDescriptionHeader;

    /**
     * _localFieldCount tells the base class how many observed fields a subclass tracks. The
     * argument order is card, actions, header, and a subclass must pass its views in that order.
     */
    protected ContentNoDataCardBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.cardview.widget.CardView noDataCard
        , ContentCardActionsBinding noDataCardActions
        , ContentCardHeaderTextDescriptionBinding noDataCardDescriptionHeader
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noDataCard = noDataCard;
        this.noDataCardActions = noDataCardActions;
        this.noDataCardDescriptionHeader = noDataCardDescriptionHeader;
    }

    @NonNull
    public static ContentNoDataCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, so every inflate with a
        // parent ends in one call.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentNoDataCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding class follows from the layout id. The cast assumes that
        // content_no_data_card maps to this type.
        return (ContentNoDataCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.content_no_data_card, root, attachToRoot, component);
    }
    @NonNull
    public static ContentNoDataCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentNoDataCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attach, so the caller adds the returned root to a view tree.
        return (ContentNoDataCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.content_no_data_card, null, false, component);
    }
    @NonNull
    public static ContentNoDataCardBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentNoDataCardBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view that is already inflated. It must come from content_no_data_card, since
        // that id is passed for the lookup.
        return (ContentNoDataCardBinding)bind(component, view, R.layout.content_no_data_card);
    }
}
