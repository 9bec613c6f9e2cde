/*
 * Gives typed access to the content_loading layout: a LinearLayout holding a CircularProgressView
 * and a title TextView. It also adds three bindable properties, progress bar visibility, title
 * text and title visibility. The getters return the protected fields. The setters are abstract, so
 * a concrete binding must store each value in its matching field for the getter to see it. Static
 * inflate and bind overloads create or attach the binding using this layout's id, with short forms
 * adding DataBindingUtil's default component.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.prireria.lively.R;

public abstract class ContentLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final CircularProgressView loadingProgressBar;

  @NonNull
  public final TextView loadingTitleText;

  @Bindable
  protected int mProgressBarVisibility;

  /**
   * Holds the last title passed to setTitleText. It stays null until a value is set.
   */
  @Bindable
  protected String mTitleText;

  @Bindable
  protected int mTitleTextVisibility;

  protected ContentLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadingLayout, CircularProgressView loadingProgressBar,
      TextView loadingTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingTitleText = loadingTitleText;
  }

  /**
   * Only declared here. The getter reads mProgressBarVisibility, so an implementation has to write
   * that field.
   */
  public abstract void setProgressBarVisibility(int progressBarVisibility);

  public int getProgressBarVisibility() {
    return mProgressBarVisibility;
  }

  /**
   * The getter returns mTitleText exactly as stored, including null.
   */
  public abstract void setTitleText(String titleText);

  public String getTitleText() {
    return mTitleText;
  }

  /**
   * Pairs with getTitleTextVisibility, which returns mTitleTextVisibility unchanged.
   */
  public abstract void setTitleTextVisibility(int titleTextVisibility);

  public int getTitleTextVisibility() {
    return mTitleTextVisibility;
  }

  @NonNull
  public static ContentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root. With false, root only provides layout parameters.
    return ViewDataBinding.<ContentLoadingBinding>inflateInternal(inflater, R.layout.content_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ContentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container.
    return ViewDataBinding.<ContentLoadingBinding>inflateInternal(inflater, R.layout.content_loading, null, false, component);
  }

  public static ContentLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of content_loading, because the library uses this layout id to
    // create the binding.
    return (ContentLoadingBinding)bind(component, view, R.layout.content_loading);
  }
}
