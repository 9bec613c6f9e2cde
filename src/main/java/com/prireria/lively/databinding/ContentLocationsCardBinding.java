/*
 * Declares the typed binding for the content_locations_card layout. It exposes the bindings of its
 * two included layouts, the header and the actions, as final fields set once by the constructor.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that
 * layout id, using the default DataBindingComponent when none is passed.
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
 * Binding for the locations card: an included header and included actions.
 */
public abstract class ContentLocationsCardBinding extends ViewDataBinding {
  /**
   * Binding of the included actions layout. The views inside it are reached through this child
   * binding.
   */
  @NonNull
  public final ContentCardActionsBinding locationsCardActions;

  @NonNull
  public final ContentCardHeaderTextDescriptionBinding locationsCardHeader;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the implementation
   * passes 2, one per included binding.
   */
  protected ContentLocationsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentCardActionsBinding locationsCardActions,
      ContentCardHeaderTextDescriptionBinding locationsCardHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationsCardActions = locationsCardActions;
    this.locationsCardHeader = locationsCardHeader;
  }

  @NonNull
  public static ContentLocationsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component set for the whole app, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentLocationsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ContentLocationsCardBinding>inflateInternal(inflater, R.layout.content_locations_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentLocationsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentLocationsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ContentLocationsCardBinding>inflateInternal(inflater, R.layout.content_locations_card, null, false, component);
  }

  public static ContentLocationsCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentLocationsCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from content_locations_card for the cast to
    // hold.
    return (ContentLocationsCardBinding)bind(component, view, R.layout.content_locations_card);
  }
}
