/*
 * Defines the typed view holder for the no-data-connection layout, exposing its included
 * onboarding content binding. The static factories either inflate the layout or attach to a view
 * that is already inflated. Each overload without a component argument passes DataBindingUtil's
 * default component to the overload that takes one. Because every path ends in ViewDataBinding
 * with R.layout.activity_no_data_connection, they all resolve the same layout. A concrete subclass
 * fills the field through the protected constructor.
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
 * Binding for activity_no_data_connection: the onboarding screen shown while there is no data
 * connection.
 */
public abstract class ActivityNoDataConnectionBinding extends ViewDataBinding {
  /**
   * Binding of the included onboarding content. The screen's title, description and button
   * settings are pushed into the screen through this binding rather than set on views directly.
   */
  @NonNull
  public final ContentOnboardingBinding noDataConnectionLayout;

  /**
   * _localFieldCount is the number of observable fields that ViewDataBinding reserves listener
   * slots for. The implementation passes 1, the slot for the included binding.
   */
  protected ActivityNoDataConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentOnboardingBinding noDataConnectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataConnectionLayout = noDataConnectionLayout;
  }

  @NonNull
  public static ActivityNoDataConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityNoDataConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding created for the inflated tree.
    return ViewDataBinding.<ActivityNoDataConnectionBinding>inflateInternal(inflater, R.layout.activity_no_data_connection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoDataConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityNoDataConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the tree detached, so the root element's layout params
    // have no parent to be resolved against.
    return ViewDataBinding.<ActivityNoDataConnectionBinding>inflateInternal(inflater, R.layout.activity_no_data_connection, null, false, component);
  }

  public static ActivityNoDataConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityNoDataConnectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind returns the base ViewDataBinding type, hence the cast. The view is
    // expected to be the root of activity_no_data_connection.
    return (ActivityNoDataConnectionBinding)bind(component, view, R.layout.activity_no_data_connection);
  }
}
