/*
 * Exposes the upsell activity layout: a card view plus the bindings of two included layouts, the
 * card actions and the description header. The overloads that take no component supply the default
 * one and forward to the component overloads, which pass R.layout.activity_upsell to
 * ViewDataBinding's inflateInternal or bind. A subclass fills the fields through the protected
 * constructor.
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

public abstract class ActivityUpsellBinding extends ViewDataBinding {
  @NonNull
  public final CardView upsellCard;

  /**
   * This field and the next hold binding objects for included layouts; the views inside those
   * layouts are reached through them.
   */
  @NonNull
  public final ContentUpsellCardActionsBinding upsellCardActions;

  @NonNull
  public final ContentUpsellScreenHeaderDescriptionBinding upsellCardDescriptionHeader;

  /**
   * ActivityUpsellBindingImpl passes 2 for _localFieldCount, one for each included binding.
   */
  protected ActivityUpsellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView upsellCard, ContentUpsellCardActionsBinding upsellCardActions,
      ContentUpsellScreenHeaderDescriptionBinding upsellCardDescriptionHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upsellCard = upsellCard;
    this.upsellCardActions = upsellCardActions;
    this.upsellCardDescriptionHeader = upsellCardDescriptionHeader;
  }

  @NonNull
  public static ActivityUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated card is added to root.
    return ViewDataBinding.<ActivityUpsellBinding>inflateInternal(inflater, R.layout.activity_upsell, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated detached, with no parent.
    return ViewDataBinding.<ActivityUpsellBinding>inflateInternal(inflater, R.layout.activity_upsell, null, false, component);
  }

  public static ActivityUpsellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpsellBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_upsell, because the result is cast to
    // ActivityUpsellBinding.
    return (ActivityUpsellBinding)bind(component, view, R.layout.activity_upsell);
  }
}
