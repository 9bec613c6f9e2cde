/*
 * Holds typed references to the account confirmation screen and creates it from
 * R.layout.activity_account_confirmation. Every inflate and bind overload ends in a
 * ViewDataBinding helper that receives that one layout id, and the base class supplies the
 * concrete subclass that fills these fields. The four fields are assigned once in the constructor
 * and never change afterwards.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for activity_account_confirmation: the title, the account details with their two buttons,
 * and the loading view shown while the account is retrieved.
 */
public abstract class ActivityAccountConfirmationBinding extends ViewDataBinding {
  /**
   * Nested binding of an included layout; its own views and variables are reached through this
   * object, not through this class.
   */
  @NonNull
  public final ContentOnboardingSubdetailBinding accountConfirmationLayout;

  @NonNull
  public final LinearLayout accountConfirmationLayoutHeader;

  /**
   * Nested binding of the included loading layout; like the field above, it is a whole binding
   * rather than a single View.
   */
  @NonNull
  public final ContentLoadingBinding accountConfirmationLoadingLayout;

  @NonNull
  public final TextView onboardingTitleText;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks; the view
   * arguments arrive already found in the inflated hierarchy.
   */
  protected ActivityAccountConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentOnboardingSubdetailBinding accountConfirmationLayout,
      LinearLayout accountConfirmationLayoutHeader,
      ContentLoadingBinding accountConfirmationLoadingLayout, TextView onboardingTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountConfirmationLayout = accountConfirmationLayout;
    this.accountConfirmationLayoutHeader = accountConfirmationLayoutHeader;
    this.accountConfirmationLoadingLayout = accountConfirmationLoadingLayout;
    this.onboardingTitleText = onboardingTitleText;
  }

  @NonNull
  public static ActivityAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null when none has been set,
    // and passes it on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountConfirmationBinding>inflateInternal(inflater, R.layout.activity_account_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is left unattached, so the caller must
    // add getRoot() to a container.
    return ViewDataBinding.<ActivityAccountConfirmationBinding>inflateInternal(inflater, R.layout.activity_account_confirmation, null, false, component);
  }

  public static ActivityAccountConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAccountConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by this layout id, so the cast holds when view is the
    // root inflated from activity_account_confirmation.
    return (ActivityAccountConfirmationBinding)bind(component, view, R.layout.activity_account_confirmation);
  }
}
