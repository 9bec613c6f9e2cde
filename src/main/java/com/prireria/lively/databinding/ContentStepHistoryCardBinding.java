/*
 * Gives typed access to the step history card layout: the card view plus the bindings of its
 * included header text section and graph body section. Callers get an instance from one of the
 * static inflate methods, or from bind for a view that is already inflated. Each route resolves to
 * the binding registered for R.layout.content_step_history_card, and the overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentStepHistoryCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView stepHistoryCard;

  @NonNull
  public final ContentCardBodyGraphBinding stepHistoryCardBody;

  @NonNull
  public final ContentCardHeaderTextBinding stepHistoryCardHeader;

  /**
   * Only the concrete subclass calls this, passing the card and the two include bindings it mapped
   * from the inflated tree. _localFieldCount is the number of observed fields the base class
   * reserves.
   */
  protected ContentStepHistoryCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView stepHistoryCard, ContentCardBodyGraphBinding stepHistoryCardBody,
      ContentCardHeaderTextBinding stepHistoryCardHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepHistoryCard = stepHistoryCard;
    this.stepHistoryCardBody = stepHistoryCardBody;
    this.stepHistoryCardHeader = stepHistoryCardHeader;
  }

  @NonNull
  public static ContentStepHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is added to the given parent only when attachToRoot is true. Otherwise the parent
    // is used only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentStepHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentStepHistoryCardBinding>inflateInternal(inflater, R.layout.content_step_history_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentStepHistoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentStepHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean the new root is not attached, so the caller has to place it
    // in a container.
    return ViewDataBinding.<ContentStepHistoryCardBinding>inflateInternal(inflater, R.layout.content_step_history_card, null, false, component);
  }

  /**
   * Expects the root of a content_step_history_card view. The library's result is cast to this
   * type.
   */
  public static ContentStepHistoryCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentStepHistoryCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentStepHistoryCardBinding)bind(component, view, R.layout.content_step_history_card);
  }
}
