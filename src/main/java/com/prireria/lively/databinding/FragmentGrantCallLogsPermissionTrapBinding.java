/*
 * Exposes the included content_onboarding binding of fragment_grant_call_logs_permission_trap,
 * along with static entry points that inflate that layout or attach to a view already inflated
 * from it. The single field is assigned once in the constructor, from the included binding the
 * subclass extracts. Overloads without a component use DataBindingUtil's default component and
 * forward to the deprecated overloads, which call the library with
 * R.layout.fragment_grant_call_logs_permission_trap.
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

public abstract class FragmentGrantCallLogsPermissionTrapBinding extends ViewDataBinding {
  /**
   * This field holds the included layout's own binding object rather than a plain view; the
   * subclass fills it through its setters.
   */
  @NonNull
  public final ContentOnboardingBinding grantCallLogsPermissionsLayout;

  protected FragmentGrantCallLogsPermissionTrapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentOnboardingBinding grantCallLogsPermissionsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grantCallLogsPermissionsLayout = grantCallLogsPermissionsLayout;
  }

  @NonNull
  public static FragmentGrantCallLogsPermissionTrapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGrantCallLogsPermissionTrapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGrantCallLogsPermissionTrapBinding>inflateInternal(inflater, R.layout.fragment_grant_call_logs_permission_trap, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGrantCallLogsPermissionTrapBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGrantCallLogsPermissionTrapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with no attach returns a detached tree for the caller to place.
    return ViewDataBinding.<FragmentGrantCallLogsPermissionTrapBinding>inflateInternal(inflater, R.layout.fragment_grant_call_logs_permission_trap, null, false, component);
  }

  public static FragmentGrantCallLogsPermissionTrapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGrantCallLogsPermissionTrapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from the layout named here.
    return (FragmentGrantCallLogsPermissionTrapBinding)bind(component, view, R.layout.fragment_grant_call_logs_permission_trap);
  }
}
