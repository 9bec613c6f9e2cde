/*
 * Gives typed access to the RecyclerView of the fragment_profile_summary layout. The inflate
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated Object overloads, which pass the layout id to ViewDataBinding.inflateInternal. bind
 * does the same for a view already inflated from this layout. The concrete binding finds the
 * RecyclerView and hands it to the protected constructor, which keeps it in a final field.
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

/**
 * Binding for the profile summary fragment: the list of profile cards.
 */
public abstract class FragmentProfileSummaryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView profileSummaryRecyclerView;

  protected FragmentProfileSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView profileSummaryRecyclerView) {
    // _localFieldCount counts observed fields; FragmentProfileSummaryBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.profileSummaryRecyclerView = profileSummaryRecyclerView;
  }

  @NonNull
  public static FragmentProfileSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentProfileSummaryBinding>inflateInternal(inflater, R.layout.fragment_profile_summary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view comes back detached and its XML layout params are not
    // applied.
    return ViewDataBinding.<FragmentProfileSummaryBinding>inflateInternal(inflater, R.layout.fragment_profile_summary, null, false, component);
  }

  public static FragmentProfileSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentProfileSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is fragment_profile_summary.
    return (FragmentProfileSummaryBinding)bind(component, view, R.layout.fragment_profile_summary);
  }
}
