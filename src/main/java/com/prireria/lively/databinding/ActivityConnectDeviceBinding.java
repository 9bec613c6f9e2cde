package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for activity_connect_device: the holder that each step of connecting the wearable replaces.
 */
public abstract class ActivityConnectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentHolder;

  protected ActivityConnectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentHolder = fragmentHolder;
  }

  @NonNull
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConnectDeviceBinding>inflateInternal(inflater, R.layout.activity_connect_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConnectDeviceBinding>inflateInternal(inflater, R.layout.activity_connect_device, null, false, component);
  }

  public static ActivityConnectDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityConnectDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConnectDeviceBinding)bind(component, view, R.layout.activity_connect_device);
  }
}
