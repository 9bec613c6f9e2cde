/*
 * Holds the views of the content_card_header_medical_information layout: a title, a loading
 * indicator, a content area with a total counter and separate counters for conditions, medications
 * and physicians, an error container, and an action button. The static inflate and bind methods
 * give callers the binding. Overloads without a component use DataBindingUtil's default component
 * and delegate to the overload that names the layout resource. Every view field is final and set
 * once in the constructor.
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
 * Binding for the content_card_header_medical_information layout: a title, the counters of
 * conditions, medications and physicians shown once loaded, an error container and an action
 * button.
 */
public abstract class ContentCardHeaderMedicalInformationBinding extends ViewDataBinding {
  @NonNull
  public final Button cardActionButton;

  @NonNull
  public final TextView cardConditionsCounter;

  /**
   * A container view rather than a single widget; its children include the counters, judging by
   * the slot order in the Impl.
   */
  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final TextView cardCounter;

  @NonNull
  public final LinearLayout cardErrorContainer;

  @NonNull
  public final TextView cardHeaderTitleText;

  @NonNull
  public final TextView cardMedicationsCounter;

  @NonNull
  public final TextView cardPhysiciansCounter;

  /**
   * Comes from the cpv library, so this file imports a class outside the platform and the project.
   */
  @NonNull
  public final CircularProgressView loadingProgressBar;

  /**
   * Subclasses pass each view already looked up, in this parameter order, plus the number of
   * observable fields to track; the Impl passes 0.
   */
  protected ContentCardHeaderMedicalInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cardActionButton, TextView cardConditionsCounter,
      LinearLayout cardContent, TextView cardCounter, LinearLayout cardErrorContainer,
      TextView cardHeaderTitleText, TextView cardMedicationsCounter, TextView cardPhysiciansCounter,
      CircularProgressView loadingProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardActionButton = cardActionButton;
    this.cardConditionsCounter = cardConditionsCounter;
    this.cardContent = cardContent;
    this.cardCounter = cardCounter;
    this.cardErrorContainer = cardErrorContainer;
    this.cardHeaderTitleText = cardHeaderTitleText;
    this.cardMedicationsCounter = cardMedicationsCounter;
    this.cardPhysiciansCounter = cardPhysiciansCounter;
    this.loadingProgressBar = loadingProgressBar;
  }

  /**
   * With attachToRoot true the layout joins root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ContentCardHeaderMedicalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardHeaderMedicalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout by resource id and returns its binding typed to this
    // class.
    return ViewDataBinding.<ContentCardHeaderMedicalInformationBinding>inflateInternal(inflater, R.layout.content_card_header_medical_information, root, attachToRoot, component);
  }

  @NonNull
  public static ContentCardHeaderMedicalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardHeaderMedicalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentCardHeaderMedicalInformationBinding>inflateInternal(inflater, R.layout.content_card_header_medical_information, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component, which may be
   * null.
   */
  public static ContentCardHeaderMedicalInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentCardHeaderMedicalInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's bind with this layout's id and casts the result.
    return (ContentCardHeaderMedicalInformationBinding)bind(component, view, R.layout.content_card_header_medical_information);
  }
}
