/*
 * Gives typed access to the views of the activity_terms_and_conditions layout, and creates
 * instances either by inflating that layout or by binding a view tree that already exists. The
 * overloads that take no component pass in DataBindingUtil's default component and forward to the
 * overloads that take one. Those overloads hand R.layout.activity_terms_and_conditions to
 * ViewDataBinding's inflateInternal or bind. A subclass such as
 * ActivityTermsAndConditionsBindingImpl fills the final view fields through the protected
 * constructor.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;
import com.prireria.lively.callsupporttoolbar.CallSupportToolbar;
import com.prireria.lively.termsandconditions.TermsAndConditionsWebView;

public abstract class ActivityTermsAndConditionsBinding extends ViewDataBinding {
  @NonNull
  public final Button termsAndConditionsAcceptButton;

  @NonNull
  public final Button termsAndConditionsJumpButton;

  /**
   * This is a binding object for an included layout, not a view, so the loading screen's own views
   * and bound values are reached through it.
   */
  @NonNull
  public final ContentLoadingBinding termsAndConditionsLoading;

  @NonNull
  public final TermsAndConditionsWebView termsAndConditionsWebview;

  @NonNull
  public final CallSupportToolbar toolbar;

  /**
   * _localFieldCount tells the base class how many observed fields to track;
   * ActivityTermsAndConditionsBindingImpl passes 1, for the included loading binding.
   */
  protected ActivityTermsAndConditionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button termsAndConditionsAcceptButton,
      Button termsAndConditionsJumpButton, ContentLoadingBinding termsAndConditionsLoading,
      TermsAndConditionsWebView termsAndConditionsWebview, CallSupportToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termsAndConditionsAcceptButton = termsAndConditionsAcceptButton;
    this.termsAndConditionsJumpButton = termsAndConditionsJumpButton;
    this.termsAndConditionsLoading = termsAndConditionsLoading;
    this.termsAndConditionsWebview = termsAndConditionsWebview;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding object created for it, cast to
    // this type.
    return ViewDataBinding.<ActivityTermsAndConditionsBinding>inflateInternal(inflater, R.layout.activity_terms_and_conditions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view tree is created detached from any parent.
    return ViewDataBinding.<ActivityTermsAndConditionsBinding>inflateInternal(inflater, R.layout.activity_terms_and_conditions, null, false, component);
  }

  public static ActivityTermsAndConditionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTermsAndConditionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_terms_and_conditions, because the result is cast to this
    // binding type.
    return (ActivityTermsAndConditionsBinding)bind(component, view, R.layout.activity_terms_and_conditions);
  }
}
