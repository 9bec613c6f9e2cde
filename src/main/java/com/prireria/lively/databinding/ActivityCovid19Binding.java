/*
 * Gives typed access to the views of the activity_covid19 layout: a loading overlay binding, a
 * toolbar binding and a WebView. The static inflate overloads create the layout together with its
 * binding. The bind overloads attach a binding to a view that is already inflated. Overloads
 * without a component argument forward to the ones that take
 * DataBindingUtil.getDefaultComponent(). A concrete subclass fills the three final fields through
 * the protected constructor.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ActivityCovid19Binding extends ViewDataBinding {
  @NonNull
  public final ContentLoadingBinding covid19Loading;

  @NonNull
  public final ToolbarCenterTitleBinding covid19Title;

  @NonNull
  public final WebView covid19Webview;

  /**
   * Only subclasses call this. _localFieldCount tells the base class how many observed slots to
   * track, and the three views are stored as given.
   */
  protected ActivityCovid19Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentLoadingBinding covid19Loading, ToolbarCenterTitleBinding covid19Title,
      WebView covid19Webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.covid19Loading = covid19Loading;
    this.covid19Title = covid19Title;
    this.covid19Webview = covid19Webview;
  }

  @NonNull
  public static ActivityCovid19Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCovid19Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the library pick the concrete binding class. With attachToRoot false,
    // root is used only to supply layout parameters.
    return ViewDataBinding.<ActivityCovid19Binding>inflateInternal(inflater, R.layout.activity_covid19, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCovid19Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCovid19Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<ActivityCovid19Binding>inflateInternal(inflater, R.layout.activity_covid19, null, false, component);
  }

  public static ActivityCovid19Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCovid19Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built, so the view should be the root of an
    // activity_covid19 layout.
    return (ActivityCovid19Binding)bind(component, view, R.layout.activity_covid19);
  }
}
