/*
 * Declares the view fields for the test-call instructions layout and the static entry points that
 * inflate or bind it. Every inflate and bind call ends by passing the layout id
 * fragment_app_button_test_call_instructions to ViewDataBinding, and the overloads without a
 * component argument supply DataBindingUtil's default component. A concrete subclass fills the
 * three fields through the protected constructor.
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

public abstract class FragmentAppButtonTestCallInstructionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountConfirmationLayoutHeader;

  @NonNull
  public final TextView onboardingTitleText;

  @NonNull
  public final ContentOnboardingSubdetailBinding testCallInstructionsLayout;

  protected FragmentAppButtonTestCallInstructionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout accountConfirmationLayoutHeader, TextView onboardingTitleText,
      ContentOnboardingSubdetailBinding testCallInstructionsLayout) {
    // _localFieldCount tells ViewDataBinding how many observed local fields to track; the concrete
    // subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountConfirmationLayoutHeader = accountConfirmationLayoutHeader;
    this.onboardingTitleText = onboardingTitleText;
    this.testCallInstructionsLayout = testCallInstructionsLayout;
  }

  @NonNull
  public static FragmentAppButtonTestCallInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppButtonTestCallInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentAppButtonTestCallInstructionsBinding>inflateInternal(inflater, R.layout.fragment_app_button_test_call_instructions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppButtonTestCallInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppButtonTestCallInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout parameters reach the root
    // view.
    return ViewDataBinding.<FragmentAppButtonTestCallInstructionsBinding>inflateInternal(inflater, R.layout.fragment_app_button_test_call_instructions, null, false, component);
  }

  public static FragmentAppButtonTestCallInstructionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppButtonTestCallInstructionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is built for the view; the cast expects it to be this
    // type.
    return (FragmentAppButtonTestCallInstructionsBinding) bind(component, view, R.layout.fragment_app_button_test_call_instructions);
  }
}
