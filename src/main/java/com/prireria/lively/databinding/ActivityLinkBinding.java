/*
 * Gives typed access to the activity_link layout, which holds a centred-title toolbar and a
 * fragment container used as the navigation host. The toolbar is exposed as its own
 * ToolbarCenterTitleBinding rather than as a plain view, so callers reach its children through
 * that nested binding. Every inflate overload ends in inflateInternal with R.layout.activity_link.
 * Every bind overload ends in the base-class bind, and the default component fills in when none is
 * given. A concrete subclass builds the nested toolbar binding and passes both members to the
 * protected constructor.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.prireria.lively.R;

public abstract class ActivityLinkBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarCenterTitleBinding centerTitleToolbar;

  @NonNull
  public final FragmentContainerView linkNavigationHostFragment;

  /**
   * centerTitleToolbar is a full binding object rather than a view, so it carries its own fields
   * and root.
   */
  protected ActivityLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarCenterTitleBinding centerTitleToolbar,
      FragmentContainerView linkNavigationHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerTitleToolbar = centerTitleToolbar;
    this.linkNavigationHostFragment = linkNavigationHostFragment;
  }

  @NonNull
  public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root still provides layout parameters for the inflated
    // tree.
    return ViewDataBinding.<ActivityLinkBinding>inflateInternal(inflater, R.layout.activity_link, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller is responsible for placing the returned root.
    return ViewDataBinding.<ActivityLinkBinding>inflateInternal(inflater, R.layout.activity_link, null, false, component);
  }

  public static ActivityLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the base bind returns for activity_link to this binding type.
    return (ActivityLinkBinding)bind(component, view, R.layout.activity_link);
  }
}
