/*
 * Gives typed access to the two included sections of the success card layout: a header with text
 * and a description, and an actions row. Unlike the other card bindings, it exposes no field for
 * the card root itself. Callers use the static inflate methods to build the view, or bind for an
 * existing one, and every route resolves to R.layout.content_success_card.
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

public abstract class ContentSuccessCardBinding extends ViewDataBinding {
  @NonNull
  public final ContentCardActionsBinding successCardActions;

  @NonNull
  public final ContentCardHeaderTextDescriptionBinding successCardHeader;

  /**
   * Only the concrete subclass calls this, passing the two include bindings it mapped from the
   * inflated tree.
   */
  protected ContentSuccessCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentCardActionsBinding successCardActions,
      ContentCardHeaderTextDescriptionBinding successCardHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.successCardActions = successCardActions;
    this.successCardHeader = successCardHeader;
  }

  @NonNull
  public static ContentSuccessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is added to the parent only when attachToRoot is true. Otherwise the parent is used
    // only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSuccessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentSuccessCardBinding>inflateInternal(inflater, R.layout.content_success_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentSuccessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSuccessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is returned detached, and the caller must add it to a
    // container.
    return ViewDataBinding.<ContentSuccessCardBinding>inflateInternal(inflater, R.layout.content_success_card, null, false, component);
  }

  /**
   * Expects the root of a content_success_card view. The library's result is cast to this type.
   */
  public static ContentSuccessCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentSuccessCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentSuccessCardBinding)bind(component, view, R.layout.content_success_card);
  }
}
