/*
 * Abstract data-binding holder for the content_fall_detection_off layout, exposing the card plus
 * the header and actions layouts it includes, each as its own nested binding. The inflate
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and pass to the
 * deprecated overloads, which hand the layout id to ViewDataBinding.inflateInternal; the bind
 * overloads follow the same route into ViewDataBinding.bind. The concrete instance comes back from
 * the library and sets the three final fields once, in the constructor.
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

public abstract class ContentFallDetectionOffBinding extends ViewDataBinding {
  @NonNull
  public final CardView fallDetectionOffCard;

  /**
   * Nested binding for the included actions layout, so its views are reached through this object
   * rather than by id lookups on the card.
   */
  @NonNull
  public final ContentCardActionsBinding fallDetectionOffCardActions;

  @NonNull
  public final ContentCardHeaderStatusTextDescriptionBinding fallDetectionOffCardHeader;

  /**
   * _localFieldCount sizes the base class's table of observed fields;
   * ContentFallDetectionOffBindingImpl passes 2, one per nested binding.
   */
  protected ContentFallDetectionOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView fallDetectionOffCard, ContentCardActionsBinding fallDetectionOffCardActions,
      ContentCardHeaderStatusTextDescriptionBinding fallDetectionOffCardHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fallDetectionOffCard = fallDetectionOffCard;
    this.fallDetectionOffCardActions = fallDetectionOffCardActions;
    this.fallDetectionOffCardHeader = fallDetectionOffCardHeader;
  }

  @NonNull
  public static ContentFallDetectionOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot false the inflated view is returned without being added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentFallDetectionOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.content_fall_detection_off and returns the binding typed
    // by the generic argument.
    return ViewDataBinding.<ContentFallDetectionOffBinding>inflateInternal(inflater, R.layout.content_fall_detection_off, root, attachToRoot, component);
  }

  @NonNull
  public static ContentFallDetectionOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentFallDetectionOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentFallDetectionOffBinding>inflateInternal(inflater, R.layout.content_fall_detection_off, null, false, component);
  }

  public static ContentFallDetectionOffBinding bind(@NonNull View view) {
    // view must be the root of an inflated content_fall_detection_off layout for the cast in the
    // overload below to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentFallDetectionOffBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build for view; the cast narrows
    // its base-typed result.
    return (ContentFallDetectionOffBinding)bind(component, view, R.layout.content_fall_detection_off);
  }
}
