/*
 * Gives typed access to the microphone permission trap layout and to its included onboarding
 * content binding. Overloads without a component argument fill in DataBindingUtil's default
 * component and forward to their deprecated counterparts. Those pass
 * R.layout.fragment_grant_microphone_permission_trap to inflateInternal or to the base bind lookup
 * and return the result as this type.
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

public abstract class FragmentGrantMicrophonePermissionTrapBinding extends ViewDataBinding {
  /**
   * Included onboarding content; the subclass sets the microphone texts, image and hide flags on
   * it.
   */
  @NonNull
  public final ContentOnboardingBinding grantMicrophonePermissionsLayout;

  /**
   * _localFieldCount is the number of observable slots the base keeps; the subclass passes 1, for
   * the include.
   */
  protected FragmentGrantMicrophonePermissionTrapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentOnboardingBinding grantMicrophonePermissionsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grantMicrophonePermissionsLayout = grantMicrophonePermissionsLayout;
  }

  @NonNull
  public static FragmentGrantMicrophonePermissionTrapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGrantMicrophonePermissionTrapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If attachToRoot is true the inflated view is added to root; otherwise root only provides
    // layout params.
    return ViewDataBinding.<FragmentGrantMicrophonePermissionTrapBinding>inflateInternal(inflater, R.layout.fragment_grant_microphone_permission_trap, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGrantMicrophonePermissionTrapBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGrantMicrophonePermissionTrapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the layout's root is not attached and gets no params from a
    // container.
    return ViewDataBinding.<FragmentGrantMicrophonePermissionTrapBinding>inflateInternal(inflater, R.layout.fragment_grant_microphone_permission_trap, null, false, component);
  }

  public static FragmentGrantMicrophonePermissionTrapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGrantMicrophonePermissionTrapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is looked up by this layout's id, and the cast expects a view inflated from that
    // layout.
    return (FragmentGrantMicrophonePermissionTrapBinding)bind(component, view, R.layout.fragment_grant_microphone_permission_trap);
  }
}
