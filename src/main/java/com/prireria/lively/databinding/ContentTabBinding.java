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
 * Binding for the content_tab layout: the list of cards of one tab.
 */
public abstract class ContentTabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView tabRecyclerView;

  protected ContentTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView tabRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabRecyclerView = tabRecyclerView;
  }

  @NonNull
  public static ContentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentTabBinding>inflateInternal(inflater, R.layout.content_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ContentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentTabBinding>inflateInternal(inflater, R.layout.content_tab, null, false, component);
  }

  public static ContentTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentTabBinding)bind(component, view, R.layout.content_tab);
  }
}
