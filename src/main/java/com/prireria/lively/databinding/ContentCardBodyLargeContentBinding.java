/*
 * Holds the nine views of the content_card_body_large_content layout that a screen reads or
 * changes, and offers static ways to get a binding for that layout. The inflate overloads that
 * take no component fetch DataBindingUtil's default component and pass it to the overload that
 * names the layout resource. The bind overloads do the same for a view that was already inflated.
 * Each view field is final and set once in the constructor, so a binding keeps pointing at the
 * same views for its whole life.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;
import com.prireria.lively.views.WearableConnectAnimationLayout;

/**
 * Binding for the content_card_body_large_content layout: the wearable, its status, battery and
 * fall detection, and the button that removes it.
 */
public abstract class ContentCardBodyLargeContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final TextView batteryLevel;

  @NonNull
  public final TextView batteryLevelDetails;

  /**
   * Unlike the other fields this is a project view class, not a platform widget, so the subclass
   * casts its slot to WearableConnectAnimationLayout before passing it here.
   */
  @NonNull
  public final WearableConnectAnimationLayout cardBodyLargeContentImage;

  @NonNull
  public final TextView deviceStatusText;

  @NonNull
  public final TextView deviceVersionText;

  @NonNull
  public final TextView fallDetectionExplanation;

  @NonNull
  public final TextView fallDetectionStatus;

  @NonNull
  public final Button removeLivelyWearableButton;

  /**
   * Only subclasses build the binding, passing views they have already looked up; _localFieldCount
   * tells the base class how many observable fields to track, and the Impl passes 0.
   */
  protected ContentCardBodyLargeContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView batteryImage, TextView batteryLevel,
      TextView batteryLevelDetails, WearableConnectAnimationLayout cardBodyLargeContentImage,
      TextView deviceStatusText, TextView deviceVersionText, TextView fallDetectionExplanation,
      TextView fallDetectionStatus, Button removeLivelyWearableButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryImage = batteryImage;
    this.batteryLevel = batteryLevel;
    this.batteryLevelDetails = batteryLevelDetails;
    this.cardBodyLargeContentImage = cardBodyLargeContentImage;
    this.deviceStatusText = deviceStatusText;
    this.deviceVersionText = deviceVersionText;
    this.fallDetectionExplanation = fallDetectionExplanation;
    this.fallDetectionStatus = fallDetectionStatus;
    this.removeLivelyWearableButton = removeLivelyWearableButton;
  }

  /**
   * When attachToRoot is true the new layout is added to root; when false, root only supplies
   * layout parameters, following LayoutInflater's usual rule.
   */
  @NonNull
  public static ContentCardBodyLargeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardBodyLargeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding made for it,
    // typed to this class.
    return ViewDataBinding.<ContentCardBodyLargeContentBinding>inflateInternal(inflater, R.layout.content_card_body_large_content, root, attachToRoot, component);
  }

  @NonNull
  public static ContentCardBodyLargeContentBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the layout is inflated detached, with a null root and
    // attachToRoot false; the caller must add the root view somewhere itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardBodyLargeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentCardBodyLargeContentBinding>inflateInternal(inflater, R.layout.content_card_body_large_content, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component, which may be null if none was set.
   */
  public static ContentCardBodyLargeContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentCardBodyLargeContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's bind with this layout's resource id and casts the result to this
    // class.
    return (ContentCardBodyLargeContentBinding)bind(component, view, R.layout.content_card_body_large_content);
  }
}
