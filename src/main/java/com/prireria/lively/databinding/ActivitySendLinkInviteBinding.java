/*
 * Declares the five input views of the send-link-invite screen and the static factories that
 * either inflate activity_send_link_invite or attach to a view already inflated from it. The
 * result is the concrete subclass picked by the data binding framework, cast to this type. Each
 * non-deprecated overload passes DataBindingUtil.getDefaultComponent() to a deprecated twin that
 * takes the component as a plain Object. The fields are final and are assigned once in the
 * protected constructor, so a subclass must supply every view when it is built.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ActivitySendLinkInviteBinding extends ViewDataBinding {

    @NonNull
    public final Button sendInviteButton;
    @NonNull
    public final EditText sendInviteEmailText;
    @NonNull
    public final EditText sendInviteFirstNameText;
    @NonNull
    public final EditText sendInviteLastNameText;
    @NonNull
    public final Switch sendInviteLocationsSwitch;

    /**
     * Subclasses pass the views they resolved from the layout. _localFieldCount goes to
     * ViewDataBinding and sets how many observable local fields the subclass tracks.
     */
    protected ActivitySendLinkInviteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button sendInviteButton
        , EditText sendInviteEmailText
        , EditText sendInviteFirstNameText
        , EditText sendInviteLastNameText
        , Switch sendInviteLocationsSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendInviteButton = sendInviteButton;
        this.sendInviteEmailText = sendInviteEmailText;
        this.sendInviteFirstNameText = sendInviteFirstNameText;
        this.sendInviteLastNameText = sendInviteLastNameText;
        this.sendInviteLocationsSwitch = sendInviteLocationsSwitch;
    }

    @NonNull
    public static ActivitySendLinkInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySendLinkInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, inflateInternal adds the inflated view to root; otherwise
        // root only supplies layout parameters.
        return (ActivitySendLinkInviteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_send_link_invite, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySendLinkInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySendLinkInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a hierarchy itself.
        return (ActivitySendLinkInviteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_send_link_invite, null, false, component);
    }
    @NonNull
    public static ActivitySendLinkInviteBinding bind(@NonNull View view) {
        // Delegates with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySendLinkInviteBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for a view that is already inflated from activity_send_link_invite
        // and casts it to this type.
        return (ActivitySendLinkInviteBinding) bind(component, view, R.layout.activity_send_link_invite);
    }
}
