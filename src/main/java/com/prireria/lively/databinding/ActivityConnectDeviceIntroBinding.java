/*
 * Abstract binding type for the connect-device intro layout: it holds the binding of the included
 * onboarding layout and offers static ways to inflate the layout or to bind an existing view. The
 * inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads in
 * ViewDataBinding.bind, each with R.layout.activity_connect_device_intro. The overloads without a
 * component pass DataBindingUtil's default one.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for activity_connect_device_intro: the onboarding screen that starts connecting the wearable.
 */
public abstract class ActivityConnectDeviceIntroBinding extends ViewDataBinding {
  /**
   * Binding of the included content_onboarding layout; the subclass sets its texts, image and
   * visibility flags through it.
   */
  @NonNull
  public final ContentOnboardingBinding content;

  /**
   * _localFieldCount is the number of observed slots the subclass uses; the subclass passes 1, for
   * content.
   */
  protected ActivityConnectDeviceIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentOnboardingBinding content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  @NonNull
  public static ActivityConnectDeviceIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConnectDeviceIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityConnectDeviceIntroBinding>inflateInternal(inflater, R.layout.activity_connect_device_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConnectDeviceIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConnectDeviceIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityConnectDeviceIntroBinding>inflateInternal(inflater, R.layout.activity_connect_device_intro, null, false, component);
  }

  public static ActivityConnectDeviceIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityConnectDeviceIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the cast relies on the layout id passed to
    // bind.
    return (ActivityConnectDeviceIntroBinding)bind(component, view, R.layout.activity_connect_device_intro);
  }
}
