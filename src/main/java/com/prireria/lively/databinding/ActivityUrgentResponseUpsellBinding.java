/*
 * Declares the typed handle for the activity_urgent_response_upsell layout and the static ways to
 * obtain one. The inflate overloads build the view hierarchy from the layout, and bind wraps a
 * view that already exists. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which hands the layout id to
 * ViewDataBinding. The object returned is a concrete subclass, such as the Impl in this package,
 * that supplies the button to the protected constructor.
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

/**
 * Binding for activity_urgent_response_upsell: the upsell text and its done button.
 */
public abstract class ActivityUrgentResponseUpsellBinding extends ViewDataBinding {
  @NonNull
  public final Button urgentResponseUpsellDoneButton;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ActivityUrgentResponseUpsellBindingImpl passes 0.
   */
  protected ActivityUrgentResponseUpsellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button urgentResponseUpsellDoneButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.urgentResponseUpsellDoneButton = urgentResponseUpsellDoneButton;
  }

  @NonNull
  public static ActivityUrgentResponseUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUrgentResponseUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters and the result stays detached.
    return ViewDataBinding.<ActivityUrgentResponseUpsellBinding>inflateInternal(inflater, R.layout.activity_urgent_response_upsell, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUrgentResponseUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUrgentResponseUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the hierarchy comes back detached and the layout
    // parameters on its root are not applied.
    return ViewDataBinding.<ActivityUrgentResponseUpsellBinding>inflateInternal(inflater, R.layout.activity_urgent_response_upsell, null, false, component);
  }

  public static ActivityUrgentResponseUpsellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityUrgentResponseUpsellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view was inflated from activity_urgent_response_upsell; the layout id
    // lets the library pick the matching binding class.
    return (ActivityUrgentResponseUpsellBinding)bind(component, view, R.layout.activity_urgent_response_upsell);
  }
}
