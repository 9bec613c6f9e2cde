/*
 * Gives typed access to the Bluetooth permission validation screen, whose one exposed child is the
 * binding of an included onboarding layout. The inflate and bind overloads all reduce to
 * ViewDataBinding helpers called with R.layout.activity_bluetooth_permission_validation. The base
 * class picks the concrete implementation for that layout.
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
 * Binding for activity_bluetooth_permission_validation: the onboarding screen that asks for Bluetooth.
 */
public abstract class ActivityBluetoothPermissionValidationBinding extends ViewDataBinding {
  /**
   * Binding of the included content_onboarding layout; its texts, image and button visibility are
   * set through this binding's setters.
   */
  @NonNull
  public final ContentOnboardingBinding bluetoothPermissionValidationLayout;

  /**
   * _localFieldCount counts observed slots; the subclass passes 1 because it watches the included
   * binding for changes.
   */
  protected ActivityBluetoothPermissionValidationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentOnboardingBinding bluetoothPermissionValidationLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothPermissionValidationLayout = bluetoothPermissionValidationLayout;
  }

  @NonNull
  public static ActivityBluetoothPermissionValidationBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityBluetoothPermissionValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBluetoothPermissionValidationBinding>inflateInternal(inflater, R.layout.activity_bluetooth_permission_validation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBluetoothPermissionValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBluetoothPermissionValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view stays unattached until the caller adds
    // getRoot() to a container.
    return ViewDataBinding.<ActivityBluetoothPermissionValidationBinding>inflateInternal(inflater, R.layout.activity_bluetooth_permission_validation, null, false, component);
  }

  public static ActivityBluetoothPermissionValidationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityBluetoothPermissionValidationBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses this layout id, so the cast holds when view is the root of
    // activity_bluetooth_permission_validation.
    return (ActivityBluetoothPermissionValidationBinding)bind(component, view, R.layout.activity_bluetooth_permission_validation);
  }
}
