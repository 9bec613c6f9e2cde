/*
 * Exposes activity_fall_detection_help as typed fields: an actions card binding, a
 * description-and-image header binding and a CardView. It also carries one bindable Boolean,
 * backArrowEnabled. The setter is abstract, so a subclass decides how a new value reaches the
 * views; the getter only returns mBackArrowEnabled. Instances come from the inflate overloads or
 * from bind on an existing view. Overloads without a component argument forward to
 * DataBindingUtil.getDefaultComponent().
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ActivityFallDetectionHelpBinding extends ViewDataBinding {
  @Bindable
  protected Boolean mBackArrowEnabled;

  @NonNull
  public final ContentLargeCardActionsBinding stepCountScreenActions;

  @NonNull
  public final ContentLargeCardDescriptionImageBinding stepCountScreenDescriptionHeader;

  @NonNull
  public final CardView urgentResponseCardActions;

  /**
   * Only subclasses call this; the three views are stored as given in final fields.
   */
  protected ActivityFallDetectionHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContentLargeCardActionsBinding stepCountScreenActions,
      ContentLargeCardDescriptionImageBinding stepCountScreenDescriptionHeader,
      CardView urgentResponseCardActions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepCountScreenActions = stepCountScreenActions;
    this.stepCountScreenDescriptionHeader = stepCountScreenDescriptionHeader;
    this.urgentResponseCardActions = urgentResponseCardActions;
  }

  /**
   * The value is a boxed Boolean, so null is a legal value distinct from false, and
   * implementations must handle it.
   */
  public abstract void setBackArrowEnabled(@Nullable Boolean backArrowEnabled);

  @Nullable
  public Boolean getBackArrowEnabled() {
    return mBackArrowEnabled;
  }

  @NonNull
  public static ActivityFallDetectionHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFallDetectionHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the library pick the concrete binding class. With attachToRoot false,
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityFallDetectionHelpBinding>inflateInternal(inflater, R.layout.activity_fall_detection_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFallDetectionHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFallDetectionHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is left detached, so the caller must add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<ActivityFallDetectionHelpBinding>inflateInternal(inflater, R.layout.activity_fall_detection_help, null, false, component);
  }

  public static ActivityFallDetectionHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFallDetectionHelpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class that is built, so the view should be the root of an
    // activity_fall_detection_help layout.
    return (ActivityFallDetectionHelpBinding)bind(component, view, R.layout.activity_fall_detection_help);
  }
}
