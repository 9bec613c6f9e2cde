/*
 * Declares the basic-info list binding, whose only view field is a RecyclerView, along with the
 * static helpers that inflate or bind the fragment_basic_info_list layout. Overloads without a
 * component argument pass DataBindingUtil's default component to the ones that take it.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prireria.lively.R;

public abstract class FragmentBasicInfoListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView profileOverviewRecyclerView;

  /**
   * Stores the view handed in by the subclass, which takes it from slot 1 of its mapped array.
   */
  protected FragmentBasicInfoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView profileOverviewRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileOverviewRecyclerView = profileOverviewRecyclerView;
  }

  @NonNull
  public static FragmentBasicInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBasicInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view stays unattached.
    return ViewDataBinding.<FragmentBasicInfoListBinding>inflateInternal(inflater, R.layout.fragment_basic_info_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBasicInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBasicInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied to the root view.
    return ViewDataBinding.<FragmentBasicInfoListBinding>inflateInternal(inflater, R.layout.fragment_basic_info_list, null, false, component);
  }

  public static FragmentBasicInfoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBasicInfoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class; the cast expects a view inflated from
    // fragment_basic_info_list.
    return (FragmentBasicInfoListBinding) bind(component, view, R.layout.fragment_basic_info_list);
  }
}
