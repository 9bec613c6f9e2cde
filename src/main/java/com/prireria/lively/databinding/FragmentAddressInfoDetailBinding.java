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
import com.prireria.lively.views.formscomponents.ZipCodeFormComponent;

/**
 * Data-binding base for fragment_address_info_detail. It exposes the address form components and
 * the save button; the concrete Impl supplies the views.
 */
public abstract class FragmentAddressInfoDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button actionSaveButton;

  @NonNull
  public final EditTextComponent addressHomeAddressField;

  @NonNull
  public final EditTextComponent addressInfoAccessField;

  @NonNull
  public final EditTextComponent addressInfoCityField;

  @NonNull
  public final StateFormComponent addressInfoStateField;

  @NonNull
  public final ZipCodeFormComponent addressInfoZipField;

  @NonNull
  public final EditTextComponent addressUnitField;

  /**
   * Arguments are positional. Four EditTextComponent parameters share a type, so reordering them
   * compiles but maps the wrong field.
   */
  protected FragmentAddressInfoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionSaveButton, EditTextComponent addressHomeAddressField,
      EditTextComponent addressInfoAccessField, EditTextComponent addressInfoCityField,
      StateFormComponent addressInfoStateField, ZipCodeFormComponent addressInfoZipField,
      EditTextComponent addressUnitField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSaveButton = actionSaveButton;
    this.addressHomeAddressField = addressHomeAddressField;
    this.addressInfoAccessField = addressInfoAccessField;
    this.addressInfoCityField = addressInfoCityField;
    this.addressInfoStateField = addressInfoStateField;
    this.addressInfoZipField = addressInfoZipField;
    this.addressUnitField = addressUnitField;
  }

  @NonNull
  public static FragmentAddressInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the current default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to provide the DataBindingComponent.
   *
   * @return The databinding binding
   * @deprecated Use DataBindingUtil.inflate(inflater,
   *   com.prireria.lively.R.layout.fragment_address_info_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAddressInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is added to root only when attachToRoot is true; in that case root must be
    // non-null.
    return ViewDataBinding.<FragmentAddressInfoDetailBinding>inflateInternal(inflater, R.layout.fragment_address_info_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddressInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to provide the DataBindingComponent.
   *
   * @return The databinding binding
   * @deprecated Use DataBindingUtil.inflate(inflater,
   *   com.prireria.lively.R.layout.fragment_address_info_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAddressInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddressInfoDetailBinding>inflateInternal(inflater, R.layout.fragment_address_info_detail, null, false, component);
  }

  @NonNull
  public static FragmentAddressInfoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to provide the DataBindingComponent.
   *
   * @return The databinding binding
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentAddressInfoDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_address_info_detail.
    return (FragmentAddressInfoDetailBinding)bind(component, view, R.layout.fragment_address_info_detail);
  }
}
