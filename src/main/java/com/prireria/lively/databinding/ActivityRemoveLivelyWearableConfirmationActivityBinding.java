/*
 * Defines the typed view holder for the wearable-removal confirmation layout, exposing the two
 * included card bindings, a header and an actions row. The inflate overloads without a component
 * argument pass DataBindingUtil's default component on. Every inflate path ends in ViewDataBinding
 * with the activity_remove_lively_wearable_confirmation_activity resource. The bind overloads wrap
 * an existing root view instead. A concrete subclass supplies both included bindings through the
 * protected constructor.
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
 * Binding for activity_remove_lively_wearable_confirmation_activity: the description of removing the
 * wearable and the two buttons that confirm or cancel it.
 */
public abstract class ActivityRemoveLivelyWearableConfirmationActivityBinding extends ViewDataBinding {
  /**
   * Binding of the included large-card actions layout, which holds the buttons that confirm or
   * cancel the removal.
   */
  @NonNull
  public final ContentLargeCardActionsBinding removeWearableActions;

  /**
   * Binding of the included large-card description detail layout, which describes what removing
   * the wearable does.
   */
  @NonNull
  public final ContentLargeCardDescriptionDetailBinding removeWearableHeader;

  /**
   * The parameter order, actions before header, differs from the layout's binding indices, where
   * the header is 1 and the actions are 2. Callers must match the parameters by type, not by
   * layout order. The implementation passes 2 for _localFieldCount.
   */
  protected ActivityRemoveLivelyWearableConfirmationActivityBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ContentLargeCardActionsBinding removeWearableActions,
      ContentLargeCardDescriptionDetailBinding removeWearableHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.removeWearableActions = removeWearableActions;
    this.removeWearableHeader = removeWearableHeader;
  }

  @NonNull
  public static ActivityRemoveLivelyWearableConfirmationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRemoveLivelyWearableConfirmationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true, and returns the binding
    // created for that tree.
    return ViewDataBinding.<ActivityRemoveLivelyWearableConfirmationActivityBinding>inflateInternal(inflater, R.layout.activity_remove_lively_wearable_confirmation_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoveLivelyWearableConfirmationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRemoveLivelyWearableConfirmationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached tree that the caller attaches later.
    return ViewDataBinding.<ActivityRemoveLivelyWearableConfirmationActivityBinding>inflateInternal(inflater, R.layout.activity_remove_lively_wearable_confirmation_activity, null, false, component);
  }

  public static ActivityRemoveLivelyWearableConfirmationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityRemoveLivelyWearableConfirmationActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base ViewDataBinding returned by the inherited bind. The view should be this
    // layout's root.
    return (ActivityRemoveLivelyWearableConfirmationActivityBinding)bind(component, view, R.layout.activity_remove_lively_wearable_confirmation_activity);
  }
}
