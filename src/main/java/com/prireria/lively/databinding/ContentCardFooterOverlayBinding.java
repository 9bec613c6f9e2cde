/*
 * Wraps the content_card_footer_overlay layout, which exposes no child views, so the binding
 * carries only its root view. Callers get one through the static methods. The inflate overloads
 * without a component fetch DataBindingUtil's default component and pass it to the overload that
 * names the layout resource, and the bind overloads wrap a view already inflated from this layout.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for the content_card_footer_overlay layout, which binds no views.
 */
public abstract class ContentCardFooterOverlayBinding extends ViewDataBinding {
  /**
   * Subclasses pass the root and a count of tracked observable fields; there are no view fields to
   * fill.
   */
  protected ContentCardFooterOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the inflated layout to root; false uses root only for layout
   * parameters.
   */
  @NonNull
  public static ContentCardFooterOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardFooterOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout by resource id and returns its binding typed to this
    // class.
    return ViewDataBinding.<ContentCardFooterOverlayBinding>inflateInternal(inflater, R.layout.content_card_footer_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static ContentCardFooterOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardFooterOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentCardFooterOverlayBinding>inflateInternal(inflater, R.layout.content_card_footer_overlay, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ContentCardFooterOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentCardFooterOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's bind with this layout's resource id and casts the result.
    return (ContentCardFooterOverlayBinding)bind(component, view, R.layout.content_card_footer_overlay);
  }
}
