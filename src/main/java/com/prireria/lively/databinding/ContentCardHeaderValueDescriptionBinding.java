/*
 * Exposes the icon, title, value and label views of a header that shows a value with its label, as
 * typed final fields. Each inflate overload ends in inflateInternal with
 * R.layout.content_card_header_value_description. Each bind overload ends in ViewDataBinding.bind
 * with that id. The default binding component fills in when none is given. A subclass supplies the
 * four views through the protected constructor, which only stores them.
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
 * Binding for the content_card_header_value_description layout: an icon, a title, and a value
 * with its label.
 */
public abstract class ContentCardHeaderValueDescriptionBinding extends ViewDataBinding {
  /**
   * Label and value are separate TextViews, so the label can be set apart from the value it
   * describes.
   */
  @NonNull
  public final TextView cardHeaderDescriptionLabelText;

  @NonNull
  public final TextView cardHeaderDescriptionValueText;

  @NonNull
  public final ImageView cardHeaderIconImage;

  @NonNull
  public final TextView cardHeaderTitleText;

  /**
   * The order is label, value, icon, title; three of the four are TextView, so a swapped pair
   * still compiles and leaves label and value showing in each other's view.
   */
  protected ContentCardHeaderValueDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cardHeaderDescriptionLabelText,
      TextView cardHeaderDescriptionValueText, ImageView cardHeaderIconImage,
      TextView cardHeaderTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardHeaderDescriptionLabelText = cardHeaderDescriptionLabelText;
    this.cardHeaderDescriptionValueText = cardHeaderDescriptionValueText;
    this.cardHeaderIconImage = cardHeaderIconImage;
    this.cardHeaderTitleText = cardHeaderTitleText;
  }

  @NonNull
  public static ContentCardHeaderValueDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent(), which is read at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardHeaderValueDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The given parent and attach flag go to the inflater as they are; the root is attached on
    // return only when attachToRoot is true.
    return ViewDataBinding.<ContentCardHeaderValueDescriptionBinding>inflateInternal(inflater, R.layout.content_card_header_value_description, root, attachToRoot, component);
  }

  @NonNull
  public static ContentCardHeaderValueDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardHeaderValueDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // hierarchy.
    return ViewDataBinding.<ContentCardHeaderValueDescriptionBinding>inflateInternal(inflater, R.layout.content_card_header_value_description, null, false, component);
  }

  public static ContentCardHeaderValueDescriptionBinding bind(@NonNull View view) {
    // Fills in the default component before mapping the view to its binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentCardHeaderValueDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper picks the binding class by this layout id, and the cast relies on it producing
    // this type.
    return (ContentCardHeaderValueDescriptionBinding)bind(component, view, R.layout.content_card_header_value_description);
  }
}
