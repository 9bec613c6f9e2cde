package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for activity_meds_faq: the toolbar above the navigation host of the questions.
 */
public abstract class ActivityMedsFaqBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbarMedFaq;

  protected ActivityMedsFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbarMedFaq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarMedFaq = toolbarMedFaq;
  }

  @NonNull
  public static ActivityMedsFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMedsFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMedsFaqBinding>inflateInternal(inflater, R.layout.activity_meds_faq, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMedsFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMedsFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMedsFaqBinding>inflateInternal(inflater, R.layout.activity_meds_faq, null, false, component);
  }

  public static ActivityMedsFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMedsFaqBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMedsFaqBinding)bind(component, view, R.layout.activity_meds_faq);
  }
}
