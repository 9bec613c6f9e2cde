/*
 * Declares the connect-device-link binding, whose only field holds the binding of an included
 * onboarding layout, and the static helpers that inflate or bind fragment_connect_device_link.
 * Each helper without a component argument delegates with DataBindingUtil's default component, and
 * all paths hand the same layout id to ViewDataBinding.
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

public abstract class FragmentConnectDeviceLinkBinding extends ViewDataBinding {
  /**
   * Holds a child binding rather than a view; the included layout's own views are reached through
   * it.
   */
  @NonNull
  public final ContentOnboardingBinding content;

  protected FragmentConnectDeviceLinkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentOnboardingBinding content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  @NonNull
  public static FragmentConnectDeviceLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectDeviceLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentConnectDeviceLinkBinding>inflateInternal(inflater, R.layout.fragment_connect_device_link, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectDeviceLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectDeviceLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout parameters are applied.
    return ViewDataBinding.<FragmentConnectDeviceLinkBinding>inflateInternal(inflater, R.layout.fragment_connect_device_link, null, false, component);
  }

  public static FragmentConnectDeviceLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectDeviceLinkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding; the cast expects a view inflated from
    // fragment_connect_device_link.
    return (FragmentConnectDeviceLinkBinding) bind(component, view, R.layout.fragment_connect_device_link);
  }
}
