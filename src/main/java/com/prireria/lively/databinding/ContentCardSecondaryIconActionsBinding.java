/*
 * Holds typed references to three views of the content_card_secondary_icon_actions layout: a
 * FrameLayout, a TextView and a LinearLayout. It offers static ways to obtain them. The inflate
 * overloads build a new view tree from that layout id through ViewDataBinding.inflateInternal, and
 * bind wraps a view tree that already exists. Each overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to the matching overload that takes one. A subclass fills
 * the final view fields through the protected constructor, which first hands the binding
 * component, root and local field count to ViewDataBinding.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for the content_card_secondary_icon_actions layout: the secondary action button and its
 * label.
 */
public abstract class ContentCardSecondaryIconActionsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cardSecondaryIconButton;

  @NonNull
  public final TextView cardSecondaryIconButtonText;

  @NonNull
  public final LinearLayout cardSecondaryIconFrameLayout;

  /**
   * The views are taken by position in the order frame, label, linear layout. A subclass must pass
   * them in that order, because each argument goes straight into its final field.
   */
  protected ContentCardSecondaryIconActionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout cardSecondaryIconButton,
      TextView cardSecondaryIconButtonText, LinearLayout cardSecondaryIconFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSecondaryIconButton = cardSecondaryIconButton;
    this.cardSecondaryIconButtonText = cardSecondaryIconButtonText;
    this.cardSecondaryIconFrameLayout = cardSecondaryIconFrameLayout;
  }

  @NonNull
  public static ContentCardSecondaryIconActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, so both paths inflate the same layout id. With
    // attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardSecondaryIconActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentCardSecondaryIconActionsBinding>inflateInternal(inflater, R.layout.content_card_secondary_icon_actions, root, attachToRoot, component);
  }

  @NonNull
  public static ContentCardSecondaryIconActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardSecondaryIconActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is returned detached, with no parent to
    // supply layout parameters.
    return ViewDataBinding.<ContentCardSecondaryIconActionsBinding>inflateInternal(inflater, R.layout.content_card_secondary_icon_actions, null, false, component);
  }

  public static ContentCardSecondaryIconActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentCardSecondaryIconActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding for this layout. The cast then narrows the
    // result to this type.
    return (ContentCardSecondaryIconActionsBinding)bind(component, view, R.layout.content_card_secondary_icon_actions);
  }
}
