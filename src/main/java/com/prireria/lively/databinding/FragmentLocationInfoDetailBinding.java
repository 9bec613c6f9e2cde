/*
 * Public face of the location detail fragment binding: save and delete buttons and eight form
 * fields. Five fields are generic text components, and the phone, state and zip fields each have
 * their own component. It also provides static factories for
 * R.layout.fragment_location_info_detail. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on. Every path ends in ViewDataBinding.inflateInternal or
 * bind, which select the generated subclass for the layout.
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
import com.prireria.lively.views.formscomponents.PhoneFormComponent;
import com.prireria.lively.views.formscomponents.StateFormComponent;
import com.prireria.lively.views.formscomponents.ZipCodeFormComponent;

/**
 * Binding for the frequent location detail fragment: the location fields, and the save and delete buttons.
 */
public abstract class FragmentLocationInfoDetailBinding extends ViewDataBinding {
  /**
   * No listener is attached to either button in this class.
   */
  @NonNull
  public final Button actionSaveButton;

  @NonNull
  public final Button cardActionDeleteButton;

  /**
   * The five EditTextComponent fields share one type, so only the field name tells access,
   * address, city, name and unit apart.
   */
  @NonNull
  public final EditTextComponent locationInfoAccessField;

  @NonNull
  public final EditTextComponent locationInfoAddressField;

  @NonNull
  public final EditTextComponent locationInfoCityField;

  @NonNull
  public final EditTextComponent locationInfoNameField;

  /**
   * Phone, state and zip each use their own component type rather than EditTextComponent.
   */
  @NonNull
  public final PhoneFormComponent locationInfoPhonePrimaryField;

  @NonNull
  public final StateFormComponent locationInfoStateField;

  @NonNull
  public final EditTextComponent locationInfoUnitField;

  @NonNull
  public final ZipCodeFormComponent locationInfoZipField;

  /**
   * Views arrive in this parameter order, buttons first and then the fields alphabetically, and
   * the subclass's casts must follow it.
   */
  protected FragmentLocationInfoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionSaveButton, Button cardActionDeleteButton, EditTextComponent locationInfoAccessField, EditTextComponent locationInfoAddressField, EditTextComponent locationInfoCityField, EditTextComponent locationInfoNameField, PhoneFormComponent locationInfoPhonePrimaryField, StateFormComponent locationInfoStateField, EditTextComponent locationInfoUnitField, ZipCodeFormComponent locationInfoZipField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSaveButton = actionSaveButton;
    this.cardActionDeleteButton = cardActionDeleteButton;
    this.locationInfoAccessField = locationInfoAccessField;
    this.locationInfoAddressField = locationInfoAddressField;
    this.locationInfoCityField = locationInfoCityField;
    this.locationInfoNameField = locationInfoNameField;
    this.locationInfoPhonePrimaryField = locationInfoPhonePrimaryField;
    this.locationInfoStateField = locationInfoStateField;
    this.locationInfoUnitField = locationInfoUnitField;
    this.locationInfoZipField = locationInfoZipField;
  }

  @NonNull
  public static FragmentLocationInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent installed, or null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLocationInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the fragment view joins root; inside a fragment's onCreateView it
    // must be false, since the fragment manager attaches the view itself.
    return ViewDataBinding.<FragmentLocationInfoDetailBinding>inflateInternal(inflater, R.layout.fragment_location_info_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLocationInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so layout parameters from a container are not applied.
    return ViewDataBinding.<FragmentLocationInfoDetailBinding>inflateInternal(inflater, R.layout.fragment_location_info_detail, null, false, component);
  }

  public static FragmentLocationInfoDetailBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLocationInfoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding from the view's layout tag, so a view from another layout fails
    // there, before this cast.
    return (FragmentLocationInfoDetailBinding)bind(component, view, R.layout.fragment_location_info_detail);
  }
}
