/*
 * Holds typed references to the two buttons of the content_large_card_actions layout and offers
 * static factories that create or attach them. The inflate overloads build a new view tree from
 * that layout id through ViewDataBinding.inflateInternal, and bind wraps an existing tree.
 * Overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * overload that takes one as an Object. A subclass sets both final fields through the protected
 * constructor.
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

/**
 * Binding for the content_large_card_actions layout: a primary and a secondary button.
 */
public abstract class ContentLargeCardActionsBinding extends ViewDataBinding {
  @NonNull
  public final Button cardPrimaryButton;

  @NonNull
  public final Button cardSecondaryButton;

  /**
   * The buttons come primary first, then secondary. Both are Buttons, so passing them in the other
   * order compiles but swaps the fields.
   */
  protected ContentLargeCardActionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cardPrimaryButton, Button cardSecondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPrimaryButton = cardPrimaryButton;
    this.cardSecondaryButton = cardSecondaryButton;
  }

  @NonNull
  public static ContentLargeCardActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentLargeCardActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentLargeCardActionsBinding>inflateInternal(inflater, R.layout.content_large_card_actions, root, attachToRoot, component);
  }

  @NonNull
  public static ContentLargeCardActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentLargeCardActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false return the inflated tree detached, with no parent to supply layout
    // parameters.
    return ViewDataBinding.<ContentLargeCardActionsBinding>inflateInternal(inflater, R.layout.content_large_card_actions, null, false, component);
  }

  public static ContentLargeCardActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentLargeCardActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding for this layout, and the cast narrows the
    // result to this type.
    return (ContentLargeCardActionsBinding)bind(component, view, R.layout.content_large_card_actions);
  }
}
