/*
 * Exposes the icon, title and description views of the header-with-description layout as typed
 * final fields, and offers the static ways to obtain them. Every inflate overload ends in
 * inflateInternal with R.layout.content_card_header_text_description. Every bind overload ends in
 * ViewDataBinding.bind with the same layout id. When no binding component is given, both paths
 * fill in the default one. A subclass supplies the three views through the protected constructor,
 * which only stores them.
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
 * Binding for the content_card_header_text_description layout: an icon, a title and a description.
 */
public abstract class ContentCardHeaderTextDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardHeaderDescriptionText;

  @NonNull
  public final ImageView cardHeaderIconImage;

  @NonNull
  public final TextView cardHeaderTitleText;

  /**
   * The views come in the order description, icon, title; two of them are TextView, so passing
   * description and title swapped would still compile and silently point each field at the other
   * view.
   */
  protected ContentCardHeaderTextDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cardHeaderDescriptionText, ImageView cardHeaderIconImage,
      TextView cardHeaderTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardHeaderDescriptionText = cardHeaderDescriptionText;
    this.cardHeaderIconImage = cardHeaderIconImage;
    this.cardHeaderTitleText = cardHeaderTitleText;
  }

  @NonNull
  public static ContentCardHeaderTextDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component comes from DataBindingUtil.getDefaultComponent(), so a component set app-wide
    // applies here without the caller passing it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardHeaderTextDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's parent and attachToRoot flag go straight to the inflater, so with attachToRoot
    // true the new root is already added to the parent when this returns.
    return ViewDataBinding.<ContentCardHeaderTextDescriptionBinding>inflateInternal(inflater, R.layout.content_card_header_text_description, root, attachToRoot, component);
  }

  @NonNull
  public static ContentCardHeaderTextDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardHeaderTextDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached, so the caller must
    // add getRoot() to a hierarchy itself.
    return ViewDataBinding.<ContentCardHeaderTextDescriptionBinding>inflateInternal(inflater, R.layout.content_card_header_text_description, null, false, component);
  }

  public static ContentCardHeaderTextDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentCardHeaderTextDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the mapper builds for the view; the cast only
    // holds when that class is this type.
    return (ContentCardHeaderTextDescriptionBinding)bind(component, view, R.layout.content_card_header_text_description);
  }
}
