/*
 * Declares the typed view and nested-binding fields of the
 * fragment_account_detail_user_information data-binding layout, and leaves the binding logic to a
 * subclass. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's id,
 * and every bind overload ends in ViewDataBinding.bind with the same id. Overloads without a
 * component argument fill it from DataBindingUtil.getDefaultComponent(). Callers reach the sign-in
 * card, the logout card and the account sections through the public fields, which are set once in
 * the constructor.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.prireria.lively.R;

/**
 * Abstract because the concrete binding is a subclass,
 * FragmentAccountDetailUserInformationBindingImpl, which maps the inflated views and fills these
 * fields.
 */
public abstract class FragmentAccountDetailUserInformationBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView accountDetailContainer;

  /**
   * Included layouts appear as their own binding objects, not as views; the subclass passes null
   * here when the included root was not found in the inflated tree.
   */
  @NonNull
  public final FragmentAccountDetailFriendBinding accountDetailFriend;

  @NonNull
  public final FragmentAccountDetailLegalBinding accountDetailLegalUpdate;

  @NonNull
  public final FragmentAccountDetailPackagesBinding accountDetailPackages;

  @NonNull
  public final MaterialButton accountDetailSignInButton;

  @NonNull
  public final FragmentAccountDetailStatementBinding accountDetailStatement;

  /**
   * Built with FragmentAccountDetailUserBinding.bind, so the included user layout must contain all
   * seven of that binding's views or binding throws.
   */
  @NonNull
  public final FragmentAccountDetailUserBinding accountDetailUserInfo;

  @NonNull
  public final ImageView accountHelloIcon;

  @NonNull
  public final TextView accountLoginDec;

  @NonNull
  public final ConstraintLayout accountLoginInfoContainer;

  @NonNull
  public final TextView accountLoginTitle;

  @NonNull
  public final MaterialButton accountLogoutButton;

  @NonNull
  public final CardView accountLogoutContainer;

  @NonNull
  public final CardView accountSignInCardContainer;

  /**
   * Protected so that only a subclass constructs it, after mapping the inflated views into the
   * argument order expected here.
   */
  protected FragmentAccountDetailUserInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView accountDetailContainer,
      FragmentAccountDetailFriendBinding accountDetailFriend,
      FragmentAccountDetailLegalBinding accountDetailLegalUpdate,
      FragmentAccountDetailPackagesBinding accountDetailPackages,
      MaterialButton accountDetailSignInButton,
      FragmentAccountDetailStatementBinding accountDetailStatement,
      FragmentAccountDetailUserBinding accountDetailUserInfo, ImageView accountHelloIcon,
      TextView accountLoginDec, ConstraintLayout accountLoginInfoContainer, TextView accountLoginTitle,
      MaterialButton accountLogoutButton, CardView accountLogoutContainer,
      CardView accountSignInCardContainer) {
    // _localFieldCount is the number of observable fields the base class tracks for change events;
    // the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDetailContainer = accountDetailContainer;
    this.accountDetailFriend = accountDetailFriend;
    this.accountDetailLegalUpdate = accountDetailLegalUpdate;
    this.accountDetailPackages = accountDetailPackages;
    this.accountDetailSignInButton = accountDetailSignInButton;
    this.accountDetailStatement = accountDetailStatement;
    this.accountDetailUserInfo = accountDetailUserInfo;
    this.accountHelloIcon = accountHelloIcon;
    this.accountLoginDec = accountLoginDec;
    this.accountLoginInfoContainer = accountLoginInfoContainer;
    this.accountLoginTitle = accountLoginTitle;
    this.accountLogoutButton = accountLogoutButton;
    this.accountLogoutContainer = accountLogoutContainer;
    this.accountSignInCardContainer = accountSignInCardContainer;
  }

  @NonNull
  public static FragmentAccountDetailUserInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to provide the DataBindingComponent.
   *
   * @return The databinding binding
   * @deprecated Use DataBindingUtil.inflate(inflater,
   *   com.prireria.lively.R.layout.fragment_account_detail_user_information, root, attachToRoot,
   *   component)
   */
  @NonNull
  @Deprecated
  public static FragmentAccountDetailUserInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for the resulting view.
    return ViewDataBinding.<FragmentAccountDetailUserInformationBinding>inflateInternal(inflater, R.layout.fragment_account_detail_user_information, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountDetailUserInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null root and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to provide the DataBindingComponent.
   *
   * @return The databinding binding
   * @deprecated Use DataBindingUtil.inflate(inflater,
   *   com.prireria.lively.R.layout.fragment_account_detail_user_information, null, false,
   *   component)
   */
  @NonNull
  @Deprecated
  public static FragmentAccountDetailUserInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root the inflated tree gets no layout parameters from a parent and is returned
    // unattached.
    return ViewDataBinding.<FragmentAccountDetailUserInformationBinding>inflateInternal(inflater, R.layout.fragment_account_detail_user_information, null, false, component);
  }

  @NonNull
  public static FragmentAccountDetailUserInformationBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; routes through the component overload with the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to provide the DataBindingComponent.
   *
   * @return The databinding binding
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentAccountDetailUserInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning a binding of this type, or a subclass, for this
    // layout id.
    return (FragmentAccountDetailUserInformationBinding)bind(component, view, R.layout.fragment_account_detail_user_information);
  }
}
