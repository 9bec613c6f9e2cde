/*
 * Gives typed access to the start asking button and the permission RecyclerView of
 * fragment_permission_list, along with the static factories that produce the binding. inflate
 * creates the views from that layout, and bind wraps views already created. Both routes without a
 * component argument pass DataBindingUtil's default component on to the deprecated Object-typed
 * overloads.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prireria.lively.R;

/**
 * Binding for fragment_permission_list: the list of permissions and the button that starts asking.
 */
public abstract class FragmentPermissionListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStartAsking;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The subclass finds the two views and hands them in; they are stored once in final fields.
   */
  protected FragmentPermissionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnStartAsking, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartAsking = btnStartAsking;
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root during inflation; with false, root only
    // lends its layout parameters.
    return ViewDataBinding.<FragmentPermissionListBinding>inflateInternal(inflater, R.layout.fragment_permission_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, leaving the tree for the caller to place.
    return ViewDataBinding.<FragmentPermissionListBinding>inflateInternal(inflater, R.layout.fragment_permission_list, null, false, component);
  }

  public static FragmentPermissionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPermissionListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_permission_list, then narrows the
    // ViewDataBinding result to this type.
    return (FragmentPermissionListBinding)bind(component, view, R.layout.fragment_permission_list);
  }
}
