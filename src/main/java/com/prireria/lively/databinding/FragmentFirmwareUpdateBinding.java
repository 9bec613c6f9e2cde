/*
 * Holds typed references to the views of fragment_firmware_update (a progress bar with its percent
 * and time-remaining texts, title, subtitle and description texts, and two buttons), along with
 * static inflate and bind entry points for that layout. The subclass supplies every view to the
 * constructor, which stores each one in a final field. The non-deprecated overloads fill in
 * DataBindingUtil's default component and forward to the overloads that take one, and those call
 * the library with R.layout.fragment_firmware_update.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class FragmentFirmwareUpdateBinding extends ViewDataBinding {
  @NonNull
  public final TextView firmwareUpdateDescriptionText;

  @NonNull
  public final Button firmwareUpdateDoneButton;

  @NonNull
  public final Button firmwareUpdateOkButton;

  @NonNull
  public final TextView firmwareUpdatePercentText;

  @NonNull
  public final ProgressBar firmwareUpdateProgressBar;

  @NonNull
  public final TextView firmwareUpdateSubtitleText;

  @NonNull
  public final TextView firmwareUpdateTimeRemainingText;

  @NonNull
  public final TextView firmwareUpdateTitleText;

  /**
   * Parameters are positional and several share a type, so the subclass must pass them in this
   * exact order; swapping two TextView arguments would still compile but would put the wrong view
   * in a field.
   */
  protected FragmentFirmwareUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView firmwareUpdateDescriptionText, Button firmwareUpdateDoneButton,
      Button firmwareUpdateOkButton, TextView firmwareUpdatePercentText,
      ProgressBar firmwareUpdateProgressBar, TextView firmwareUpdateSubtitleText,
      TextView firmwareUpdateTimeRemainingText, TextView firmwareUpdateTitleText) {
    // The subclass passes 0 for _localFieldCount, so the superclass tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.firmwareUpdateDescriptionText = firmwareUpdateDescriptionText;
    this.firmwareUpdateDoneButton = firmwareUpdateDoneButton;
    this.firmwareUpdateOkButton = firmwareUpdateOkButton;
    this.firmwareUpdatePercentText = firmwareUpdatePercentText;
    this.firmwareUpdateProgressBar = firmwareUpdateProgressBar;
    this.firmwareUpdateSubtitleText = firmwareUpdateSubtitleText;
    this.firmwareUpdateTimeRemainingText = firmwareUpdateTimeRemainingText;
    this.firmwareUpdateTitleText = firmwareUpdateTitleText;
  }

  @NonNull
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root, and root may be null.
    return ViewDataBinding.<FragmentFirmwareUpdateBinding>inflateInternal(inflater, R.layout.fragment_firmware_update, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach; the caller adds getRoot to its own hierarchy.
    return ViewDataBinding.<FragmentFirmwareUpdateBinding>inflateInternal(inflater, R.layout.fragment_firmware_update, null, false, component);
  }

  public static FragmentFirmwareUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFirmwareUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_firmware_update.
    return (FragmentFirmwareUpdateBinding)bind(component, view, R.layout.fragment_firmware_update);
  }
}
