/*
 * Exposes eight views of a card with a title and description, a loading indicator, a content area
 * holding a counter, an error area with its text, and an action button. Each inflate overload
 * resolves to inflateInternal with R.layout.content_card_header_text_description_button_count, and
 * each bind overload to ViewDataBinding.bind with that id. The default binding component is filled
 * in when none is given. The protected constructor only stores the views a subclass passes in;
 * this class holds no state beyond them.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.prireria.lively.R;

/**
 * Binding for the content_card_header_text_description_button_count layout: a title, a
 * description, a counter shown once loaded, an error text and an action button.
 */
public abstract class ContentCardHeaderTextDescriptionButtonCountBinding extends ViewDataBinding {
  @NonNull
  public final Button cardActionButton;

  /**
   * Held as a LinearLayout rather than a plain View, so callers can toggle or fill the counter's
   * container directly.
   */
  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final TextView cardCounter;

  /**
   * The error text's container, kept as its own field so the whole error area can be shown or
   * hidden at once.
   */
  @NonNull
  public final LinearLayout cardErrorContainer;

  @NonNull
  public final TextView cardErrorText;

  @NonNull
  public final TextView cardHeaderDescriptionText;

  @NonNull
  public final TextView cardHeaderTitleText;

  /**
   * A CircularProgressView from an external progress library rather than a platform widget, so the
   * layout needs that library at runtime.
   */
  @NonNull
  public final CircularProgressView loadingProgressBar;

  /**
   * The parameters run alphabetically by field name from the button to the progress view; the
   * subclass must pass its mapped views in exactly this order, and the three TextView arguments
   * would accept each other without a compile error.
   */
  protected ContentCardHeaderTextDescriptionButtonCountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cardActionButton, LinearLayout cardContent, TextView cardCounter,
      LinearLayout cardErrorContainer, TextView cardErrorText, TextView cardHeaderDescriptionText,
      TextView cardHeaderTitleText, CircularProgressView loadingProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardActionButton = cardActionButton;
    this.cardContent = cardContent;
    this.cardCounter = cardCounter;
    this.cardErrorContainer = cardErrorContainer;
    this.cardErrorText = cardErrorText;
    this.cardHeaderDescriptionText = cardHeaderDescriptionText;
    this.cardHeaderTitleText = cardHeaderTitleText;
    this.loadingProgressBar = loadingProgressBar;
  }

  @NonNull
  public static ContentCardHeaderTextDescriptionButtonCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call rather than cached, so a component set later
    // still reaches bindings inflated afterwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardHeaderTextDescriptionButtonCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attach flag pass through unchanged, so the root is attached on return only when
    // attachToRoot is true.
    return ViewDataBinding.<ContentCardHeaderTextDescriptionButtonCountBinding>inflateInternal(inflater, R.layout.content_card_header_text_description_button_count, root, attachToRoot, component);
  }

  @NonNull
  public static ContentCardHeaderTextDescriptionButtonCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardHeaderTextDescriptionButtonCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root has no parent until the caller
    // adds it.
    return ViewDataBinding.<ContentCardHeaderTextDescriptionButtonCountBinding>inflateInternal(inflater, R.layout.content_card_header_text_description_button_count, null, false, component);
  }

  public static ContentCardHeaderTextDescriptionButtonCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentCardHeaderTextDescriptionButtonCountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class the mapper creates; the cast holds only if that
    // class is this type.
    return (ContentCardHeaderTextDescriptionButtonCountBinding)bind(component, view, R.layout.content_card_header_text_description_button_count);
  }
}
