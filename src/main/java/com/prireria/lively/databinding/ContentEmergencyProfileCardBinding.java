/*
 * Exposes the root CardView of content_emergency_profile_card together with two included bindings,
 * one for the card actions and one for the card header. All inflate and bind factories route to
 * ViewDataBinding with R.layout.content_emergency_profile_card. The library supplies the concrete
 * subclass, which passes the three objects to the protected constructor.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentEmergencyProfileCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView emergencyProfileCard;

  @NonNull
  public final ContentCardActionsBinding emergencyProfileCardActions;

  @NonNull
  public final ContentCardHeaderBinding emergencyProfileCardHeader;

  /**
   * The parameter order puts the actions binding before the header, so a subclass must pass them
   * in that order, as the Impl does with slots 3 and 2.
   */
  protected ContentEmergencyProfileCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView emergencyProfileCard,
      ContentCardActionsBinding emergencyProfileCardActions,
      ContentCardHeaderBinding emergencyProfileCardHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emergencyProfileCard = emergencyProfileCard;
    this.emergencyProfileCardActions = emergencyProfileCardActions;
    this.emergencyProfileCardHeader = emergencyProfileCardHeader;
  }

  @NonNull
  public static ContentEmergencyProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentEmergencyProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentEmergencyProfileCardBinding>inflateInternal(inflater, R.layout.content_emergency_profile_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentEmergencyProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentEmergencyProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller attaches the returned root.
    return ViewDataBinding.<ContentEmergencyProfileCardBinding>inflateInternal(inflater, R.layout.content_emergency_profile_card, null, false, component);
  }

  @NonNull
  public static ContentEmergencyProfileCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentEmergencyProfileCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of content_emergency_profile_card for the cast to hold.
    return (ContentEmergencyProfileCardBinding)bind(component, view, R.layout.content_emergency_profile_card);
  }
}
