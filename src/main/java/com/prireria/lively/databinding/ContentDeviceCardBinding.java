/*
 * Exposes the root CardView of content_device_card and the binding of the large-content body
 * layout included inside it. Instances come from the inflate and bind factories, each resolving to
 * ViewDataBinding with R.layout.content_device_card, and the library returns the concrete subclass
 * that passes both objects to the protected constructor.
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

public abstract class ContentDeviceCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView deviceCard;

  @NonNull
  public final ContentCardBodyLargeContentBinding deviceCardBody;

  /**
   * Keeps the card and the nested body binding; the body is a full binding object, so its own
   * views are reached through it rather than through this class.
   */
  protected ContentDeviceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView deviceCard, ContentCardBodyLargeContentBinding deviceCardBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceCard = deviceCard;
    this.deviceCardBody = deviceCardBody;
  }

  @NonNull
  public static ContentDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentDeviceCardBinding>inflateInternal(inflater, R.layout.content_device_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<ContentDeviceCardBinding>inflateInternal(inflater, R.layout.content_device_card, null, false, component);
  }

  @NonNull
  public static ContentDeviceCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentDeviceCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of content_device_card for the cast to hold.
    return (ContentDeviceCardBinding)bind(component, view, R.layout.content_device_card);
  }
}
