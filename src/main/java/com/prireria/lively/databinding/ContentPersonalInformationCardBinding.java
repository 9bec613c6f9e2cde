/*
 * Declares the public shape of the personal information card binding: one final field for the
 * included personal info body, plus static factories. The factories inflate the card layout or
 * attach to an already inflated root. The short overloads supply DataBindingUtil's default
 * component and forward to the deprecated overloads that take the component as Object.
 */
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
 * Binding for the personal information card. Its body is the included personal info layout.
 */
public abstract class ContentPersonalInformationCardBinding extends ViewDataBinding {
  /**
   * The included personal info body, the only view this binding exposes.
   */
  @NonNull
  public final ContentCardPersonalInfoBodyBinding profileCardBody;

  protected ContentPersonalInformationCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentCardPersonalInfoBodyBinding profileCardBody) {
    // The local field count is passed to the base class, which keeps one observer slot per
    // observed field.
    super(_bindingComponent, _root, _localFieldCount);
    this.profileCardBody = profileCardBody;
  }

  @NonNull
  public static ContentPersonalInformationCardBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ContentPersonalInformationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the card is returned
    // unattached.
    return ViewDataBinding.<ContentPersonalInformationCardBinding>inflateInternal(inflater, R.layout.content_personal_information_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPersonalInformationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with the process-wide default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentPersonalInformationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the card is inflated detached.
    return ViewDataBinding.<ContentPersonalInformationCardBinding>inflateInternal(inflater, R.layout.content_personal_information_card, null, false, component);
  }

  public static ContentPersonalInformationCardBinding bind(@NonNull View view) {
    // Forwards with the process-wide default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentPersonalInformationCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of content_personal_information_card; the result is cast to this
    // type.
    return (ContentPersonalInformationCardBinding)bind(component, view, R.layout.content_personal_information_card);
  }
}
