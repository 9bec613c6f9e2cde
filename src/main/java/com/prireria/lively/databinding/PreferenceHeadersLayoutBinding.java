/*
 * Gives typed access to the icon, summary and title of one settings header row and creates
 * bindings for preference_headers_layout. The non-deprecated inflate and bind overloads only add
 * DataBindingUtil's default component and forward to the deprecated overloads. Those hand the
 * layout id to ViewDataBinding.inflateInternal or bind, and the concrete subclass does the view
 * lookup.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for preference_headers_layout: icon, title and summary of one settings header.
 */
public abstract class PreferenceHeadersLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView preferenceHeadersIcon;

  @NonNull
  public final TextView preferenceHeadersSummary;

  @NonNull
  public final TextView preferenceHeadersTitle;

  /**
   * The three views arrive in the order icon, summary, title, filled by the subclass from mapped
   * slots 1, 2 and 3; _localFieldCount sizes the base class's table of observed fields and is 0
   * here.
   */
  protected PreferenceHeadersLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView preferenceHeadersIcon, TextView preferenceHeadersSummary,
      TextView preferenceHeadersTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.preferenceHeadersIcon = preferenceHeadersIcon;
    this.preferenceHeadersSummary = preferenceHeadersSummary;
    this.preferenceHeadersTitle = preferenceHeadersTitle;
  }

  @NonNull
  public static PreferenceHeadersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PreferenceHeadersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the new layout is added to root; otherwise the
    // view comes back detached.
    return ViewDataBinding.<PreferenceHeadersLayoutBinding>inflateInternal(inflater, R.layout.preference_headers_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PreferenceHeadersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root, since no parent is passed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PreferenceHeadersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PreferenceHeadersLayoutBinding>inflateInternal(inflater, R.layout.preference_headers_layout, null, false, component);
  }

  public static PreferenceHeadersLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PreferenceHeadersLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from preference_headers_layout for
    // the cast to hold.
    return (PreferenceHeadersLayoutBinding)bind(component, view, R.layout.preference_headers_layout);
  }
}
