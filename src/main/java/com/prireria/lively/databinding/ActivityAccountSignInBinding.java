/*
 * Holds typed references to the sign-in screen's views in R.layout.activity_account_sign_in: the
 * toolbar and app bar, the email and password inputs with their labels, required markers and error
 * labels, two switches, a forgot-password label and the login button. A subclass supplies the
 * views through the protected constructor, which passes the component, root and field count to
 * ViewDataBinding and stores every view unchanged. The static factories either inflate the layout
 * through ViewDataBinding.inflateInternal or wrap an existing view through the inherited bind,
 * always naming the same layout id. The overloads without a component fill it in with
 * DataBindingUtil.getDefaultComponent().
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.prireria.lively.R;

@SuppressWarnings("unchecked")
public abstract class ActivityAccountSignInBinding extends ViewDataBinding {
    /**
     * Every field is public and final: it is set once by the constructor and read directly by
     * callers, with no getters.
     */
    @NonNull
    public final TextView accountLoginAsterisk;
    @NonNull
    public final MaterialButton accountLoginButton;
    @NonNull
    public final TextView accountLoginEmailAddress;
    @NonNull
    public final TextView accountLoginEmailAddressError;
    /**
     * Text entry for the email address; its neighbouring required and error labels are separate
     * TextViews.
     */
    @NonNull
    public final AppCompatEditText accountLoginEmailAddressInput;
    @NonNull
    public final TextView accountLoginEmailAddressRequired;
    @NonNull
    public final TextView accountLoginForgotPassword;
    @NonNull
    public final TextView accountLoginPassword;
    @NonNull
    public final TextView accountLoginPasswordAddressRequired;
    /**
     * Container grouping the password row, separate from the username container declared below.
     */
    @NonNull
    public final ConstraintLayout accountLoginPasswordContainer;
    @NonNull
    public final TextView accountLoginPasswordError;
    @NonNull
    public final AppCompatEditText accountLoginPasswordInput;
    @NonNull
    public final TextView accountLoginRequired;
    @NonNull
    public final TextView accountLoginTitle;
    @NonNull
    public final ConstraintLayout accountLoginUsernameContainer;
    /**
     * Two Switch widgets share this type, so only their names tell the display toggle from the
     * biometrics option.
     */
    @NonNull
    public final Switch accountPasswordToggleDisplay;
    @NonNull
    public final Switch accountPasswordUseBiometrics;
    @NonNull
    public final MaterialToolbar accountToolbar;
    @NonNull
    public final AppBarLayout appBarToolbar;

    /**
     * Views are matched by position; a subclass must pass them in exactly this order, and swapping
     * two of the many same-typed TextViews would still compile while binding the wrong views.
     */
    protected ActivityAccountSignInBinding(@NonNull java.lang.Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull TextView accountLoginAsterisk
        , @NonNull MaterialButton accountLoginButton
        , @NonNull TextView accountLoginEmailAddress
        , @NonNull TextView accountLoginEmailAddressError
        , @NonNull AppCompatEditText accountLoginEmailAddressInput
        , @NonNull TextView accountLoginEmailAddressRequired
        , @NonNull TextView accountLoginForgotPassword
        , @NonNull TextView accountLoginPassword
        , @NonNull TextView accountLoginPasswordAddressRequired
        , @NonNull ConstraintLayout accountLoginPasswordContainer
        , @NonNull TextView accountLoginPasswordError
        , @NonNull AppCompatEditText accountLoginPasswordInput
        , @NonNull TextView accountLoginRequired
        , @NonNull TextView accountLoginTitle
        , @NonNull ConstraintLayout accountLoginUsernameContainer
        , @NonNull Switch accountPasswordToggleDisplay
        , @NonNull Switch accountPasswordUseBiometrics
        , @NonNull MaterialToolbar accountToolbar
        , @NonNull AppBarLayout appBarToolbar
    ) {
        // The local field count tells the base how many observable fields the subclass tracks; the
        // sign-in implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountLoginAsterisk = accountLoginAsterisk;
        this.accountLoginButton = accountLoginButton;
        this.accountLoginEmailAddress = accountLoginEmailAddress;
        this.accountLoginEmailAddressError = accountLoginEmailAddressError;
        this.accountLoginEmailAddressInput = accountLoginEmailAddressInput;
        this.accountLoginEmailAddressRequired = accountLoginEmailAddressRequired;
        this.accountLoginForgotPassword = accountLoginForgotPassword;
        this.accountLoginPassword = accountLoginPassword;
        this.accountLoginPasswordAddressRequired = accountLoginPasswordAddressRequired;
        this.accountLoginPasswordContainer = accountLoginPasswordContainer;
        this.accountLoginPasswordError = accountLoginPasswordError;
        this.accountLoginPasswordInput = accountLoginPasswordInput;
        this.accountLoginRequired = accountLoginRequired;
        this.accountLoginTitle = accountLoginTitle;
        this.accountLoginUsernameContainer = accountLoginUsernameContainer;
        this.accountPasswordToggleDisplay = accountPasswordToggleDisplay;
        this.accountPasswordUseBiometrics = accountPasswordUseBiometrics;
        this.accountToolbar = accountToolbar;
        this.appBarToolbar = appBarToolbar;
    }

    /**
     * Whether the inflated root joins the given parent is decided by attachToRoot, which is passed
     * through unchanged.
     */
    @NonNull
    public static ActivityAccountSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is typed as Object and handed straight to inflateInternal together with the
     * sign-in layout id.
     */
    @NonNull
    @Deprecated
    public static ActivityAccountSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return ViewDataBinding.<ActivityAccountSignInBinding>inflateInternal(inflater, R.layout.activity_account_sign_in, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAccountSignInBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent supplied, the single-argument form inflates a detached tree.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAccountSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Passes a null root and false, so the tree is never attached and no parent layout
        // parameters apply.
        return ViewDataBinding.<ActivityAccountSignInBinding>inflateInternal(inflater, R.layout.activity_account_sign_in, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one.
     */
    public static ActivityAccountSignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAccountSignInBinding bind(@NonNull View view, @Nullable java.lang.Object component) {
        // The inherited bind resolves the binding for this layout id, and the cast relies on the
        // view actually being this layout's root.
        return (ActivityAccountSignInBinding)bind(component, view, R.layout.activity_account_sign_in);
    }
}
