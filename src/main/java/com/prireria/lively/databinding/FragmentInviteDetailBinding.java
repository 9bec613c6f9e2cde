/*
 * Abstract data-binding base for the invite detail layout. It exposes nine child views as public
 * final fields, holds two bindable variables (a Context and an invite view model), and offers
 * static factories. The inflate overloads inflate R.layout.fragment_invite_detail through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. The concrete
 * subclass implements the setters, dirty-flag tracking and the writes into the views. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.prireria.lively.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;
import com.prireria.lively.link.LinkGenericInviteViewModel;

public abstract class FragmentInviteDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout inviteAcceptedSubtitle;
    @NonNull
    public final TextView inviteDateField;
    @NonNull
    public final TextView inviteEmailField;
    @NonNull
    public final CheckBox inviteLocationCheckbox;
    @NonNull
    public final TextView inviteLocationField;
    @NonNull
    public final TextView invitePendingSubtitle;
    @NonNull
    public final Button invitePrimaryButton;
    @NonNull
    public final Button inviteSecondaryButton;
    @NonNull
    public final TextView invitedNameTitle;
    /**
     * Used by the subclass to format the invite date and to resolve string resource ids; while it
     * is null those strings stay null.
     */
    @Bindable
    protected Context mContext;
    /**
     * Source of the name, email, pending state, locator permission and resource ids that the
     * subclass shows; when it is null the subclass falls back to default values.
     */
    @Bindable
    protected LinkGenericInviteViewModel mLinkGenericInvite;
    /**
     * The views arrive in a fixed parameter order, and the subclass casts each one from its own
     * slot of the mapped bindings array.
     */
    protected FragmentInviteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout inviteAcceptedSubtitle
        , TextView inviteDateField
        , TextView inviteEmailField
        , CheckBox inviteLocationCheckbox
        , TextView inviteLocationField
        , TextView invitePendingSubtitle
        , Button invitePrimaryButton
        , Button inviteSecondaryButton
        , TextView invitedNameTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inviteAcceptedSubtitle = inviteAcceptedSubtitle;
        this.inviteDateField = inviteDateField;
        this.inviteEmailField = inviteEmailField;
        this.inviteLocationCheckbox = inviteLocationCheckbox;
        this.inviteLocationField = inviteLocationField;
        this.invitePendingSubtitle = invitePendingSubtitle;
        this.invitePrimaryButton = invitePrimaryButton;
        this.inviteSecondaryButton = inviteSecondaryButton;
        this.invitedNameTitle = invitedNameTitle;
    }
    /**
     * Implementations store the value, mark a dirty bit and request a rebind, so the views update
     * on the next binding pass rather than immediately.
     */
    public abstract void setContext(@Nullable Context Context);
    public abstract void setLinkGenericInvite(@Nullable LinkGenericInviteViewModel linkGenericInvite);
    @Nullable
    public LinkGenericInviteViewModel getLinkGenericInvite() {
        return mLinkGenericInvite;
    }

    @Nullable
    public Context getContext() {
        return mContext;
    }

    @NonNull
    public static FragmentInviteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInviteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root, attaching it only when attachToRoot is true, and returns
        // the binding typed as this class.
        return ViewDataBinding.<FragmentInviteDetailBinding>inflateInternal(inflater, R.layout.fragment_invite_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentInviteDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInviteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attaching is false, so the inflated view is returned without a
        // parent.
        return ViewDataBinding.<FragmentInviteDetailBinding>inflateInternal(inflater, R.layout.fragment_invite_detail, null, false, component);
    }
    @NonNull
    public static FragmentInviteDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInviteDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view that must come from R.layout.fragment_invite_detail, then casts
        // the result to this abstract type.
        return (FragmentInviteDetailBinding)bind(component, view, R.layout.fragment_invite_detail);
    }
}
