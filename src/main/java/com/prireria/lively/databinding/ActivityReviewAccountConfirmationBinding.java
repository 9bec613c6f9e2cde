/*
 * Defines the typed view holder for the account review confirmation layout. It exposes an included
 * onboarding sub-detail binding, a header LinearLayout and the onboarding title text. The inflate
 * overloads without a component argument pass DataBindingUtil's default component on, and all
 * inflate paths end in ViewDataBinding with R.layout.activity_review_account_confirmation. The
 * bind overloads wrap a root view that already exists. A concrete subclass supplies all three
 * fields through the protected constructor.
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
 * Binding for activity_review_account_confirmation: the title and the account details to review, with
 * their two buttons.
 */
public abstract class ActivityReviewAccountConfirmationBinding extends ViewDataBinding {
  /**
   * Binding of the included onboarding sub-detail layout, which shows the account details being
   * confirmed.
   */
  @NonNull
  public final ContentOnboardingSubdetailBinding accountConfirmationLayout;

  /**
   * LinearLayout that heads the account confirmation section.
   */
  @NonNull
  public final LinearLayout accountConfirmationLayoutHeader;

  /**
   * TextView holding the screen's onboarding title.
   */
  @NonNull
  public final TextView onboardingTitleText;

  /**
   * Stores the included binding and two views as final fields. _localFieldCount is the number of
   * observable slots ViewDataBinding reserves.
   */
  protected ActivityReviewAccountConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentOnboardingSubdetailBinding accountConfirmationLayout,
      LinearLayout accountConfirmationLayoutHeader, TextView onboardingTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountConfirmationLayout = accountConfirmationLayout;
    this.accountConfirmationLayoutHeader = accountConfirmationLayoutHeader;
    this.onboardingTitleText = onboardingTitleText;
  }

  @NonNull
  public static ActivityReviewAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityReviewAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true, and returns the resulting
    // binding.
    return ViewDataBinding.<ActivityReviewAccountConfirmationBinding>inflateInternal(inflater, R.layout.activity_review_account_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviewAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityReviewAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated tree stays detached until the caller adds it somewhere.
    return ViewDataBinding.<ActivityReviewAccountConfirmationBinding>inflateInternal(inflater, R.layout.activity_review_account_confirmation, null, false, component);
  }

  public static ActivityReviewAccountConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityReviewAccountConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base ViewDataBinding returned by the inherited bind. The view should be the root
    // of this layout.
    return (ActivityReviewAccountConfirmationBinding)bind(component, view, R.layout.activity_review_account_confirmation);
  }
}
