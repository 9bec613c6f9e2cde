/*
 * Declares typed handles for the more-info card: the CardView, plus bindings for an included
 * actions layout and an included header-with-description layout. Each static inflate or bind
 * method goes through ViewDataBinding with the content_more_info_card resource and casts the
 * result to this type. The overloads without a component pass DataBindingUtil's default component.
 * ContentMoreInfoCardBindingImpl supplies the fields from its mapped views.
 */
package com.prireria.lively.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentMoreInfoCardBinding extends ViewDataBinding  {
    @NonNull
    public final ContentCardActionsBinding moreInfoActions;
    @NonNull
    public final androidx.cardview.widget.CardView moreInfoCard;
    @NonNull
    public final ContentCardHeaderTextDescriptionBinding moreInfoHeader;

    /**
     * The argument order is actions, card, header. The subclass passes its slots in that same
     * order, so reordering here must be matched there.
     */
    protected ContentMoreInfoCardBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , ContentCardActionsBinding moreInfoActions
        , androidx.cardview.widget.CardView moreInfoCard
        , ContentCardHeaderTextDescriptionBinding moreInfoHeader
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreInfoActions = moreInfoActions;
        this.moreInfoCard = moreInfoCard;
        this.moreInfoHeader = moreInfoHeader;
    }

    @NonNull
    public static ContentMoreInfoCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, so every inflate with a
        // parent ends in one call.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentMoreInfoCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding depends on the layout id. The cast assumes that
        // content_more_info_card maps to this type.
        return (ContentMoreInfoCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.content_more_info_card, root, attachToRoot, component);
    }
    @NonNull
    public static ContentMoreInfoCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentMoreInfoCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attach, so the returned root still has to be added to a view
        // tree by the caller.
        return (ContentMoreInfoCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.content_more_info_card, null, false, component);
    }
    @NonNull
    public static ContentMoreInfoCardBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentMoreInfoCardBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an existing view. It must have been inflated from content_more_info_card, since
        // that id is passed for the lookup.
        return (ContentMoreInfoCardBinding)bind(component, view, R.layout.content_more_info_card);
    }
}
