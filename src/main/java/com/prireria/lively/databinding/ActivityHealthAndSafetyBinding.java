/*
 * Gives typed access to four views of the activity_health_and_safety layout: a button, the layout
 * that holds it, a shadow image and a web view. Callers get an instance in one of two ways. The
 * inflate overloads build the tree from R.layout.activity_health_and_safety through
 * inflateInternal, and the bind overloads wrap a tree that is already inflated. Both accept an
 * optional component, and DataBindingUtil.getDefaultComponent() is used when none is passed. A
 * concrete subclass supplies the four views to the protected constructor, and the final fields
 * then hold them for the life of the binding.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ActivityHealthAndSafetyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton healthSafetyButton;

  @NonNull
  public final LinearLayout healthSafetyButtonLayout;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final WebView webView;

  /**
   * The views arrive already found and cast. Their parameter order is fixed by this signature, not
   * by where the views sit in the layout.
   */
  protected ActivityHealthAndSafetyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton healthSafetyButton, LinearLayout healthSafetyButtonLayout,
      ImageView shadow, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthSafetyButton = healthSafetyButton;
    this.healthSafetyButtonLayout = healthSafetyButtonLayout;
    this.shadow = shadow;
    this.webView = webView;
  }

  @NonNull
  public static ActivityHealthAndSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, so callers need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthAndSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHealthAndSafetyBinding>inflateInternal(inflater, R.layout.activity_health_and_safety, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHealthAndSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthAndSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the root view comes back unattached.
    return ViewDataBinding.<ActivityHealthAndSafetyBinding>inflateInternal(inflater, R.layout.activity_health_and_safety, null, false, component);
  }

  public static ActivityHealthAndSafetyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthAndSafetyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view's tree was inflated from activity_health_and_safety.
    return (ActivityHealthAndSafetyBinding)bind(component, view, R.layout.activity_health_and_safety);
  }
}
