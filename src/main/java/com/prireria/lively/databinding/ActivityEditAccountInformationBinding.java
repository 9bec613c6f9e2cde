/*
 * Exposes the edit-account-information layout as typed fields. There are EditTextComponents for
 * name, address, unit and city, a StateFormComponent, a ZipCodeFormComponent, a title TextView and
 * a save Button. Callers get an instance in one of two ways: by inflating
 * activity_edit_account_information with an inflate overload, or by wrapping an existing view with
 * bind. Overloads without a component argument forward to the ones that take
 * DataBindingUtil.getDefaultComponent(). A subclass supplies every view through the protected
 * constructor.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;
import com.prireria.lively.views.formscomponents.EditTextComponent;
import com.prireria.lively.views.formscomponents.StateFormComponent;
import com.prireria.lively.views.formscomponents.ZipCodeFormComponent;

public abstract class ActivityEditAccountInformationBinding extends ViewDataBinding {
  @NonNull
  public final EditTextComponent accountEditInfoAddressField;

  @NonNull
  public final EditTextComponent accountEditInfoCityField;

  @NonNull
  public final EditTextComponent accountEditInfoNameField;

  @NonNull
  public final StateFormComponent accountEditInfoStateField;

  @NonNull
  public final EditTextComponent accountEditInfoUnitField;

  @NonNull
  public final ZipCodeFormComponent accountEditInfoZipField;

  @NonNull
  public final TextView accountInfoTitle;

  @NonNull
  public final Button actionSaveButton;

  /**
   * The view parameters come in alphabetical order of field name, not in layout order. A subclass
   * must pass each view in the position that matches its name, or the fields end up holding the
   * wrong components.
   */
  protected ActivityEditAccountInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditTextComponent accountEditInfoAddressField,
      EditTextComponent accountEditInfoCityField, EditTextComponent accountEditInfoNameField,
      StateFormComponent accountEditInfoStateField, EditTextComponent accountEditInfoUnitField,
      ZipCodeFormComponent accountEditInfoZipField, TextView accountInfoTitle,
      Button actionSaveButton) {
    // The fields are final, so each one is assigned exactly once here and cannot be replaced
    // afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEditInfoAddressField = accountEditInfoAddressField;
    this.accountEditInfoCityField = accountEditInfoCityField;
    this.accountEditInfoNameField = accountEditInfoNameField;
    this.accountEditInfoStateField = accountEditInfoStateField;
    this.accountEditInfoUnitField = accountEditInfoUnitField;
    this.accountEditInfoZipField = accountEditInfoZipField;
    this.accountInfoTitle = accountInfoTitle;
    this.actionSaveButton = actionSaveButton;
  }

  @NonNull
  public static ActivityEditAccountInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used here because no custom component was supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditAccountInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the library pick the concrete binding class for this layout. With
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityEditAccountInformationBinding>inflateInternal(inflater, R.layout.activity_edit_account_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditAccountInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditAccountInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller must add getRoot()
    // to a view hierarchy itself.
    return ViewDataBinding.<ActivityEditAccountInformationBinding>inflateInternal(inflater, R.layout.activity_edit_account_information, null, false, component);
  }

  public static ActivityEditAccountInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditAccountInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class that is built, so the view should be the root of an
    // activity_edit_account_information layout.
    return (ActivityEditAccountInformationBinding)bind(component, view, R.layout.activity_edit_account_information);
  }
}
