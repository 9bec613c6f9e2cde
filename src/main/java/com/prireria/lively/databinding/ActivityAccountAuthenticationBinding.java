/*
 * Holds typed references to the six included bindings and offers the ways to get one. The inflate
 * overloads create the layout through inflateInternal with
 * R.layout.activity_account_authentication. The bind overloads wrap a view that already holds that
 * layout. Overloads without a component pass DataBindingUtil.getDefaultComponent(), and a subclass
 * supplies the include bindings through the protected constructor, which stores them in final
 * fields.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for activity_account_authentication: the phone number and one-time code entries, the three
 * waiting screens and the no-subscription screen, each an included layout that the view controller
 * shows one at a time.
 */
public abstract class ActivityAccountAuthenticationBinding extends ViewDataBinding {
  /**
   * Each include field is final, declared non-null, and assigned once in the constructor.
   */
  @NonNull
  public final ContentOnboardingBinding accountAuthenticationNoSubscriptionLayout;

  @NonNull
  public final ContentOnboardingNumberEntryBinding accountAuthenticationOneTimeCodeEntryLayout;

  /**
   * The phone number and one-time code entries share one layout type and differ only in the texts
   * and buttons set on them.
   */
  @NonNull
  public final ContentOnboardingNumberEntryBinding accountAuthenticationPhoneNumberEntryLayout;

  /**
   * The three waiting screens share one loading layout and are told apart by their titles.
   */
  @NonNull
  public final ContentLoadingBinding accountAuthenticationVerifyingAccountLayout;

  @NonNull
  public final ContentLoadingBinding accountAuthenticationVerifyingOneTimeCodeLayout;

  @NonNull
  public final ContentLoadingBinding accountAuthenticationVerifyingSubscriptionLayout;

  /**
   * _localFieldCount is the number of child fields the base class tracks for changes.
   */
  protected ActivityAccountAuthenticationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentOnboardingBinding accountAuthenticationNoSubscriptionLayout,
      ContentOnboardingNumberEntryBinding accountAuthenticationOneTimeCodeEntryLayout,
      ContentOnboardingNumberEntryBinding accountAuthenticationPhoneNumberEntryLayout,
      ContentLoadingBinding accountAuthenticationVerifyingAccountLayout,
      ContentLoadingBinding accountAuthenticationVerifyingOneTimeCodeLayout,
      ContentLoadingBinding accountAuthenticationVerifyingSubscriptionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountAuthenticationNoSubscriptionLayout = accountAuthenticationNoSubscriptionLayout;
    this.accountAuthenticationOneTimeCodeEntryLayout = accountAuthenticationOneTimeCodeEntryLayout;
    this.accountAuthenticationPhoneNumberEntryLayout = accountAuthenticationPhoneNumberEntryLayout;
    this.accountAuthenticationVerifyingAccountLayout = accountAuthenticationVerifyingAccountLayout;
    this.accountAuthenticationVerifyingOneTimeCodeLayout = accountAuthenticationVerifyingOneTimeCodeLayout;
    this.accountAuthenticationVerifyingSubscriptionLayout = accountAuthenticationVerifyingSubscriptionLayout;
  }

  @NonNull
  public static ActivityAccountAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAccountAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned root has no
    // parent.
    return ViewDataBinding.<ActivityAccountAuthenticationBinding>inflateInternal(inflater, R.layout.activity_account_authentication, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root view is inflated without layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAccountAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountAuthenticationBinding>inflateInternal(inflater, R.layout.activity_account_authentication, null, false, component);
  }

  public static ActivityAccountAuthenticationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAccountAuthenticationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of activity_account_authentication.
    return (ActivityAccountAuthenticationBinding)bind(component, view, R.layout.activity_account_authentication);
  }
}
