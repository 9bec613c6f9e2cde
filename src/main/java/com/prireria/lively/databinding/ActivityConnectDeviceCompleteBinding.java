/*
 * Gives typed access to the completion screen of device onboarding, whose one field is the binding
 * of an included onboarding layout. Each inflate and bind overload ends in a ViewDataBinding
 * helper called with R.layout.activity_connect_device_complete. The base class returns the
 * concrete binding for that layout.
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
 * Binding for activity_connect_device_complete: the onboarding screen shown once the wearable is
 * connected.
 */
public abstract class ActivityConnectDeviceCompleteBinding extends ViewDataBinding {
  /**
   * Nested binding of the included onboarding layout; its setters, such as setTitleText, fill that
   * layout's content.
   */
  @NonNull
  public final ContentOnboardingBinding content;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks.
   */
  protected ActivityConnectDeviceCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentOnboardingBinding content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  @NonNull
  public static ActivityConnectDeviceCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConnectDeviceCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConnectDeviceCompleteBinding>inflateInternal(inflater, R.layout.activity_connect_device_complete, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConnectDeviceCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConnectDeviceCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityConnectDeviceCompleteBinding>inflateInternal(inflater, R.layout.activity_connect_device_complete, null, false, component);
  }

  public static ActivityConnectDeviceCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityConnectDeviceCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses this layout id, so the cast holds when view is the root of
    // activity_connect_device_complete.
    return (ActivityConnectDeviceCompleteBinding)bind(component, view, R.layout.activity_connect_device_complete);
  }
}
