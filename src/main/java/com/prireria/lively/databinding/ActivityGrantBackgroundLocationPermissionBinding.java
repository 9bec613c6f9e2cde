/*
 * Declares the view fields of the background-location permission screen and the static entry
 * points that create it through the data binding runtime. The overloads without a component fill
 * in DataBindingUtil's default component and call their deprecated counterparts. Those pass this
 * screen's layout id to inflateInternal or to the runtime bind, and the concrete instance comes
 * back from the runtime.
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

import com.google.android.material.button.MaterialButton;
import com.prireria.lively.R;
import com.prireria.lively.callsupporttoolbar.CallSupportToolbar;

public abstract class ActivityGrantBackgroundLocationPermissionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAllow;

  @NonNull
  public final ImageView onboardingCenteredImage;

  @NonNull
  public final LinearLayout onboardingLayout;

  @NonNull
  public final TextView onboardingTitleText;

  @NonNull
  public final CallSupportToolbar toolbar;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observed fields the subclass
   * tracks; the five views are stored as given.
   */
  protected ActivityGrantBackgroundLocationPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnAllow, ImageView onboardingCenteredImage,
      LinearLayout onboardingLayout, TextView onboardingTitleText, CallSupportToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllow = btnAllow;
    this.onboardingCenteredImage = onboardingCenteredImage;
    this.onboardingLayout = onboardingLayout;
    this.onboardingTitleText = onboardingTitleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityGrantBackgroundLocationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGrantBackgroundLocationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload produces this screen's layout;
    // component may be null.
    return ViewDataBinding.<ActivityGrantBackgroundLocationPermissionBinding>inflateInternal(inflater, R.layout.activity_grant_background_location_permission, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityGrantBackgroundLocationPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGrantBackgroundLocationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the other deprecated overload but always detached: no parent and no attachment.
    return ViewDataBinding.<ActivityGrantBackgroundLocationPermissionBinding>inflateInternal(inflater, R.layout.activity_grant_background_location_permission, null, false, component);
  }

  public static ActivityGrantBackgroundLocationPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGrantBackgroundLocationPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime's result is cast to this type, so the view should come from the
    // activity_grant_background_location_permission layout.
    return (ActivityGrantBackgroundLocationPermissionBinding)bind(component, view, R.layout.activity_grant_background_location_permission);
  }
}
