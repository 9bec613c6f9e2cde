package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * The type Meds webview layout binding.
 */
public abstract class MedsWebviewLayoutBinding extends ViewDataBinding {
  /**
   * A binding for an included layout, not a view. Its views are reached through this object.
   */
  @NonNull
  public final AppToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webViewLayout;

  /**
   * Parameters are ordered by field name. _localFieldCount is the number of observed local fields.
   */
  protected MedsWebviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppToolbarBinding toolbar, WebView webView, LinearLayout webViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
  }

  /**
   * Inflate meds webview layout binding.
   *
   * @param inflater the inflater
   * @param root the root
   * @param attachToRoot the attach to root
   * @return the meds webview layout binding
   */
  @NonNull
  public static MedsWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. Prefer this to the deprecated component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate meds webview layout binding.
   *
   * @param inflater the inflater
   * @param root the root
   * @param attachToRoot the attach to root
   * @param component the component
   * @return the meds webview layout binding
   */
  @Deprecated
  @NonNull
  public static MedsWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates meds_webview_layout and builds its binding, including the toolbar's, in one step.
    return ViewDataBinding.<MedsWebviewLayoutBinding>inflateInternal(inflater, R.layout.meds_webview_layout, root, attachToRoot, component);
  }

  /**
   * Inflate meds webview layout binding.
   *
   * @param inflater the inflater
   * @return the meds webview layout binding
   */
  @NonNull
  public static MedsWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view comes back detached and its root layout params are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate meds webview layout binding.
   *
   * @param inflater the inflater
   * @param component the component
   * @return the meds webview layout binding
   */
  @Deprecated
  @NonNull
  public static MedsWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflate with root null and attachToRoot false, using the given component.
    return ViewDataBinding.<MedsWebviewLayoutBinding>inflateInternal(inflater, R.layout.meds_webview_layout, null, false, component);
  }

  /**
   * Bind meds webview layout binding.
   *
   * @param view the view
   * @return the meds webview layout binding
   */
  @NonNull
  public static MedsWebviewLayoutBinding bind(@NonNull View view) {
    // The view must have been inflated from meds_webview_layout, because that layout id drives the
    // lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Bind meds webview layout binding.
   *
   * @param view the view
   * @param component the component
   * @return the meds webview layout binding
   */
  @Deprecated
  @NonNull
  public static MedsWebviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here must match the layout the view came from. The result is cast to
    // this type.
    return (MedsWebviewLayoutBinding)bind(component, view, R.layout.meds_webview_layout);
  }
}
