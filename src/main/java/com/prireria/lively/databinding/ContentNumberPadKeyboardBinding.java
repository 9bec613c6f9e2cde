/*
 * Exposes the eleven buttons of the number pad layout, ten digits and delete, as public final
 * fields. Static factories inflate the layout or attach to an existing root view. The short
 * overloads fill in DataBindingUtil's default component and forward to the deprecated ones that
 * take it as Object. The constructor takes the buttons in the alphabetical order of their field
 * names, and a subclass must pass them in exactly that order.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for content_number_pad_keyboard: the ten digit keys and the delete key.
 */
public abstract class ContentNumberPadKeyboardBinding extends ViewDataBinding {
  /**
   * Fields are ordered alphabetically by name, so the digit keys do not appear in numeric order.
   */
  @NonNull
  public final Button numberPadKeyboardDeleteButton;

  @NonNull
  public final Button numberPadKeyboardEightButton;

  @NonNull
  public final Button numberPadKeyboardFiveButton;

  @NonNull
  public final Button numberPadKeyboardFourButton;

  @NonNull
  public final Button numberPadKeyboardNineButton;

  @NonNull
  public final Button numberPadKeyboardOneButton;

  @NonNull
  public final Button numberPadKeyboardSevenButton;

  @NonNull
  public final Button numberPadKeyboardSixButton;

  @NonNull
  public final Button numberPadKeyboardThreeButton;

  @NonNull
  public final Button numberPadKeyboardTwoButton;

  @NonNull
  public final Button numberPadKeyboardZeroButton;

  protected ContentNumberPadKeyboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button numberPadKeyboardDeleteButton,
      Button numberPadKeyboardEightButton, Button numberPadKeyboardFiveButton,
      Button numberPadKeyboardFourButton, Button numberPadKeyboardNineButton,
      Button numberPadKeyboardOneButton, Button numberPadKeyboardSevenButton,
      Button numberPadKeyboardSixButton, Button numberPadKeyboardThreeButton,
      Button numberPadKeyboardTwoButton, Button numberPadKeyboardZeroButton) {
    // Each button parameter is stored in the field of the same name; the base class only sees the
    // local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.numberPadKeyboardDeleteButton = numberPadKeyboardDeleteButton;
    this.numberPadKeyboardEightButton = numberPadKeyboardEightButton;
    this.numberPadKeyboardFiveButton = numberPadKeyboardFiveButton;
    this.numberPadKeyboardFourButton = numberPadKeyboardFourButton;
    this.numberPadKeyboardNineButton = numberPadKeyboardNineButton;
    this.numberPadKeyboardOneButton = numberPadKeyboardOneButton;
    this.numberPadKeyboardSevenButton = numberPadKeyboardSevenButton;
    this.numberPadKeyboardSixButton = numberPadKeyboardSixButton;
    this.numberPadKeyboardThreeButton = numberPadKeyboardThreeButton;
    this.numberPadKeyboardTwoButton = numberPadKeyboardTwoButton;
    this.numberPadKeyboardZeroButton = numberPadKeyboardZeroButton;
  }

  @NonNull
  public static ContentNumberPadKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentNumberPadKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters and the keyboard comes back
    // unattached.
    return ViewDataBinding.<ContentNumberPadKeyboardBinding>inflateInternal(inflater, R.layout.content_number_pad_keyboard, root, attachToRoot, component);
  }

  @NonNull
  public static ContentNumberPadKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with the process-wide default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentNumberPadKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the keyboard is detached and has no parent layout parameters.
    return ViewDataBinding.<ContentNumberPadKeyboardBinding>inflateInternal(inflater, R.layout.content_number_pad_keyboard, null, false, component);
  }

  public static ContentNumberPadKeyboardBinding bind(@NonNull View view) {
    // Forwards with the process-wide default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentNumberPadKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of content_number_pad_keyboard; the binding returned for it is
    // cast to this type.
    return (ContentNumberPadKeyboardBinding)bind(component, view, R.layout.content_number_pad_keyboard);
  }
}
