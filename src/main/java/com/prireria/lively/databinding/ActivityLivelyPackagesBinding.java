/*
 * Gives typed access to the activity_lively_packages layout: a call-to-sign-up button, a nested
 * centred-title toolbar binding, a RecyclerView for the package list and a text view. The inflate
 * overloads build the tree from R.layout.activity_lively_packages through inflateInternal, and the
 * bind overloads wrap an existing tree through the base-class bind. The overloads without a
 * component use DataBindingUtil.getDefaultComponent(). A concrete subclass assembles the members,
 * including the toolbar's nested binding, and passes them to the protected constructor. The fields
 * are final and keep those references for the life of the binding.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.prireria.lively.R;

public abstract class ActivityLivelyPackagesBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCallSignUp;

  @NonNull
  public final ToolbarCenterTitleBinding centerTitleToolbar;

  @NonNull
  public final RecyclerView packagesRecyclerView;

  @NonNull
  public final TextView textView6;

  /**
   * The parameter order determines how a subclass must pass the views. The toolbar arrives as a
   * binding and the others as views.
   */
  protected ActivityLivelyPackagesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnCallSignUp,
      ToolbarCenterTitleBinding centerTitleToolbar, RecyclerView packagesRecyclerView,
      TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallSignUp = btnCallSignUp;
    this.centerTitleToolbar = centerTitleToolbar;
    this.packagesRecyclerView = packagesRecyclerView;
    this.textView6 = textView6;
  }

  @NonNull
  public static ActivityLivelyPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is the usual path for callers.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLivelyPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLivelyPackagesBinding>inflateInternal(inflater, R.layout.activity_lively_packages, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivelyPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLivelyPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no layout parameters from a container until
    // someone attaches it.
    return ViewDataBinding.<ActivityLivelyPackagesBinding>inflateInternal(inflater, R.layout.activity_lively_packages, null, false, component);
  }

  public static ActivityLivelyPackagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLivelyPackagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_lively_packages for this cast to succeed.
    return (ActivityLivelyPackagesBinding)bind(component, view, R.layout.activity_lively_packages);
  }
}
