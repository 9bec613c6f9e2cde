/*
 * Gives typed access to the content_large_card_description_image layout: a header icon and title,
 * a description text and a body ImageView, plus their enclosing LinearLayout. The static inflate
 * overloads create the views from the layout resource. The bind overloads wrap an existing view
 * instead. Each short overload supplies DataBindingUtil's default component and forwards to the
 * deprecated Object-typed variant, which calls the library with this layout's id.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentLargeCardDescriptionImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardBodyDescription;

  @NonNull
  public final ImageView cardBodyImage;

  @NonNull
  public final ImageView cardHeaderIcon;

  @NonNull
  public final LinearLayout cardHeaderTextDescriptionLayout;

  @NonNull
  public final TextView cardHeaderTitle;

  /**
   * All five view arguments are kept as public final fields. _localFieldCount passes through to
   * ViewDataBinding to size its per-field observer slots.
   */
  protected ContentLargeCardDescriptionImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cardBodyDescription, ImageView cardBodyImage,
      ImageView cardHeaderIcon, LinearLayout cardHeaderTextDescriptionLayout,
      TextView cardHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBodyDescription = cardBodyDescription;
    this.cardBodyImage = cardBodyImage;
    this.cardHeaderIcon = cardHeaderIcon;
    this.cardHeaderTextDescriptionLayout = cardHeaderTextDescriptionLayout;
    this.cardHeaderTitle = cardHeaderTitle;
  }

  @NonNull
  public static ContentLargeCardDescriptionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument form with the default component, which is null unless one
    // was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentLargeCardDescriptionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater semantics apply. attachToRoot true adds the view to root, while false uses
    // root only for layout parameters.
    return ViewDataBinding.<ContentLargeCardDescriptionImageBinding>inflateInternal(inflater, R.layout.content_large_card_description_image, root, attachToRoot, component);
  }

  @NonNull
  public static ContentLargeCardDescriptionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentLargeCardDescriptionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters until the
    // caller adds it somewhere.
    return ViewDataBinding.<ContentLargeCardDescriptionImageBinding>inflateInternal(inflater, R.layout.content_large_card_description_image, null, false, component);
  }

  public static ContentLargeCardDescriptionImageBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, without inflating anything new.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentLargeCardDescriptionImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to create, so the view must be the root
    // of content_large_card_description_image.
    return (ContentLargeCardDescriptionImageBinding)bind(component, view, R.layout.content_large_card_description_image);
  }
}
