/*
 * Declares the views that the medication detail screen exposes, and the static ways to obtain
 * them. The inflate overloads create a new view tree from fragment_medication_detail, while the
 * bind overloads attach to a tree that already exists. Every public route without a component
 * argument fills in DataBindingUtil's default component and forwards to the deprecated
 * Object-typed overload, which does the work through ViewDataBinding. A concrete subclass supplies
 * the constructor arguments, so the six fields are set once and never reassigned.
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

/**
 * Binding for the medication detail fragment: the prescription fields, and the save and delete
 * buttons.
 */
public abstract class FragmentMedicationDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button actionSaveButton;

  @NonNull
  public final Button cardActionDeleteButton;

  @NonNull
  public final EditTextComponent prescriptionInfoFrequencyField;

  @NonNull
  public final EditTextComponent prescriptionInfoInstructionsField;

  @NonNull
  public final EditTextComponent prescriptionInfoPrescriptionDosageField;

  @NonNull
  public final EditTextComponent prescriptionInfoPrescriptionNameField;

  /**
   * Each view reference is stored once here. The subclass looks the views up and passes them in
   * the order of these parameters, and the local field count goes straight to the base class.
   */
  protected FragmentMedicationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionSaveButton, Button cardActionDeleteButton,
      EditTextComponent prescriptionInfoFrequencyField,
      EditTextComponent prescriptionInfoInstructionsField,
      EditTextComponent prescriptionInfoPrescriptionDosageField,
      EditTextComponent prescriptionInfoPrescriptionNameField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSaveButton = actionSaveButton;
    this.cardActionDeleteButton = cardActionDeleteButton;
    this.prescriptionInfoFrequencyField = prescriptionInfoFrequencyField;
    this.prescriptionInfoInstructionsField = prescriptionInfoInstructionsField;
    this.prescriptionInfoPrescriptionDosageField = prescriptionInfoPrescriptionDosageField;
    this.prescriptionInfoPrescriptionNameField = prescriptionInfoPrescriptionNameField;
  }

  @NonNull
  public static FragmentMedicationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMedicationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout for root. With attachToRoot false, the parent only supplies layout
    // parameters, and the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentMedicationDetailBinding>inflateInternal(inflater, R.layout.fragment_medication_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMedicationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMedicationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root's layout parameters from the layout file
    // are not resolved against any container.
    return ViewDataBinding.<FragmentMedicationDetailBinding>inflateInternal(inflater, R.layout.fragment_medication_detail, null, false, component);
  }

  public static FragmentMedicationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentMedicationDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from fragment_medication_detail instead of inflating again;
    // the cast narrows the base result to this type.
    return (FragmentMedicationDetailBinding)bind(component, view, R.layout.fragment_medication_detail);
  }
}
