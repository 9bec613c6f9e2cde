/*
 * Typed entry points for the content_urgent_care_card binding. It exposes two included bindings: a
 * ContentCardHeaderTextDescriptionBinding for the header and a ContentCardActionsBinding for the
 * actions. The overloads without a component fetch DataBindingUtil's default component and forward
 * to the deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.content_urgent_care_card. The concrete subclass builds both included bindings while
 * mapping the view tree and hands them to the protected constructor, which stores them in final
 * fields.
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
 * Binding for the urgent care card: an included header and included actions.
 */
public abstract class ContentUrgentCareCardBinding extends ViewDataBinding {
  /**
   * Fixed for the binding's lifetime; callers reach the action views through this included binding
   * rather than through views of this class.
   */
  @NonNull
  public final ContentCardActionsBinding urgentCareCardActions;

  /**
   * The header's included binding, assigned once in the constructor just like the actions field.
   */
  @NonNull
  public final ContentCardHeaderTextDescriptionBinding urgentCareCardHeader;

  /**
   * Parameters arrive actions first, then header. The subclass passes binding slot 3, then slot 2,
   * to match this order.
   */
  protected ContentUrgentCareCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentCardActionsBinding urgentCareCardActions,
      ContentCardHeaderTextDescriptionBinding urgentCareCardHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.urgentCareCardActions = urgentCareCardActions;
    this.urgentCareCardHeader = urgentCareCardHeader;
  }

  @NonNull
  public static ContentUrgentCareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentUrgentCareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentUrgentCareCardBinding>inflateInternal(inflater, R.layout.content_urgent_care_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentUrgentCareCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaulting path for the parentless inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentUrgentCareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the card detached, so the caller must add
    // getRoot() to a hierarchy.
    return ViewDataBinding.<ContentUrgentCareCardBinding>inflateInternal(inflater, R.layout.content_urgent_care_card, null, false, component);
  }

  public static ContentUrgentCareCardBinding bind(@NonNull View view) {
    // Attaches to an already inflated card using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentUrgentCareCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a content_urgent_care_card layout.
    return (ContentUrgentCareCardBinding)bind(component, view, R.layout.content_urgent_care_card);
  }
}
