/*
 * Gives typed access to the step count card layout: the card view itself and the bindings of its
 * two included sections, a header that shows a value with a description and a row of secondary
 * icon actions. Callers get an instance from one of the static inflate methods, or from bind for a
 * view that is already inflated. Each route resolves to the binding registered for
 * R.layout.content_step_count_card, and the overloads without a component argument use
 * DataBindingUtil's default component.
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

public abstract class ContentStepCountCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView stepCountCard;

  @NonNull
  public final ContentCardSecondaryIconActionsBinding stepCountCardActions;

  @NonNull
  public final ContentCardHeaderValueDescriptionBinding stepCountCardHeader;

  /**
   * Only the concrete subclass calls this, passing the views it found in the inflated tree.
   * _localFieldCount tells the base class how many observed local fields to reserve slots for.
   */
  protected ContentStepCountCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView stepCountCard, ContentCardSecondaryIconActionsBinding stepCountCardActions,
      ContentCardHeaderValueDescriptionBinding stepCountCardHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepCountCard = stepCountCard;
    this.stepCountCardActions = stepCountCardActions;
    this.stepCountCardHeader = stepCountCardHeader;
  }

  @NonNull
  public static ContentStepCountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent decides the layout params of the root. The root is added to the parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentStepCountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentStepCountCardBinding>inflateInternal(inflater, R.layout.content_step_count_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentStepCountCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentStepCountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root has no parent, and the caller must add it to
    // a container.
    return ViewDataBinding.<ContentStepCountCardBinding>inflateInternal(inflater, R.layout.content_step_count_card, null, false, component);
  }

  /**
   * Expects the root of a view inflated from content_step_count_card. The library's result is cast
   * to this type.
   */
  public static ContentStepCountCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentStepCountCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentStepCountCardBinding)bind(component, view, R.layout.content_step_count_card);
  }
}
