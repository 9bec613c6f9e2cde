/*
 * Gives typed access to the views of the activity_grant_primary_permission layout, and its only
 * public view is the fragment container. The static inflate and bind overloads all end in one of
 * two calls. inflateInternal inflates R.layout.activity_grant_primary_permission fresh, while the
 * base-class bind wraps a view tree that already exists. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). The object returned is a concrete subclass, which
 * fills the field through the protected constructor.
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

public abstract class ActivityGrantPrimaryPermissionBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * _localFieldCount is the number of observed fields passed on to ViewDataBinding. The container
   * reference is final, so it is set once here and never replaced.
   */
  protected ActivityGrantPrimaryPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerView = fragmentContainerView;
  }

  @NonNull
  public static ActivityGrantPrimaryPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGrantPrimaryPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root only
    // supplies layout parameters, if it is non-null.
    return ViewDataBinding.<ActivityGrantPrimaryPermissionBinding>inflateInternal(inflater, R.layout.activity_grant_primary_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGrantPrimaryPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGrantPrimaryPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned root is detached and the caller must add it to
    // a hierarchy.
    return ViewDataBinding.<ActivityGrantPrimaryPermissionBinding>inflateInternal(inflater, R.layout.activity_grant_primary_permission, null, false, component);
  }

  public static ActivityGrantPrimaryPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGrantPrimaryPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of this layout, and the result is cast to this binding
    // type.
    return (ActivityGrantPrimaryPermissionBinding)bind(component, view, R.layout.activity_grant_primary_permission);
  }
}
