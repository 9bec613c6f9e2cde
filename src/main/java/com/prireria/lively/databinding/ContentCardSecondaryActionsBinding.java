/*
 * Exposes the icon, text and enclosing LinearLayout of a card's secondary action row as typed
 * final fields. Each inflate overload ends in inflateInternal with
 * R.layout.content_card_secondary_actions, and each bind overload in ViewDataBinding.bind with
 * that id. When no binding component is given, the default one is filled in. A subclass supplies
 * the three views through the protected constructor, which only stores them.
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

/**
 * Binding for the content_card_secondary_actions layout: an icon and a label in a clickable row.
 */
public abstract class ContentCardSecondaryActionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardSecondaryIconImageView;

  /**
   * The row container is held as a LinearLayout, so a click listener or visibility change can be
   * set on the whole row instead of on the icon or text alone.
   */
  @NonNull
  public final LinearLayout cardSecondaryIconLayout;

  @NonNull
  public final TextView cardSecondaryIconTextView;

  /**
   * The order is image, layout, text, the field names sorted, and a subclass must pass its views
   * in exactly this order; each has a distinct type here, so a swap fails to compile rather than
   * crossing fields.
   */
  protected ContentCardSecondaryActionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cardSecondaryIconImageView,
      LinearLayout cardSecondaryIconLayout, TextView cardSecondaryIconTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSecondaryIconImageView = cardSecondaryIconImageView;
    this.cardSecondaryIconLayout = cardSecondaryIconLayout;
    this.cardSecondaryIconTextView = cardSecondaryIconTextView;
  }

  @NonNull
  public static ContentCardSecondaryActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time and passed on with the caller's parent and attach
    // flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardSecondaryActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root ends up attached to the parent only when attachToRoot is true; with false the
    // parent only guides inflation.
    return ViewDataBinding.<ContentCardSecondaryActionsBinding>inflateInternal(inflater, R.layout.content_card_secondary_actions, root, attachToRoot, component);
  }

  @NonNull
  public static ContentCardSecondaryActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardSecondaryActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root is detached, and the caller must add
    // getRoot() to a hierarchy.
    return ViewDataBinding.<ContentCardSecondaryActionsBinding>inflateInternal(inflater, R.layout.content_card_secondary_actions, null, false, component);
  }

  public static ContentCardSecondaryActionsBinding bind(@NonNull View view) {
    // Fills in the default component, then maps the view to its binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentCardSecondaryActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper picks the binding class from this layout id; the cast relies on it being this
    // type.
    return (ContentCardSecondaryActionsBinding)bind(component, view, R.layout.content_card_secondary_actions);
  }
}
