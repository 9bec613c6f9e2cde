/*
 * Declares the typed handle for the onboarding sub-detail screen, holding final references to its
 * outer layout, three text views and two buttons. Its ten bindable values come in pairs: a text
 * and a hide flag for each of the description, detail title, detail, primary button and secondary
 * button. This lets each element be labelled and hidden on its own. The setters are abstract and
 * left to the concrete subclass, which stores the value and refreshes the views, while the getters
 * return the stored field. Static inflate and bind methods create or attach the binding for
 * R.layout.content_onboarding_subdetail, and the non-deprecated ones supply DataBindingUtil's
 * default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentOnboardingSubdetailBinding extends ViewDataBinding {
  @NonNull
  public final Button onboardingButton;

  @NonNull
  public final TextView onboardingDescriptionText;

  @NonNull
  public final TextView onboardingDetailText;

  @NonNull
  public final TextView onboardingDetailTitleText;

  @NonNull
  public final Button onboardingSecondaryButton;

  @NonNull
  public final LinearLayout onboardingSubdetailLayout;

  /**
   * Each text field is paired with the hide flag that follows it, and the subclass writes both.
   * Until a setter runs, texts are null and flags are false.
   */
  @Bindable
  protected String mDescriptionText;

  @Bindable
  protected boolean mHideDescription;

  @Bindable
  protected String mDetailTitleText;

  @Bindable
  protected boolean mHideDetailTitle;

  @Bindable
  protected String mDetailText;

  @Bindable
  protected boolean mHideDetail;

  @Bindable
  protected String mButtonText;

  @Bindable
  protected boolean mHideButton;

  @Bindable
  protected String mSecondaryButtonText;

  @Bindable
  protected boolean mHideSecondaryButton;

  /**
   * Stores the views the subclass found. The order of these parameters must match the order in
   * which the subclass passes its slots, or views land in the wrong fields.
   */
  protected ContentOnboardingSubdetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button onboardingButton, TextView onboardingDescriptionText,
      TextView onboardingDetailText, TextView onboardingDetailTitleText,
      Button onboardingSecondaryButton, LinearLayout onboardingSubdetailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingButton = onboardingButton;
    this.onboardingDescriptionText = onboardingDescriptionText;
    this.onboardingDetailText = onboardingDetailText;
    this.onboardingDetailTitleText = onboardingDetailTitleText;
    this.onboardingSecondaryButton = onboardingSecondaryButton;
    this.onboardingSubdetailLayout = onboardingSubdetailLayout;
  }

  public abstract void setDescriptionText(@Nullable String descriptionText);

  /**
   * Returns the value as last set. This can be ahead of what is on screen until the scheduled
   * rebind runs.
   */
  @Nullable
  public String getDescriptionText() {
    return mDescriptionText;
  }

  public abstract void setHideDescription(boolean hideDescription);

  public boolean getHideDescription() {
    return mHideDescription;
  }

  public abstract void setDetailTitleText(@Nullable String detailTitleText);

  @Nullable
  public String getDetailTitleText() {
    return mDetailTitleText;
  }

  public abstract void setHideDetailTitle(boolean hideDetailTitle);

  public boolean getHideDetailTitle() {
    return mHideDetailTitle;
  }

  public abstract void setDetailText(@Nullable String detailText);

  @Nullable
  public String getDetailText() {
    return mDetailText;
  }

  public abstract void setHideDetail(boolean hideDetail);

  public boolean getHideDetail() {
    return mHideDetail;
  }

  public abstract void setButtonText(@Nullable String buttonText);

  @Nullable
  public String getButtonText() {
    return mButtonText;
  }

  public abstract void setHideButton(boolean hideButton);

  public boolean getHideButton() {
    return mHideButton;
  }

  public abstract void setSecondaryButtonText(@Nullable String secondaryButtonText);

  @Nullable
  public String getSecondaryButtonText() {
    return mSecondaryButtonText;
  }

  public abstract void setHideSecondaryButton(boolean hideSecondaryButton);

  public boolean getHideSecondaryButton() {
    return mHideSecondaryButton;
  }

  /**
   * Inflates with the default component. With attachToParent false, parent only shapes the layout
   * params.
   */
  @NonNull
  public static ContentOnboardingSubdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentOnboardingSubdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ContentOnboardingSubdetailBinding>inflateInternal(inflater, R.layout.content_onboarding_subdetail, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates detached, with no parent and no layout params from a container.
   */
  @NonNull
  public static ContentOnboardingSubdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentOnboardingSubdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ContentOnboardingSubdetailBinding>inflateInternal(inflater, R.layout.content_onboarding_subdetail, null, false, bindingComponent);
  }

  /**
   * Attaches to an already inflated root of the sub-detail layout, using the default component.
   */
  public static ContentOnboardingSubdetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller choose the binding component instead of the default. The result of the generic
   * bind is cast to this type.
   */
  @Deprecated
  public static ContentOnboardingSubdetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ContentOnboardingSubdetailBinding)bind(bindingComponent, view, R.layout.content_onboarding_subdetail);
  }
}
