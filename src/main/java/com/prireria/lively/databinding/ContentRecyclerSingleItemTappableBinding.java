/*
 * Base binding for a layout with a title, a description, a list and an action button. It holds
 * those four views as final fields and offers static factories that either inflate
 * R.layout.content_recycler_single_item_tappable or bind an existing view. Either way, the data
 * binding library picks the concrete class registered for that layout id and returns it as this
 * type.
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
import androidx.recyclerview.widget.RecyclerView;

import com.prireria.lively.R;

/**
 * Binding for the content_recycler_single_item_tappable layout: a title, a description, a list of
 * tappable items and an action button.
 */
public abstract class ContentRecyclerSingleItemTappableBinding extends ViewDataBinding {
  /**
   * Filled by the subclass from slot 4 of its mapped views.
   */
  @NonNull
  public final Button actionButton;

  /**
   * Filled from slot 1 of the mapped views.
   */
  @NonNull
  public final TextView cardHeaderTitleText;

  /**
   * Filled from slot 2 of the mapped views.
   */
  @NonNull
  public final TextView descriptionText;

  /**
   * Filled from slot 3 of the mapped views; adapters are set on it by callers, not here.
   */
  @NonNull
  public final RecyclerView singleItemTappableRecyclerView;

  /**
   * Views arrive in constructor order (button, title, description, list), not in slot order: the
   * subclass passes slots 4, 1, 2 and 3.
   */
  protected ContentRecyclerSingleItemTappableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, TextView cardHeaderTitleText,
      TextView descriptionText, RecyclerView singleItemTappableRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.cardHeaderTitleText = cardHeaderTitleText;
    this.descriptionText = descriptionText;
    this.singleItemTappableRecyclerView = singleItemTappableRecyclerView;
  }

  @NonNull
  public static ContentRecyclerSingleItemTappableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentRecyclerSingleItemTappableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout with the given parent and attach flag, following
    // LayoutInflater rules, and returns the binding class that the library maps to the layout id.
    return ViewDataBinding.<ContentRecyclerSingleItemTappableBinding>inflateInternal(inflater, R.layout.content_recycler_single_item_tappable, root, attachToRoot, component);
  }

  @NonNull
  public static ContentRecyclerSingleItemTappableBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the inflated root is never attached and the caller must add
    // it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentRecyclerSingleItemTappableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root gets no layout params from any
    // container.
    return ViewDataBinding.<ContentRecyclerSingleItemTappableBinding>inflateInternal(inflater, R.layout.content_recycler_single_item_tappable, null, false, component);
  }

  public static ContentRecyclerSingleItemTappableBinding bind(@NonNull View view) {
    // Binds an already inflated view, again with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentRecyclerSingleItemTappableBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for this layout id over view; the cast assumes view is the
    // root of this layout.
    return (ContentRecyclerSingleItemTappableBinding)bind(component, view, R.layout.content_recycler_single_item_tappable);
  }
}
