/*
 * Gives typed access to the views of the content_data_error layout: an instructions text, a linear
 * layout and a retry button. Callers get an instance through inflate or bind. Each of those routes
 * into ViewDataBinding with R.layout.content_data_error, and the library supplies the concrete
 * subclass that fills the three final fields through the protected constructor.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentDataErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView dataErrorInstructions;

  @NonNull
  public final LinearLayout dataErrorLayout;

  @NonNull
  public final Button dataErrorRetryButton;

  /**
   * Stores the three views handed in by a subclass after the base class records the binding
   * component, root view and local field count; the fields are final, so they are set only here.
   */
  protected ContentDataErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dataErrorInstructions, LinearLayout dataErrorLayout, Button dataErrorRetryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataErrorInstructions = dataErrorInstructions;
    this.dataErrorLayout = dataErrorLayout;
    this.dataErrorRetryButton = dataErrorRetryButton;
  }

  @NonNull
  public static ContentDataErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component held by DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentDataErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentDataErrorBinding>inflateInternal(inflater, R.layout.content_data_error, root, attachToRoot, component);
  }

  @NonNull
  public static ContentDataErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentDataErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ContentDataErrorBinding>inflateInternal(inflater, R.layout.content_data_error, null, false, component);
  }

  @NonNull
  public static ContentDataErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentDataErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the library lookup for R.layout.content_data_error, so the view passed
    // in must be the root of that layout.
    return (ContentDataErrorBinding)bind(component, view, R.layout.content_data_error);
  }
}
