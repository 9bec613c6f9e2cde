/*
 * Declares the typed fields of the content_add_urgent_care_card layout: the customer support
 * CardView and the bindings of its included actions and header layouts. The concrete subclass
 * supplies the fields through the protected constructor. Every inflate and bind overload resolves
 * through ViewDataBinding using this layout's id, and the overloads without a component fall back
 * to DataBindingUtil.getDefaultComponent().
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

public abstract class ContentAddUrgentCareCardBinding extends ViewDataBinding {
  /**
   * Binding of the included actions layout; the views inside that include are reached through it.
   */
  @NonNull
  public final ContentCardActionsBinding addUrgentCareCardActions;

  @NonNull
  public final ContentCardHeaderTextDescriptionBinding addUrgentCareCardHeader;

  @NonNull
  public final CardView customerSupportCard;

  /**
   * _localFieldCount sets how many observed local fields the subclass keeps; the implementation
   * uses 2, one for each included binding.
   */
  protected ContentAddUrgentCareCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentCardActionsBinding addUrgentCareCardActions,
      ContentCardHeaderTextDescriptionBinding addUrgentCareCardHeader, CardView customerSupportCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addUrgentCareCardActions = addUrgentCareCardActions;
    this.addUrgentCareCardHeader = addUrgentCareCardHeader;
    this.customerSupportCard = customerSupportCard;
  }

  @NonNull
  public static ContentAddUrgentCareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given DataBindingComponent, passed as Object.
   */
  @NonNull
  @Deprecated
  public static ContentAddUrgentCareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, with root and attachToRoot
    // acting as in LayoutInflater.inflate.
    return ViewDataBinding.<ContentAddUrgentCareCardBinding>inflateInternal(inflater, R.layout.content_add_urgent_care_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentAddUrgentCareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, with the given DataBindingComponent passed as Object.
   */
  @NonNull
  @Deprecated
  public static ContentAddUrgentCareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and not attached, so the caller places the returned
    // root.
    return ViewDataBinding.<ContentAddUrgentCareCardBinding>inflateInternal(inflater, R.layout.content_add_urgent_care_card, null, false, component);
  }

  public static ContentAddUrgentCareCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds with the given DataBindingComponent, passed as Object.
   */
  @Deprecated
  public static ContentAddUrgentCareCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper chooses the binding class from the layout id, so the result can be cast to this
    // type for views of this layout.
    return (ContentAddUrgentCareCardBinding)bind(component, view, R.layout.content_add_urgent_care_card);
  }
}
