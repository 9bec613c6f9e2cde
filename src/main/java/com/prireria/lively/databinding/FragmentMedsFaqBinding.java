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
 * Binding for the meds FAQ fragment: the list of questions.
 */
public abstract class FragmentMedsFaqBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView medsFaqList;

  protected FragmentMedsFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView medsFaqList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.medsFaqList = medsFaqList;
  }

  @NonNull
  public static FragmentMedsFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMedsFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMedsFaqBinding>inflateInternal(inflater, R.layout.fragment_meds_faq, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMedsFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMedsFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMedsFaqBinding>inflateInternal(inflater, R.layout.fragment_meds_faq, null, false, component);
  }

  public static FragmentMedsFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentMedsFaqBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMedsFaqBinding)bind(component, view, R.layout.fragment_meds_faq);
  }
}
