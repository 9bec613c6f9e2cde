/*
 * Typed entry points for the content_urgent_response_upsell_card binding. It exposes an included
 * header binding of type ContentCardHeaderTextDescriptionBinding and an included actions binding
 * of type ContentCardActionsBinding. The overloads without a component read DataBindingUtil's
 * default component and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding's bind with
 * R.layout.content_urgent_response_upsell_card. The concrete subclass creates both included
 * bindings while mapping the tree and passes them to the protected constructor, which keeps them
 * in final fields.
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
 * Binding for the urgent response upsell card: an included header and included actions.
 */
public abstract class ContentUrgentResponseUpsellCardBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; the action views are reached through this included binding rather
   * than through views of this class.
   */
  @NonNull
  public final ContentCardActionsBinding urgentResponseCardActions;

  /**
   * The included header binding, fixed for the lifetime of this binding.
   */
  @NonNull
  public final ContentCardHeaderTextDescriptionBinding urgentResponseCardHeader;

  /**
   * Takes actions before header. The subclass passes binding slot 3, then slot 2, to match.
   */
  protected ContentUrgentResponseUpsellCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentCardActionsBinding urgentResponseCardActions,
      ContentCardHeaderTextDescriptionBinding urgentResponseCardHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.urgentResponseCardActions = urgentResponseCardActions;
    this.urgentResponseCardHeader = urgentResponseCardHeader;
  }

  @NonNull
  public static ContentUrgentResponseUpsellCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called, and it
    // is forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentUrgentResponseUpsellCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false the parent only supplies layout parameters; with true,
    // the card is added to it.
    return ViewDataBinding.<ContentUrgentResponseUpsellCardBinding>inflateInternal(inflater, R.layout.content_urgent_response_upsell_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentUrgentResponseUpsellCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaulting path that ends in the parentless inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentUrgentResponseUpsellCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the card detached, so the caller must put getRoot() in a
    // hierarchy.
    return ViewDataBinding.<ContentUrgentResponseUpsellCardBinding>inflateInternal(inflater, R.layout.content_urgent_response_upsell_card, null, false, component);
  }

  public static ContentUrgentResponseUpsellCardBinding bind(@NonNull View view) {
    // Attaches to a card that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentUrgentResponseUpsellCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a content_urgent_response_upsell_card
    // layout.
    return (ContentUrgentResponseUpsellCardBinding)bind(component, view, R.layout.content_urgent_response_upsell_card);
  }
}
