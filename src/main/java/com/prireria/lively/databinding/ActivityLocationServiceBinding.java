/*
 * Gives typed access to the activity_location_service layout. Its one member is a nested
 * ContentOnboardingBinding for the grant-location section, so callers reach that section's views
 * through the nested object rather than through this class. Every inflate overload ends in
 * inflateInternal with R.layout.activity_location_service. Every bind overload ends in the
 * base-class bind with the same layout id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the nested binding to the
 * protected constructor.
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

public abstract class ActivityLocationServiceBinding extends ViewDataBinding {
  @NonNull
  public final ContentOnboardingBinding grantLocationServiceLayout;

  /**
   * The nested binding is stored as given and never replaced, because the field is final.
   */
  protected ActivityLocationServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentOnboardingBinding grantLocationServiceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grantLocationServiceLayout = grantLocationServiceLayout;
  }

  @NonNull
  public static ActivityLocationServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false still shapes the layout parameters, and true also
    // adds the tree to root.
    return ViewDataBinding.<ActivityLocationServiceBinding>inflateInternal(inflater, R.layout.activity_location_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocationServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the returned tree stands alone.
    return ViewDataBinding.<ActivityLocationServiceBinding>inflateInternal(inflater, R.layout.activity_location_service, null, false, component);
  }

  public static ActivityLocationServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view tree inflated from activity_location_service.
    return (ActivityLocationServiceBinding)bind(component, view, R.layout.activity_location_service);
  }
}
