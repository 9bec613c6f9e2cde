package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for a meds FAQ row: a question and its answer.
 */
public abstract class ItemMedsFaqBinding extends ViewDataBinding {
  @NonNull
  public final TextView faqAnswer;

  @NonNull
  public final TextView faqQuestion;

  protected ItemMedsFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView faqAnswer, TextView faqQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faqAnswer = faqAnswer;
    this.faqQuestion = faqQuestion;
  }

  @NonNull
  public static ItemMedsFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMedsFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMedsFaqBinding>inflateInternal(inflater, R.layout.item_meds_faq, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMedsFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMedsFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMedsFaqBinding>inflateInternal(inflater, R.layout.item_meds_faq, null, false, component);
  }

  public static ItemMedsFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemMedsFaqBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMedsFaqBinding)bind(component, view, R.layout.item_meds_faq);
  }
}
