/*
 * Exposes three text views and one image view of the activity_urgent_response_failed_activation
 * layout. The static inflate and bind overloads without a component fill in DataBindingUtil's
 * default one and forward to the component overloads. Those pass
 * R.layout.activity_urgent_response_failed_activation to ViewDataBinding's inflateInternal or
 * bind, and a subclass fills the final fields through the protected constructor.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ActivityUrgentResponseFailedActivationBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottonContentView;

  /**
   * The one non-text view; AppCompatImageView is the appcompat version of ImageView.
   */
  @NonNull
  public final AppCompatImageView disableUrResponseImage;

  @NonNull
  public final TextView middleContentView;

  @NonNull
  public final TextView topContentView;

  /**
   * Three parameters are TextViews, so passing the bottom, middle and top views in the wrong order
   * would still compile; the subclass must match this order.
   */
  protected ActivityUrgentResponseFailedActivationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bottonContentView,
      AppCompatImageView disableUrResponseImage, TextView middleContentView,
      TextView topContentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottonContentView = bottonContentView;
    this.disableUrResponseImage = disableUrResponseImage;
    this.middleContentView = middleContentView;
    this.topContentView = topContentView;
  }

  @NonNull
  public static ActivityUrgentResponseFailedActivationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUrgentResponseFailedActivationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Returns the binding created for this layout, typed by the explicit type argument.
    return ViewDataBinding.<ActivityUrgentResponseFailedActivationBinding>inflateInternal(inflater, R.layout.activity_urgent_response_failed_activation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUrgentResponseFailedActivationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, inflating with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUrgentResponseFailedActivationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and false, the view tree stays detached.
    return ViewDataBinding.<ActivityUrgentResponseFailedActivationBinding>inflateInternal(inflater, R.layout.activity_urgent_response_failed_activation, null, false, component);
  }

  public static ActivityUrgentResponseFailedActivationBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from
    // activity_urgent_response_failed_activation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUrgentResponseFailedActivationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that bind made a binding for this layout, which holds when the view was
    // inflated from it.
    return (ActivityUrgentResponseFailedActivationBinding)bind(component, view, R.layout.activity_urgent_response_failed_activation);
  }
}
