/*
 * Holds the five views of the content_card_header_status_text_description layout: an icon, a
 * title, a status icon with its label, and a description. Static methods give callers the binding.
 * inflate creates the views from the layout resource and bind wraps views that already exist.
 * Overloads without a component use DataBindingUtil's default component and delegate to the
 * overloads that take one. The view fields are final and fixed by the constructor.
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
 * Binding for the content_card_header_status_text_description layout: an icon, a title, a status
 * with its icon, and a description.
 */
public abstract class ContentCardHeaderStatusTextDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardHeaderDescriptionText;

  @NonNull
  public final ImageView cardHeaderIconImage;

  @NonNull
  public final ImageView cardHeaderStatusIcon;

  @NonNull
  public final TextView cardHeaderStatusLabel;

  @NonNull
  public final TextView cardHeaderTitleText;

  /**
   * Subclasses pass each view in this parameter order, which is alphabetical rather than the
   * layout's order, plus a count of observable fields; the Impl passes 0.
   */
  protected ContentCardHeaderStatusTextDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cardHeaderDescriptionText, ImageView cardHeaderIconImage,
      ImageView cardHeaderStatusIcon, TextView cardHeaderStatusLabel,
      TextView cardHeaderTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardHeaderDescriptionText = cardHeaderDescriptionText;
    this.cardHeaderIconImage = cardHeaderIconImage;
    this.cardHeaderStatusIcon = cardHeaderStatusIcon;
    this.cardHeaderStatusLabel = cardHeaderStatusLabel;
    this.cardHeaderTitleText = cardHeaderTitleText;
  }

  /**
   * attachToRoot true adds the layout to root; false lets root supply only layout parameters.
   */
  @NonNull
  public static ContentCardHeaderStatusTextDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardHeaderStatusTextDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout by resource id and returns the binding made for it.
    return ViewDataBinding.<ContentCardHeaderStatusTextDescriptionBinding>inflateInternal(inflater, R.layout.content_card_header_status_text_description, root, attachToRoot, component);
  }

  @NonNull
  public static ContentCardHeaderStatusTextDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and not attached, so the caller must place the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardHeaderStatusTextDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentCardHeaderStatusTextDescriptionBinding>inflateInternal(inflater, R.layout.content_card_header_status_text_description, null, false, component);
  }

  /**
   * Binds an already inflated view from this layout with the default component, which may be null.
   */
  public static ContentCardHeaderStatusTextDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentCardHeaderStatusTextDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's bind with this layout's id and casts the result to this class.
    return (ContentCardHeaderStatusTextDescriptionBinding)bind(component, view, R.layout.content_card_header_status_text_description);
  }
}
