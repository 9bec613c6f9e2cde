package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;
import com.prireria.lively.learnmore.LivelyPackageInfo;

/**
 * The type Lively payment package item layout binding.
 *
 * @see LivelyPaymentPackageItemLayoutBindingImpl
 */
public abstract class LivelyPaymentPackageItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat mainContainer;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView txtServices;

  /**
   * Read by executeBindings only when a dirty bit is set. Assign it through setData so the views
   * are refreshed.
   */
  @Bindable
  protected LivelyPackageInfo mData;

  /**
   * _localFieldCount is the number of observed local fields. The Impl passes 0.
   */
  protected LivelyPaymentPackageItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat mainContainer, TextView textView7,
      TextView textView8, TextView textView9, TextView txtServices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainer = mainContainer;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.txtServices = txtServices;
  }

  /**
   * Sets data.
   *
   * @param Data the data
   */
  public abstract void setData(@Nullable LivelyPackageInfo Data);

  /**
   * Gets data.
   *
   * @return the data
   */
  @Nullable
  public LivelyPackageInfo getData() {
    // Returns the last value given to setData, or null if none has been set.
    return mData;
  }

  /**
   * Inflate lively payment package item layout binding.
   *
   * @param inflater the inflater
   * @param root the root
   * @param attachToRoot the attach to root
   * @return the lively payment package item layout binding
   */
  @NonNull
  public static LivelyPaymentPackageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component. Prefer this
    // to the deprecated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate lively payment package item layout binding.
   *
   * @param inflater the inflater
   * @param root the root
   * @param attachToRoot the attach to root
   * @param component the component
   * @return the lively payment package item layout binding
   */
  @Deprecated
  @NonNull
  public static LivelyPaymentPackageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates lively_payment_package_item_layout and builds its binding in one step. The layout
    // id fixes which layout is used.
    return ViewDataBinding.<LivelyPaymentPackageItemLayoutBinding>inflateInternal(inflater, R.layout.lively_payment_package_item_layout, root, attachToRoot, component);
  }

  /**
   * Inflate lively payment package item layout binding.
   *
   * @param inflater the inflater
   * @return the lively payment package item layout binding
   */
  @NonNull
  public static LivelyPaymentPackageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view comes back detached and its root layout params are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate lively payment package item layout binding.
   *
   * @param inflater the inflater
   * @param component the component
   * @return the lively payment package item layout binding
   */
  @Deprecated
  @NonNull
  public static LivelyPaymentPackageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflate with root null and attachToRoot false, using the given component.
    return ViewDataBinding.<LivelyPaymentPackageItemLayoutBinding>inflateInternal(inflater, R.layout.lively_payment_package_item_layout, null, false, component);
  }

  /**
   * Bind lively payment package item layout binding.
   *
   * @param view the view
   * @return the lively payment package item layout binding
   */
  @NonNull
  public static LivelyPaymentPackageItemLayoutBinding bind(@NonNull View view) {
    // The view must have been inflated from lively_payment_package_item_layout, because that
    // layout id is used for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Bind lively payment package item layout binding.
   *
   * @param view the view
   * @param component the component
   * @return the lively payment package item layout binding
   */
  @Deprecated
  @NonNull
  public static LivelyPaymentPackageItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type. The layout id passed here must match the layout the view
    // came from.
    return (LivelyPaymentPackageItemLayoutBinding)bind(component, view, R.layout.lively_payment_package_item_layout);
  }
}
