/*
 * Gives typed access to the fragment_vehicle_detail views: the make, model, year, colour, plate
 * and state form components, and the save and delete buttons. The inflate overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which let
 * ViewDataBinding.inflateInternal inflate the layout and build the concrete binding. bind wraps a
 * view already inflated from this layout. The concrete binding locates the views and passes them
 * to the protected constructor, which stores them in final fields.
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
import com.prireria.lively.views.formscomponents.EditTextComponent;
import com.prireria.lively.views.formscomponents.StateFormComponent;

/**
 * Binding for the vehicle detail fragment: the vehicle fields, and the save and delete buttons.
 */
public abstract class FragmentVehicleDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button actionSaveButton;

  @NonNull
  public final Button cardActionDeleteButton;

  @NonNull
  public final EditTextComponent vehicleColorField;

  @NonNull
  public final EditTextComponent vehicleMakeField;

  @NonNull
  public final EditTextComponent vehicleModelField;

  @NonNull
  public final EditTextComponent vehiclePlateField;

  @NonNull
  public final StateFormComponent vehicleStateFiled;

  @NonNull
  public final EditTextComponent vehicleYearFiled;

  /**
   * View parameters come in alphabetical order of the field names. Five of them are
   * EditTextComponent, so swapping two still compiles but wires, say, the make view to
   * vehicleColorField.
   */
  protected FragmentVehicleDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionSaveButton, Button cardActionDeleteButton, EditTextComponent vehicleColorField, EditTextComponent vehicleMakeField, EditTextComponent vehicleModelField, EditTextComponent vehiclePlateField, StateFormComponent vehicleStateFiled, EditTextComponent vehicleYearFiled) {
    // _localFieldCount counts observed fields; FragmentVehicleDetailBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSaveButton = actionSaveButton;
    this.cardActionDeleteButton = cardActionDeleteButton;
    this.vehicleColorField = vehicleColorField;
    this.vehicleMakeField = vehicleMakeField;
    this.vehicleModelField = vehicleModelField;
    this.vehiclePlateField = vehiclePlateField;
    this.vehicleStateFiled = vehicleStateFiled;
    this.vehicleYearFiled = vehicleYearFiled;
  }

  @NonNull
  public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentVehicleDetailBinding>inflateInternal(inflater, R.layout.fragment_vehicle_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached, without its XML layout params applied.
    return ViewDataBinding.<FragmentVehicleDetailBinding>inflateInternal(inflater, R.layout.fragment_vehicle_detail, null, false, component);
  }

  public static FragmentVehicleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentVehicleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from fragment_vehicle_detail, since the cast assumes that
    // binding type.
    return (FragmentVehicleDetailBinding)bind(component, view, R.layout.fragment_vehicle_detail);
  }
}
