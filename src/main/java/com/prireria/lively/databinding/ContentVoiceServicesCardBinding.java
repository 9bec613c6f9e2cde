/*
 * Public face of the voice services card binding: two included bindings, one for the header and
 * one for the actions. It also provides static factories that inflate or bind
 * R.layout.content_voice_services_card. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() along. Every path ends in ViewDataBinding.inflateInternal
 * or bind, which pick the generated subclass for the layout.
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
 * Binding for the voice services card: an included header and included actions.
 */
public abstract class ContentVoiceServicesCardBinding extends ViewDataBinding {
  /**
   * Actions include binding, fixed once the subclass constructor has run.
   */
  @NonNull
  public final ContentCardActionsBinding voiceServicesCardActions;

  @NonNull
  public final ContentCardHeaderTextDescriptionBinding voiceServicesCardHeader;

  /**
   * _localFieldCount is how many observable local fields the subclass tracks; both includes arrive
   * already bound.
   */
  protected ContentVoiceServicesCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentCardActionsBinding voiceServicesCardActions,
      ContentCardHeaderTextDescriptionBinding voiceServicesCardHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.voiceServicesCardActions = voiceServicesCardActions;
    this.voiceServicesCardHeader = voiceServicesCardHeader;
  }

  @NonNull
  public static ContentVoiceServicesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent installed, or null if
    // none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentVoiceServicesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the card is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ContentVoiceServicesCardBinding>inflateInternal(inflater, R.layout.content_voice_services_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentVoiceServicesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentVoiceServicesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the caller must add getRoot() to a view tree itself.
    return ViewDataBinding.<ContentVoiceServicesCardBinding>inflateInternal(inflater, R.layout.content_voice_services_card, null, false, component);
  }

  public static ContentVoiceServicesCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentVoiceServicesCardBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding from the view's layout tag, so a view from another layout fails
    // there, before this cast.
    return (ContentVoiceServicesCardBinding)bind(component, view, R.layout.content_voice_services_card);
  }
}
