/*
 * Declares the typed handle for the onboarding number-entry screen. It keeps final references to
 * the screen's views and five bindable values: text for the description and for both buttons, and
 * a hide flag for each button. The setters are abstract, so a concrete subclass stores each value
 * and pushes it to the views, while the getters here just return the stored fields. Static inflate
 * methods build the view tree from R.layout.content_onboarding_number_entry, and bind methods
 * attach to a tree that already exists. Both hand the layout ID to ViewDataBinding, which returns
 * the concrete binding for that layout.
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
import com.prireria.lively.authentication.NumberPadKeyboard;
import com.prireria.lively.callsupporttoolbar.CallSupportToolbar;

public abstract class ContentOnboardingNumberEntryBinding extends ViewDataBinding {
  @NonNull
  public final TextView onboardingNumberEntryDescriptionText;

  @NonNull
  public final LinearLayout onboardingNumberEntryLayout;

  @NonNull
  public final NumberPadKeyboard onboardingNumberEntryNumberPadKeyboard;

  @NonNull
  public final Button onboardingNumberEntryPrimaryButton;

  @NonNull
  public final Button onboardingNumberEntrySecondaryButton;

  @NonNull
  public final TextView onboardingNumberEntryText;

  @NonNull
  public final CallSupportToolbar toolbar;

  /**
   * Bindable values sit in protected fields so the subclass setters can write them. Each is null
   * or false until its setter first runs.
   */
  @Bindable
  protected String mDescriptionText;

  @Bindable
  protected boolean mHideButton;

  @Bindable
  protected boolean mHideSecondaryButton;

  @Bindable
  protected String mPrimaryButtonText;

  @Bindable
  protected String mSecondaryButtonText;

  /**
   * Stores views the subclass has already located by slot. _localFieldCount goes to
   * ViewDataBinding as the number of observed fields, and the subclass passes 0.
   */
  protected ContentOnboardingNumberEntryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView onboardingNumberEntryDescriptionText,
      LinearLayout onboardingNumberEntryLayout, NumberPadKeyboard onboardingNumberEntryNumberPadKeyboard,
      Button onboardingNumberEntryPrimaryButton, Button onboardingNumberEntrySecondaryButton,
      TextView onboardingNumberEntryText, CallSupportToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingNumberEntryDescriptionText = onboardingNumberEntryDescriptionText;
    this.onboardingNumberEntryLayout = onboardingNumberEntryLayout;
    this.onboardingNumberEntryNumberPadKeyboard = onboardingNumberEntryNumberPadKeyboard;
    this.onboardingNumberEntryPrimaryButton = onboardingNumberEntryPrimaryButton;
    this.onboardingNumberEntrySecondaryButton = onboardingNumberEntrySecondaryButton;
    this.onboardingNumberEntryText = onboardingNumberEntryText;
    this.toolbar = toolbar;
  }

  public abstract void setDescriptionText(@Nullable String descriptionText);

  /**
   * Returns the last value given to the setter. That value may not be on screen yet if the rebind
   * the setter scheduled has not run.
   */
  @Nullable
  public String getDescriptionText() {
    return mDescriptionText;
  }

  public abstract void setPrimaryButtonText(@Nullable String primaryButtonText);

  @Nullable
  public String getPrimaryButtonText() {
    return mPrimaryButtonText;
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
   * Inflates with the default binding component. When attachToParent is false, parent only
   * supplies layout params, and the returned root is not added to it.
   */
  @NonNull
  public static ContentOnboardingNumberEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentOnboardingNumberEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ContentOnboardingNumberEntryBinding>inflateInternal(inflater, R.layout.content_onboarding_number_entry, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ContentOnboardingNumberEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentOnboardingNumberEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ContentOnboardingNumberEntryBinding>inflateInternal(inflater, R.layout.content_onboarding_number_entry, null, false, bindingComponent);
  }

  /**
   * Attaches a binding to a view tree already inflated from this layout, using the default
   * component. The view passed in must be the root of content_onboarding_number_entry.
   */
  public static ContentOnboardingNumberEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentOnboardingNumberEntryBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ContentOnboardingNumberEntryBinding)bind(bindingComponent, view, R.layout.content_onboarding_number_entry);
  }
}
