/*
 * Gives typed access to the single ImageView of a learn-more image page and builds bindings for
 * that layout. Every inflate and bind overload funnels into the ViewDataBinding helpers with
 * R.layout.learn_more_pane_one_item_layout. The overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for learn_more_pane_one_item_layout: one image page of the learn more slider.
 */
public abstract class LearnMorePaneOneItemLayoutBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor from the mapped view array.
   */
  @NonNull
  public final ImageView imgLearnMore;

  protected LearnMorePaneOneItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgLearnMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLearnMore = imgLearnMore;
  }

  @NonNull
  public static LearnMorePaneOneItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LearnMorePaneOneItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null component is cast back to DataBindingComponent inside the library, so passing any
    // other type fails there.
    return ViewDataBinding.<LearnMorePaneOneItemLayoutBinding>inflateInternal(inflater, R.layout.learn_more_pane_one_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LearnMorePaneOneItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LearnMorePaneOneItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no parent and the
    // caller must add it to a view hierarchy.
    return ViewDataBinding.<LearnMorePaneOneItemLayoutBinding>inflateInternal(inflater, R.layout.learn_more_pane_one_item_layout, null, false, component);
  }

  public static LearnMorePaneOneItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LearnMorePaneOneItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the library picks the binding class from the
    // layout id and the result is cast to this type.
    return (LearnMorePaneOneItemLayoutBinding)bind(component, view, R.layout.learn_more_pane_one_item_layout);
  }
}
