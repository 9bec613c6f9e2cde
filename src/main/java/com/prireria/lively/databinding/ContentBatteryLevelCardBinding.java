/*
 * Abstract data-binding type for the content_battery_level_card layout, exposing the outer
 * CardView plus two included bindings, one for the header layout and one for the actions layout.
 * All inflate overloads go through ViewDataBinding.inflateInternal and both bind overloads through
 * ViewDataBinding.bind, each with R.layout.content_battery_level_card. Overloads lacking a
 * component pass DataBindingUtil.getDefaultComponent(), and the library constructs the concrete
 * subclass.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentBatteryLevelCardBinding extends ViewDataBinding {
  @NonNull
  public final ContentCardActionsBinding batteryLevelCardActions;

  @NonNull
  public final ContentCardHeaderTextDescriptionBinding batteryLevelCardHeader;

  @NonNull
  public final CardView connectDeviceCard;

  /**
   * Parameters arrive in alphabetical order, not layout order. The subclass passes slot 3 as the
   * actions binding and slot 2 as the header, so both sides must change together.
   */
  protected ContentBatteryLevelCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentCardActionsBinding batteryLevelCardActions,
      ContentCardHeaderTextDescriptionBinding batteryLevelCardHeader, CardView connectDeviceCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryLevelCardActions = batteryLevelCardActions;
    this.batteryLevelCardHeader = batteryLevelCardHeader;
    this.connectDeviceCard = connectDeviceCard;
  }

  @NonNull
  public static ContentBatteryLevelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ContentBatteryLevelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ContentBatteryLevelCardBinding>inflateInternal(inflater, R.layout.content_battery_level_card, parent, attachToParent, component);
  }

  @NonNull
  public static ContentBatteryLevelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ContentBatteryLevelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the root to a view hierarchy.
    return ViewDataBinding.<ContentBatteryLevelCardBinding>inflateInternal(inflater, R.layout.content_battery_level_card, null, false, component);
  }

  @NonNull
  public static ContentBatteryLevelCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ContentBatteryLevelCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from content_battery_level_card; views from other
    // layouts yield a different binding type.
    return (ContentBatteryLevelCardBinding)bind(component, view, R.layout.content_battery_level_card);
  }
}
