/*
 * Declares typed handles for the missing-permission card: the CardView, plus bindings for an
 * included header-with-description layout and an included actions layout. Each static inflate or
 * bind method loads or binds the content_missing_permission_card resource through ViewDataBinding
 * and casts the result. The overloads without a component pass DataBindingUtil's default
 * component. ContentMissingPermissionCardBindingImpl fills the three fields from its mapped views.
 */
package com.prireria.lively.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ContentMissingPermissionCardBinding extends ViewDataBinding  {
    @NonNull
    public final androidx.cardview.widget.CardView missingPermissionCard;
    @NonNull
    public final ContentCardActionsBinding missingPermissionCardActions;
    @NonNull
    public final ContentCardHeaderTextDescriptionBinding missingPermissionCardDescriptionHeader;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks. The
     * subclass passes 2, one for each included binding.
     */
    protected ContentMissingPermissionCardBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.cardview.widget.CardView missingPermissionCard
        , ContentCardActionsBinding missingPermissionCardActions
        , ContentCardHeaderTextDescriptionBinding missingPermissionCardDescriptionHeader
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.missingPermissionCard = missingPermissionCard;
        this.missingPermissionCardActions = missingPermissionCardActions;
        this.missingPermissionCardDescriptionHeader = missingPermissionCardDescriptionHeader;
    }

    @NonNull
    public static ContentMissingPermissionCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, so both entry points
        // share one inflation path.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentMissingPermissionCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which binding class is returned. The cast assumes that this id
        // maps to this type.
        return (ContentMissingPermissionCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.prireria.lively.R.layout.content_missing_permission_card, root, attachToRoot, component);
    }
    @NonNull
    public static ContentMissingPermissionCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentMissingPermissionCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attach, so the caller must add the returned root to a view
        // tree.
        return (ContentMissingPermissionCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.prireria.lively.R.layout.content_missing_permission_card, null, false, component);
    }
    @NonNull
    public static ContentMissingPermissionCardBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentMissingPermissionCardBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an already inflated view instead of inflating one. The view must come from this
        // layout, because the layout id is passed along for the lookup.
        return (ContentMissingPermissionCardBinding)bind(component, view, com.prireria.lively.R.layout.content_missing_permission_card);
    }
}
