/*
 * Public face of the meds dialog binding: seven views, namely an image, a title, a description and
 * paired confirm and cancel buttons. It also provides static factories for R.layout.dialog_meds.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() on. Every path ends in
 * ViewDataBinding.inflateInternal or bind, which select the generated subclass for the layout.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for dialog_meds: image, title, description and the confirm and cancel buttons, laid out
 * side by side and one above the other.
 */
public abstract class DialogMedsBinding extends ViewDataBinding {
  /**
   * Both the horizontal and the vertical button pairs are held; this class sets the visibility of
   * neither.
   */
  @NonNull
  public final Button cancelBtnHorizontal;

  @NonNull
  public final Button cancelBtnVertical;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button successBtnHorizontal;

  @NonNull
  public final Button successBtnVertical;

  /**
   * The views arrive already found by the subclass, in this parameter order, which the subclass's
   * casts must follow.
   */
  protected DialogMedsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelBtnHorizontal, Button cancelBtnVertical, TextView dialogDescription,
      ImageView dialogImage, TextView dialogTitle, Button successBtnHorizontal,
      Button successBtnVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtnHorizontal = cancelBtnHorizontal;
    this.cancelBtnVertical = cancelBtnVertical;
    this.dialogDescription = dialogDescription;
    this.dialogImage = dialogImage;
    this.dialogTitle = dialogTitle;
    this.successBtnHorizontal = successBtnHorizontal;
    this.successBtnVertical = successBtnVertical;
  }

  @NonNull
  public static DialogMedsBinding inflate(@NonNull LayoutInflater inflater,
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
  public static DialogMedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the dialog view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogMedsBinding>inflateInternal(inflater, R.layout.dialog_meds, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMedsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogMedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must add getRoot() to a view tree or dialog itself.
    return ViewDataBinding.<DialogMedsBinding>inflateInternal(inflater, R.layout.dialog_meds, null, false, component);
  }

  public static DialogMedsBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogMedsBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding by the view's layout tag, so a view inflated from another layout
    // fails there rather than at this cast.
    return (DialogMedsBinding)bind(component, view, R.layout.dialog_meds);
  }
}
