/*
 * Gives typed access to the fragment_physician_detail views: the hospital and clinic radio
 * buttons, the practice, name, phone, email and address form components, and the save and delete
 * buttons. Callers start from a static inflate or bind method. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overload that takes
 * an Object, which hands the layout id to ViewDataBinding so it can build the concrete binding.
 * That binding finds the views and passes them to the protected constructor, which stores each one
 * once in a final field.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;
import com.prireria.lively.views.formscomponents.EditTextComponent;
import com.prireria.lively.views.formscomponents.MailFormComponent;
import com.prireria.lively.views.formscomponents.PhoneFormComponent;
import com.prireria.lively.views.formscomponents.StateFormComponent;
import com.prireria.lively.views.formscomponents.ZipCodeFormComponent;

/**
 * Binding for the physician detail fragment: hospital or clinic, the physician's fields, and
 * the save and delete buttons.
 */
public abstract class FragmentPhysicianDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button actionSaveButton;

  @NonNull
  public final EditTextComponent address;

  @NonNull
  public final Button cardActionDeleteButton;

  @NonNull
  public final EditTextComponent city;

  @NonNull
  public final MailFormComponent emailField;

  @NonNull
  public final EditTextComponent nameField;

  @NonNull
  public final PhoneFormComponent phonePrimary;

  @NonNull
  public final PhoneFormComponent phoneSecondary;

  @NonNull
  public final EditTextComponent practiceField;

  @NonNull
  public final RadioButton radioClinic;

  @NonNull
  public final RadioButton radioHospital;

  @NonNull
  public final StateFormComponent state;

  @NonNull
  public final EditTextComponent unit;

  @NonNull
  public final ZipCodeFormComponent zip;

  /**
   * Parameters after _localFieldCount follow the alphabetical order of the field names, not the
   * layout order. Five of them share the type EditTextComponent, so a subclass that passes two of
   * them in the wrong slots still compiles but binds, say, the city view to the address field.
   */
  protected FragmentPhysicianDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionSaveButton, EditTextComponent address,
      Button cardActionDeleteButton, EditTextComponent city, MailFormComponent emailField,
      EditTextComponent nameField, PhoneFormComponent phonePrimary,
      PhoneFormComponent phoneSecondary, EditTextComponent practiceField, RadioButton radioClinic,
      RadioButton radioHospital, StateFormComponent state, EditTextComponent unit,
      ZipCodeFormComponent zip) {
    // _localFieldCount is the number of observed fields the binding tracks;
    // FragmentPhysicianDetailBindingImpl passes 0 because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSaveButton = actionSaveButton;
    this.address = address;
    this.cardActionDeleteButton = cardActionDeleteButton;
    this.city = city;
    this.emailField = emailField;
    this.nameField = nameField;
    this.phonePrimary = phonePrimary;
    this.phoneSecondary = phoneSecondary;
    this.practiceField = practiceField;
    this.radioClinic = radioClinic;
    this.radioHospital = radioHospital;
    this.state = state;
    this.unit = unit;
    this.zip = zip;
  }

  @NonNull
  public static FragmentPhysicianDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless the app has set one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPhysicianDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_physician_detail into root, attaching it only when attachToRoot is true,
    // and returns the binding for the inflated view.
    return ViewDataBinding.<FragmentPhysicianDetailBinding>inflateInternal(inflater, R.layout.fragment_physician_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhysicianDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPhysicianDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params written on the root in the XML are not applied, so whoever
    // adds the view later must supply them.
    return ViewDataBinding.<FragmentPhysicianDetailBinding>inflateInternal(inflater, R.layout.fragment_physician_detail, null, false, component);
  }

  public static FragmentPhysicianDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPhysicianDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_physician_detail, since the cast assumes the
    // library returns the binding of this layout.
    return (FragmentPhysicianDetailBinding)bind(component, view, R.layout.fragment_physician_detail);
  }
}
