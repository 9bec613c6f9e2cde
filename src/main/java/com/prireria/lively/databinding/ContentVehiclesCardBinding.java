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
 * Binding for the vehicles card. Its body is the included header with a counter and a button.
 */
public abstract class ContentVehiclesCardBinding extends ViewDataBinding {
  @NonNull
  public final ContentCardHeaderTextDescriptionButtonCountBinding profileCardBody;

  protected ContentVehiclesCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentCardHeaderTextDescriptionButtonCountBinding profileCardBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileCardBody = profileCardBody;
  }

  @NonNull
  public static ContentVehiclesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentVehiclesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentVehiclesCardBinding>inflateInternal(inflater, R.layout.content_vehicles_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentVehiclesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentVehiclesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentVehiclesCardBinding>inflateInternal(inflater, R.layout.content_vehicles_card, null, false, component);
  }

  public static ContentVehiclesCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentVehiclesCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentVehiclesCardBinding)bind(component, view, R.layout.content_vehicles_card);
  }
}
