/*
 * Holds the icon and title views of the content_card_header_text layout, with the same fields as
 * ContentCardHeaderBinding but tied to a different layout resource. Static inflate methods create
 * the views from that resource, and bind wraps views already inflated from it. Overloads without a
 * component fetch DataBindingUtil's default component and delegate to the ones that take it. Both
 * fields are final and set by the constructor.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for the content_card_header_text layout: an icon and a title.
 */
public abstract class ContentCardHeaderTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardHeaderIconImage;

  @NonNull
  public final TextView cardHeaderTitleText;

  /**
   * Subclasses pass the icon and title views already looked up, plus the number of observable
   * fields to track.
   */
  protected ContentCardHeaderTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardHeaderIconImage, TextView cardHeaderTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardHeaderIconImage = cardHeaderIconImage;
    this.cardHeaderTitleText = cardHeaderTitleText;
  }

  /**
   * When attachToRoot is true the layout joins root; when false, root only provides layout
   * parameters.
   */
  @NonNull
  public static ContentCardHeaderTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardHeaderTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates content_card_header_text by resource id and returns its binding
    // typed to this class.
    return ViewDataBinding.<ContentCardHeaderTextBinding>inflateInternal(inflater, R.layout.content_card_header_text, root, attachToRoot, component);
  }

  @NonNull
  public static ContentCardHeaderTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached, so the caller adds the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardHeaderTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentCardHeaderTextBinding>inflateInternal(inflater, R.layout.content_card_header_text, null, false, component);
  }

  /**
   * Wraps an existing view from this layout using the default component, which may be null.
   */
  public static ContentCardHeaderTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentCardHeaderTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's bind with this layout's id; the result is cast to this class.
    return (ContentCardHeaderTextBinding)bind(component, view, R.layout.content_card_header_text);
  }
}
