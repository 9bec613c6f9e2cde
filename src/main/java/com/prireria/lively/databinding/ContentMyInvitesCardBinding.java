/*
 * Declares typed handles for the invites card: the CardView, held as deviceCard, and the binding
 * of an included header, description, button and count layout, held as profileCardBody. Each
 * static inflate or bind method routes the content_my_invites_card resource through
 * ViewDataBinding and casts the result. The overloads without a component pass DataBindingUtil's
 * default component. ContentMyInvitesCardBindingImpl fills both fields from its mapped views.
 */
package com.prireria.lively.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentMyInvitesCardBinding extends ViewDataBinding  {
    @NonNull
    public final androidx.cardview.widget.CardView deviceCard;
    @NonNull
    public final ContentCardHeaderTextDescriptionButtonCountBinding profileCardBody;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks. The subclass passes
     * 1, for the single include.
     */
    protected ContentMyInvitesCardBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.cardview.widget.CardView deviceCard
        , ContentCardHeaderTextDescriptionButtonCountBinding profileCardBody
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceCard = deviceCard;
        this.profileCardBody = profileCardBody;
    }

    @NonNull
    public static ContentMyInvitesCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, so both paths share one
        // inflation call.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentMyInvitesCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id determines the binding class that is returned. The cast assumes it is this
        // type.
        return (ContentMyInvitesCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.content_my_invites_card, root, attachToRoot, component);
    }
    @NonNull
    public static ContentMyInvitesCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentMyInvitesCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is used and nothing is attached, so the caller places the returned root in a
        // view tree.
        return (ContentMyInvitesCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.content_my_invites_card, null, false, component);
    }
    @NonNull
    public static ContentMyInvitesCardBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentMyInvitesCardBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an existing view, which must come from content_my_invites_card, since that id is
        // passed for the lookup.
        return (ContentMyInvitesCardBinding)bind(component, view, R.layout.content_my_invites_card);
    }
}
