/*
 * Gives typed access to the two TextViews of the item_medication layout: the medication
 * description and the archive action. The inflate overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated Object overloads, which let
 * ViewDataBinding.inflateInternal inflate the layout and build the concrete binding. bind does the
 * same for an existing view. The protected constructor receives the two TextViews from that
 * binding and keeps them in final fields.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for a medication row: its description and the archive action.
 */
public abstract class ItemMedicationBinding extends ViewDataBinding {
  @NonNull
  public final TextView medArchive;

  @NonNull
  public final TextView medDescription;

  /**
   * medArchive comes before medDescription; both are TextView, so a caller that swaps them still
   * compiles.
   */
  protected ItemMedicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView medArchive, TextView medDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.medArchive = medArchive;
    this.medDescription = medDescription;
  }

  @NonNull
  public static ItemMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the row to root only when attachToRoot is true.
    return ViewDataBinding.<ItemMedicationBinding>inflateInternal(inflater, R.layout.item_medication, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the XML layout params of the row's root are not applied.
    return ViewDataBinding.<ItemMedicationBinding>inflateInternal(inflater, R.layout.item_medication, null, false, component);
  }

  public static ItemMedicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemMedicationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_medication.
    return (ItemMedicationBinding)bind(component, view, R.layout.item_medication);
  }
}
