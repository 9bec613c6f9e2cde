/*
 * Declares the typed fields of the content_add_lively_wearable_card layout: the CardView and the
 * bindings of its included header and actions layouts. Every inflate and bind overload ends in a
 * ViewDataBinding call keyed by this layout's resource id. The concrete subclass fills the fields
 * through the protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so both kinds of overload build the same binding.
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

public abstract class ContentAddLivelyWearableCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView connectDeviceCard;

  /**
   * This is the binding of an included layout rather than a plain view, so the views inside it are
   * reached through this object.
   */
  @NonNull
  public final ContentCardActionsBinding connectDeviceCardActions;

  @NonNull
  public final ContentCardHeaderTextDescriptionBinding connectDeviceCardHeader;

  /**
   * _localFieldCount tells ViewDataBinding how many observed local fields the subclass tracks. The
   * implementation passes 2, one for each included binding.
   */
  protected ContentAddLivelyWearableCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView connectDeviceCard, ContentCardActionsBinding connectDeviceCardActions,
      ContentCardHeaderTextDescriptionBinding connectDeviceCardHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectDeviceCard = connectDeviceCard;
    this.connectDeviceCardActions = connectDeviceCardActions;
    this.connectDeviceCardHeader = connectDeviceCardHeader;
  }

  @NonNull
  public static ContentAddLivelyWearableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given DataBindingComponent, passed as Object.
   */
  @NonNull
  @Deprecated
  public static ContentAddLivelyWearableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root. The root and
    // attachToRoot arguments behave as they do in LayoutInflater.inflate.
    return ViewDataBinding.<ContentAddLivelyWearableCardBinding>inflateInternal(inflater, R.layout.content_add_lively_wearable_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentAddLivelyWearableCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, with the given DataBindingComponent passed as Object.
   */
  @NonNull
  @Deprecated
  public static ContentAddLivelyWearableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller must add the
    // returned root to a view group.
    return ViewDataBinding.<ContentAddLivelyWearableCardBinding>inflateInternal(inflater, R.layout.content_add_lively_wearable_card, null, false, component);
  }

  public static ContentAddLivelyWearableCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds with the given DataBindingComponent, passed as Object.
   */
  @Deprecated
  public static ContentAddLivelyWearableCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here decides which binding class is built, which is why the cast to
    // this type holds for views of this layout.
    return (ContentAddLivelyWearableCardBinding)bind(component, view, R.layout.content_add_lively_wearable_card);
  }
}
