/*
 * Gives typed access to the three text views of the learn_more_pane_two_item_layout layout and
 * creates instances of it. The inflate overloads without a component fetch DataBindingUtil's
 * default component and pass it to an overload that calls ViewDataBinding.inflateInternal with
 * this layout's id. The bind overloads take the same path through ViewDataBinding's bind for a
 * view that is already inflated. The three fields are final and set once, in the constructor.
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
 * Binding for learn_more_pane_two_item_layout: title, heading and description of one text page.
 */
public abstract class LearnMorePaneTwoItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtTitle;

  /**
   * Hands the binding component, root view and local field count to ViewDataBinding, then keeps
   * the three views it is given.
   */
  protected LearnMorePaneTwoItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtDescription, TextView txtHeading, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtDescription = txtDescription;
    this.txtHeading = txtHeading;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static LearnMorePaneTwoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LearnMorePaneTwoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated; root and attachToRoot are used as LayoutInflater
    // takes them.
    return ViewDataBinding.<LearnMorePaneTwoItemLayoutBinding>inflateInternal(inflater, R.layout.learn_more_pane_two_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LearnMorePaneTwoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LearnMorePaneTwoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LearnMorePaneTwoItemLayoutBinding>inflateInternal(inflater, R.layout.learn_more_pane_two_item_layout, null, false, component);
  }

  public static LearnMorePaneTwoItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LearnMorePaneTwoItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an already inflated learn_more_pane_two_item_layout; no new
    // views are inflated here.
    return (LearnMorePaneTwoItemLayoutBinding)bind(component, view, R.layout.learn_more_pane_two_item_layout);
  }
}
