/*
 * Abstract data-binding holder for the content_fall_detection_on layout, exposing the card and a
 * single included header layout as a nested binding. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated overloads, which pass the
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The two final fields are
 * set once, in the constructor.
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

public abstract class ContentFallDetectionOnBinding extends ViewDataBinding {
  @NonNull
  public final CardView fallDetectionOnCard;

  /**
   * Nested binding for the included status header; this card has no actions binding.
   */
  @NonNull
  public final ContentCardHeaderStatusTextDescriptionBinding fallDetectionOnCardHeader;

  /**
   * ContentFallDetectionOnBindingImpl passes 1 for _localFieldCount, the header being the only
   * observed field.
   */
  protected ContentFallDetectionOnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView fallDetectionOnCard,
      ContentCardHeaderStatusTextDescriptionBinding fallDetectionOnCardHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fallDetectionOnCard = fallDetectionOnCard;
    this.fallDetectionOnCardHeader = fallDetectionOnCardHeader;
  }

  @NonNull
  public static ContentFallDetectionOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot false the inflated view is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentFallDetectionOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.content_fall_detection_on and returns the binding typed by
    // the generic argument.
    return ViewDataBinding.<ContentFallDetectionOnBinding>inflateInternal(inflater, R.layout.content_fall_detection_on, root, attachToRoot, component);
  }

  @NonNull
  public static ContentFallDetectionOnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentFallDetectionOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentFallDetectionOnBinding>inflateInternal(inflater, R.layout.content_fall_detection_on, null, false, component);
  }

  public static ContentFallDetectionOnBinding bind(@NonNull View view) {
    // view should be the root of an inflated content_fall_detection_on layout for the cast in the
    // overload below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentFallDetectionOnBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build; the cast narrows its
    // base-typed result.
    return (ContentFallDetectionOnBinding)bind(component, view, R.layout.content_fall_detection_on);
  }
}
