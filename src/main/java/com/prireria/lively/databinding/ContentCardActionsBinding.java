/*
 * Abstract data-binding type for the content_card_actions layout, exposing its LinearLayout root
 * and one Button. The battery level card binding holds it as an included layout. The inflate
 * overloads reach ViewDataBinding.inflateInternal and the bind overloads reach
 * ViewDataBinding.bind, each with R.layout.content_card_actions. Variants without a component use
 * DataBindingUtil.getDefaultComponent(), and the library builds the concrete subclass.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentCardActionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardActionsLayout;

  @NonNull
  public final Button cardPrimaryButton;

  /**
   * The subclass passes 0 observed fields, because this layout includes no other bindings.
   */
  protected ContentCardActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardActionsLayout, Button cardPrimaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardActionsLayout = cardActionsLayout;
    this.cardPrimaryButton = cardPrimaryButton;
  }

  @NonNull
  public static ContentCardActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ContentCardActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ContentCardActionsBinding>inflateInternal(inflater, R.layout.content_card_actions, parent, attachToParent, component);
  }

  @NonNull
  public static ContentCardActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ContentCardActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no parent, so no parent layout params are applied and nothing
    // is attached.
    return ViewDataBinding.<ContentCardActionsBinding>inflateInternal(inflater, R.layout.content_card_actions, null, false, component);
  }

  @NonNull
  public static ContentCardActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ContentCardActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Views from any other layout resolve to another binding type and fail this cast.
    return (ContentCardActionsBinding)bind(component, view, R.layout.content_card_actions);
  }
}
