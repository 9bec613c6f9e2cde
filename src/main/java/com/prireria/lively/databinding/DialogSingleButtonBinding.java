/*
 * Public face of the single-button dialog binding: an image, a title, a description and one
 * MaterialButton. It also provides static factories for R.layout.dialog_single_button. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on. Every path ends in
 * ViewDataBinding.inflateInternal or bind, which select the generated subclass for the layout.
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

import com.google.android.material.button.MaterialButton;
import com.prireria.lively.R;

/**
 * Binding for dialog_single_button: image, title, description and one button.
 */
public abstract class DialogSingleButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The lone button is typed MaterialButton, so its Material styling calls are reachable without a
   * cast.
   */
  @NonNull
  public final MaterialButton successBtnVertical;

  /**
   * Views arrive already found by the subclass, in this parameter order, which its casts must
   * follow.
   */
  protected DialogSingleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogDescription, ImageView dialogImage, TextView dialogTitle,
      MaterialButton successBtnVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogDescription = dialogDescription;
    this.dialogImage = dialogImage;
    this.dialogTitle = dialogTitle;
    this.successBtnVertical = successBtnVertical;
  }

  @NonNull
  public static DialogSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent installed, or null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the dialog view joins root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogSingleButtonBinding>inflateInternal(inflater, R.layout.dialog_single_button, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller places getRoot() itself.
    return ViewDataBinding.<DialogSingleButtonBinding>inflateInternal(inflater, R.layout.dialog_single_button, null, false, component);
  }

  public static DialogSingleButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogSingleButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding by the view's layout tag, so a view from another layout fails
    // there, before this cast.
    return (DialogSingleButtonBinding)bind(component, view, R.layout.dialog_single_button);
  }
}
