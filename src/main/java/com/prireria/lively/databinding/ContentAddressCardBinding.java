/*
 * Abstract data-binding type for the content_address_card layout, holding the outer CardView and
 * the binding of the address body included inside it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload ends in ViewDataBinding.bind, each with
 * R.layout.content_address_card, so the library picks and builds the concrete subclass. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentAddressCardBinding extends ViewDataBinding {
  /**
   * Binding of the included body layout, created while the card is mapped; the body's views are
   * reached through it, not through this class.
   */
  @NonNull
  public final ContentCardAddressCardBodyBinding addressCardBody;

  @NonNull
  public final CardView deviceCard;

  /**
   * Only stores views the subclass has already located; _localFieldCount tells the base class how
   * many observed fields to track.
   */
  protected ContentAddressCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentCardAddressCardBodyBinding addressCardBody, CardView deviceCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressCardBody = addressCardBody;
    this.deviceCard = deviceCard;
  }

  @NonNull
  public static ContentAddressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ContentAddressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ContentAddressCardBinding>inflateInternal(inflater, R.layout.content_address_card, parent, attachToParent, component);
  }

  @NonNull
  public static ContentAddressCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ContentAddressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: a null parent and a false attach flag mean no parent layout params are
    // applied, and the caller must add the root itself.
    return ViewDataBinding.<ContentAddressCardBinding>inflateInternal(inflater, R.layout.content_address_card, null, false, component);
  }

  @NonNull
  public static ContentAddressCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ContentAddressCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from content_address_card; bind resolves the binding
    // by that layout id.
    return (ContentAddressCardBinding)bind(component, view, R.layout.content_address_card);
  }
}
