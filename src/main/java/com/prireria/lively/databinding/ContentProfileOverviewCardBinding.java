package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for the profile overview card. Its body is the included header with a counter and a button.
 */
public abstract class ContentProfileOverviewCardBinding extends ViewDataBinding {
  @NonNull
  public final ContentCardHeaderTextDescriptionButtonCountBinding profileCardBody;

  protected ContentProfileOverviewCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentCardHeaderTextDescriptionButtonCountBinding profileCardBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileCardBody = profileCardBody;
  }

  @NonNull
  public static ContentProfileOverviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentProfileOverviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentProfileOverviewCardBinding>inflateInternal(inflater, R.layout.content_profile_overview_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentProfileOverviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentProfileOverviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentProfileOverviewCardBinding>inflateInternal(inflater, R.layout.content_profile_overview_card, null, false, component);
  }

  public static ContentProfileOverviewCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentProfileOverviewCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentProfileOverviewCardBinding)bind(component, view, R.layout.content_profile_overview_card);
  }
}
