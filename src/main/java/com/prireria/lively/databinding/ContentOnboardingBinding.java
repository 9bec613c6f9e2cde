/*
 * Declares the public face of the onboarding screen's binding: twelve view references taken from
 * the content_onboarding layout, eighteen bindable values (texts, drawables and hide flags) with
 * getters, and static factories that inflate or bind that layout. The setters are abstract, so a
 * concrete subclass decides how a new value reaches the views, while each getter here only returns
 * the last value stored in its field. Callers get an instance through inflate or bind and then
 * call the setters; the view fields are final and fixed once construction ends.
 */
package com.prireria.lively.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;
import com.prireria.lively.callsupporttoolbar.CallSupportToolbar;

/**
 * Abstract so that the layout's views are exposed under stable names while the value-to-view
 * wiring lives in the subclass built by the inflate and bind paths.
 */
public abstract class ContentOnboardingBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once in the constructor from the argument the subclass
   * passes, so callers can use it without null checks once inflate or bind has returned.
   */
  @NonNull
  public final Button onboardingButton;

  @NonNull
  public final ImageView onboardingCenteredImage;

  @NonNull
  public final TextView onboardingDescriptionText;

  @NonNull
  public final ImageView onboardingEndImage;

  @NonNull
  public final TextView onboardingHelpLinkText;

  @NonNull
  public final ImageView onboardingImage;

  @NonNull
  public final LinearLayout onboardingLayout;

  @NonNull
  public final Button onboardingSecondaryButton;

  @NonNull
  public final LinearLayout onboardingStepsLayout;

  @NonNull
  public final TextView onboardingSubHeaderText;

  @NonNull
  public final TextView onboardingTitleText;

  @NonNull
  public final CallSupportToolbar toolbar;

  @Bindable
  protected String mButtonText;

  @Bindable
  protected Drawable mCenteredImage;

  @Bindable
  protected String mDescriptionText;

  @Bindable
  protected Drawable mEndImage;

  @Bindable
  protected Drawable mHeaderImage;

  @Bindable
  protected String mHelpLink;

  /**
   * Hide flags start as false, the Java default for boolean fields, until their setter is called.
   */
  @Bindable
  protected boolean mHideButton;

  @Bindable
  protected boolean mHideDescription;

  @Bindable
  protected boolean mHideImage;

  @Bindable
  protected boolean mHideSecondaryButton;

  @Bindable
  protected boolean mHideSubHeader;

  @Bindable
  protected boolean mHideTitle;

  @Bindable
  protected Drawable mImage;

  @Bindable
  protected String mSecondaryButtonText;

  @Bindable
  protected String mStepOneText;

  @Bindable
  protected String mStepTwoText;

  @Bindable
  protected String mSubHeaderText;

  @Bindable
  protected String mTitleText;

  /**
   * _localFieldCount is handed to ViewDataBinding to size its tracking of observed fields; the
   * view arguments arrive already cast by the subclass in the order listed here.
   */
  protected ContentOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button onboardingButton, ImageView onboardingCenteredImage, TextView onboardingDescriptionText,
      ImageView onboardingEndImage, TextView onboardingHelpLinkText, ImageView onboardingImage,
      LinearLayout onboardingLayout, Button onboardingSecondaryButton,
      LinearLayout onboardingStepsLayout, TextView onboardingSubHeaderText,
      TextView onboardingTitleText, CallSupportToolbar toolbar) {
    // The base class must be set up before the view fields are assigned, since Java requires the
    // super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingButton = onboardingButton;
    this.onboardingCenteredImage = onboardingCenteredImage;
    this.onboardingDescriptionText = onboardingDescriptionText;
    this.onboardingEndImage = onboardingEndImage;
    this.onboardingHelpLinkText = onboardingHelpLinkText;
    this.onboardingImage = onboardingImage;
    this.onboardingLayout = onboardingLayout;
    this.onboardingSecondaryButton = onboardingSecondaryButton;
    this.onboardingStepsLayout = onboardingStepsLayout;
    this.onboardingSubHeaderText = onboardingSubHeaderText;
    this.onboardingTitleText = onboardingTitleText;
    this.toolbar = toolbar;
  }

  /**
   * Setters are abstract so the subclass can record which value changed and schedule a rebind; the
   * getter below echoes the stored field and does not read anything back from the view.
   */
  public abstract void setButtonText(@Nullable String buttonText);

  @Nullable
  public String getButtonText() {
    return mButtonText;
  }

  public abstract void setCenteredImage(@Nullable Drawable centeredImage);

  @Nullable
  public Drawable getCenteredImage() {
    return mCenteredImage;
  }

  public abstract void setDescriptionText(@Nullable String descriptionText);

  @Nullable
  public String getDescriptionText() {
    return mDescriptionText;
  }

  public abstract void setEndImage(@Nullable Drawable endImage);

  @Nullable
  public Drawable getEndImage() {
    return mEndImage;
  }

  public abstract void setHeaderImage(@Nullable Drawable headerImage);

  @Nullable
  public Drawable getHeaderImage() {
    return mHeaderImage;
  }

  public abstract void setHelpLink(@Nullable String helpLink);

  @Nullable
  public String getHelpLink() {
    return mHelpLink;
  }

  /**
   * A hide setter only stores the flag here; how the view reacts is decided by the subclass during
   * its rebind.
   */
  public abstract void setHideButton(boolean hideButton);

  public boolean getHideButton() {
    return mHideButton;
  }

  public abstract void setHideDescription(boolean hideDescription);

  public boolean getHideDescription() {
    return mHideDescription;
  }

  public abstract void setHideImage(boolean hideImage);

  public boolean getHideImage() {
    return mHideImage;
  }

  public abstract void setHideSecondaryButton(boolean hideSecondaryButton);

  public boolean getHideSecondaryButton() {
    return mHideSecondaryButton;
  }

  public abstract void setHideSubHeader(boolean hideSubHeader);

  public boolean getHideSubHeader() {
    return mHideSubHeader;
  }

  public abstract void setHideTitle(boolean hideTitle);

  public boolean getHideTitle() {
    return mHideTitle;
  }

  public abstract void setImage(@Nullable Drawable image);

  @Nullable
  public Drawable getImage() {
    return mImage;
  }

  public abstract void setSecondaryButtonText(@Nullable String secondaryButtonText);

  @Nullable
  public String getSecondaryButtonText() {
    return mSecondaryButtonText;
  }

  public abstract void setStepOneText(@Nullable String stepOneText);

  @Nullable
  public String getStepOneText() {
    return mStepOneText;
  }

  public abstract void setStepTwoText(@Nullable String stepTwoText);

  @Nullable
  public String getStepTwoText() {
    return mStepTwoText;
  }

  public abstract void setSubHeaderText(@Nullable String subHeaderText);

  @Nullable
  public String getSubHeaderText() {
    return mSubHeaderText;
  }

  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated layout is added to
   * root, following LayoutInflater's usual rule.
   */
  @NonNull
  public static ContentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Component-taking overload that the non-deprecated version delegates to; it passes the
   * content_onboarding layout id so inflateInternal builds the binding for this layout.
   */
  @NonNull
  @Deprecated
  public static ContentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentOnboardingBinding>inflateInternal(inflater, R.layout.content_onboarding, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout parameters from a parent are not applied to the root
   * view.
   */
  @NonNull
  public static ContentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the new view tree is returned unattached, and the caller must
    // add binding.getRoot() to a parent itself.
    return ViewDataBinding.<ContentOnboardingBinding>inflateInternal(inflater, R.layout.content_onboarding, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from content_onboarding rather than inflating a new one.
   */
  public static ContentOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout's binding to create; the result is cast to
    // this type.
    return (ContentOnboardingBinding)bind(component, view, R.layout.content_onboarding);
  }
}
