/*
 * Exposes the two recycler lists, the two counter texts and the learn more text of
 * fragment_medication_list to the code that shows them, and offers static factories for a binding.
 * inflate builds a fresh view tree from that layout, while bind wraps a tree that was inflated
 * elsewhere. The overloads without a component argument fetch DataBindingUtil's default component
 * and defer to the deprecated Object-typed overloads, which call into ViewDataBinding with the
 * layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.prireria.lively.R;

/**
 * Binding for the medication list fragment: the current and the archived medications with their
 * counters, and the learn more link.
 */
public abstract class FragmentMedicationListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView archiveList;

  @NonNull
  public final TextView medArchiveCounter;

  @NonNull
  public final TextView medCurrentCounter;

  @NonNull
  public final TextView medLearnMore;

  @NonNull
  public final RecyclerView medicationList;

  /**
   * Called only by a subclass with views it has already found; each reference is assigned once,
   * and the final fields cannot change afterwards.
   */
  protected FragmentMedicationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView archiveList, TextView medArchiveCounter,
      TextView medCurrentCounter, TextView medLearnMore, RecyclerView medicationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.archiveList = archiveList;
    this.medArchiveCounter = medArchiveCounter;
    this.medCurrentCounter = medCurrentCounter;
    this.medLearnMore = medLearnMore;
    this.medicationList = medicationList;
  }

  @NonNull
  public static FragmentMedicationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot keep the meaning they have for
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMedicationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument tells inflateInternal what to return, so no cast is needed here, unlike in
    // bind.
    return ViewDataBinding.<FragmentMedicationListBinding>inflateInternal(inflater, R.layout.fragment_medication_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMedicationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMedicationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the new tree stays detached for the caller to add.
    return ViewDataBinding.<FragmentMedicationListBinding>inflateInternal(inflater, R.layout.fragment_medication_list, null, false, component);
  }

  public static FragmentMedicationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentMedicationListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; this route is meant for a
    // view inflated from fragment_medication_list.
    return (FragmentMedicationListBinding)bind(component, view, R.layout.fragment_medication_list);
  }
}
