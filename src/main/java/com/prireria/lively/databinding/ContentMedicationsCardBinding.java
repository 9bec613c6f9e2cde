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
 * Binding for the medications card. Its body is the included tappable list layout.
 */
public abstract class ContentMedicationsCardBinding extends ViewDataBinding {
  @NonNull
  public final ContentRecyclerSingleItemTappableBinding profileCardBody;

  protected ContentMedicationsCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentRecyclerSingleItemTappableBinding profileCardBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileCardBody = profileCardBody;
  }

  @NonNull
  public static ContentMedicationsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentMedicationsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentMedicationsCardBinding>inflateInternal(inflater, R.layout.content_medications_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentMedicationsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentMedicationsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentMedicationsCardBinding>inflateInternal(inflater, R.layout.content_medications_card, null, false, component);
  }

  public static ContentMedicationsCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentMedicationsCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentMedicationsCardBinding)bind(component, view, R.layout.content_medications_card);
  }
}
