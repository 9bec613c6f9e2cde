/*
 * Gives typed access to the activity_fall_detection_disclaimer layout, whose only named view is an
 * included onboarding-content binding. The inflate overloads create the layout together with its
 * binding, and the bind overloads wrap a view that is already inflated. Overloads without a
 * component argument forward to DataBindingUtil.getDefaultComponent(). A subclass supplies the
 * include through the protected constructor.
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

public abstract class ActivityFallDetectionDisclaimerBinding extends ViewDataBinding {
  @NonNull
  public final ContentOnboardingBinding fallDetectionDisclaimerLayout;

  /**
   * Only subclasses call this; the included binding is stored as given in a final field.
   */
  protected ActivityFallDetectionDisclaimerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentOnboardingBinding fallDetectionDisclaimerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fallDetectionDisclaimerLayout = fallDetectionDisclaimerLayout;
  }

  @NonNull
  public static ActivityFallDetectionDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFallDetectionDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the library pick the concrete binding class. With attachToRoot false,
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityFallDetectionDisclaimerBinding>inflateInternal(inflater, R.layout.activity_fall_detection_disclaimer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFallDetectionDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFallDetectionDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the layout is not attached anywhere, the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityFallDetectionDisclaimerBinding>inflateInternal(inflater, R.layout.activity_fall_detection_disclaimer, null, false, component);
  }

  public static ActivityFallDetectionDisclaimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFallDetectionDisclaimerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of an activity_fall_detection_disclaimer layout, since the
    // layout id selects which binding is built.
    return (ActivityFallDetectionDisclaimerBinding)bind(component, view, R.layout.activity_fall_detection_disclaimer);
  }
}
