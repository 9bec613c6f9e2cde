/*
 * Abstract data-binding holder for the content_feedback_card layout, exposing the card, a header
 * binding and two actions bindings of the same type for the no and yes choices. The overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and defer to the deprecated
 * overloads, which hand the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * The library returns the concrete binding, and its constructor sets the four final fields once.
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

public abstract class ContentFeedbackCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView feedbackCard;

  /**
   * Header binding with text and description, without the status element the fall-detection cards
   * use.
   */
  @NonNull
  public final ContentCardHeaderTextDescriptionBinding feedbackCardHeader;

  /**
   * Both actions fields share ContentCardActionsBinding; only the include they wrap tells no from
   * yes.
   */
  @NonNull
  public final ContentCardActionsBinding feedbackCardNoActions;

  @NonNull
  public final ContentCardActionsBinding feedbackCardYesActions;

  /**
   * The concrete subclass supplies the local field count and the views it mapped from the inflated
   * tree.
   */
  protected ContentFeedbackCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView feedbackCard, ContentCardHeaderTextDescriptionBinding feedbackCardHeader,
      ContentCardActionsBinding feedbackCardNoActions,
      ContentCardActionsBinding feedbackCardYesActions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackCard = feedbackCard;
    this.feedbackCardHeader = feedbackCardHeader;
    this.feedbackCardNoActions = feedbackCardNoActions;
    this.feedbackCardYesActions = feedbackCardYesActions;
  }

  @NonNull
  public static ContentFeedbackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot false the inflated view is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentFeedbackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.content_feedback_card and returns the binding typed by the
    // generic argument.
    return ViewDataBinding.<ContentFeedbackCardBinding>inflateInternal(inflater, R.layout.content_feedback_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentFeedbackCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentFeedbackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentFeedbackCardBinding>inflateInternal(inflater, R.layout.content_feedback_card, null, false, component);
  }

  public static ContentFeedbackCardBinding bind(@NonNull View view) {
    // view should be the root of an inflated content_feedback_card layout for the cast below to
    // hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentFeedbackCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build; the cast narrows its
    // base-typed result.
    return (ContentFeedbackCardBinding)bind(component, view, R.layout.content_feedback_card);
  }
}
