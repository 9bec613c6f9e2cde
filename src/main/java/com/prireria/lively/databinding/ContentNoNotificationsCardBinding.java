/*
 * Declares the public shape of the no-notifications card binding: two final fields for the
 * included header and actions, plus static factories. The factories either inflate the card layout
 * or attach to a view that is already inflated. Each short overload supplies DataBindingUtil's
 * default component and forwards to the deprecated overload that takes the component as Object,
 * and that overload does the work.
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
 * Binding for the no-notifications card: an included header and included actions.
 */
public abstract class ContentNoNotificationsCardBinding extends ViewDataBinding {
  @NonNull
  public final ContentCardActionsBinding noNotificationsCardActions;

  @NonNull
  public final ContentCardHeaderTextDescriptionBinding noNotificationsCardDescriptionHeader;

  protected ContentNoNotificationsCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentCardActionsBinding noNotificationsCardActions,
      ContentCardHeaderTextDescriptionBinding noNotificationsCardDescriptionHeader) {
    // The local field count goes to the base class, which keeps one observer slot per observed
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.noNotificationsCardActions = noNotificationsCardActions;
    this.noNotificationsCardDescriptionHeader = noNotificationsCardDescriptionHeader;
  }

  @NonNull
  public static ContentNoNotificationsCardBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ContentNoNotificationsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the card comes back
    // unattached.
    return ViewDataBinding.<ContentNoNotificationsCardBinding>inflateInternal(inflater, R.layout.content_no_notifications_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentNoNotificationsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with the process-wide default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentNoNotificationsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the card is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ContentNoNotificationsCardBinding>inflateInternal(inflater, R.layout.content_no_notifications_card, null, false, component);
  }

  public static ContentNoNotificationsCardBinding bind(@NonNull View view) {
    // Forwards with the process-wide default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentNoNotificationsCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of content_no_notifications_card. The binding found or
    // created for it is cast to this type.
    return (ContentNoNotificationsCardBinding)bind(component, view, R.layout.content_no_notifications_card);
  }
}
