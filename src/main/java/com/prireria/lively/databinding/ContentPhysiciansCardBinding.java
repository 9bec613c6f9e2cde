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
 * Binding for the physicians card. Its body is the included tappable list layout.
 */
public abstract class ContentPhysiciansCardBinding extends ViewDataBinding {
  @NonNull
  public final ContentRecyclerSingleItemTappableBinding profileCardBody;

  protected ContentPhysiciansCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentRecyclerSingleItemTappableBinding profileCardBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileCardBody = profileCardBody;
  }

  @NonNull
  public static ContentPhysiciansCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentPhysiciansCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentPhysiciansCardBinding>inflateInternal(inflater, R.layout.content_physicians_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPhysiciansCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentPhysiciansCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentPhysiciansCardBinding>inflateInternal(inflater, R.layout.content_physicians_card, null, false, component);
  }

  public static ContentPhysiciansCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentPhysiciansCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentPhysiciansCardBinding)bind(component, view, R.layout.content_physicians_card);
  }
}
