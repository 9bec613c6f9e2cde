/*
 * Exposes the welcome screen's learn-more MaterialButton, login Button and main LinearLayout, and
 * creates bindings for welcome_layout. Inflate and bind calls without a component argument
 * forward, with DataBindingUtil's default component, to the deprecated overloads. Those pass
 * R.layout.welcome_layout to ViewDataBinding.inflateInternal or bind.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.prireria.lively.R;

/**
 * Binding for welcome_layout: the welcome text with the sign in and learn more buttons.
 */
public abstract class WelcomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnLearnMore;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * The views are assigned once here and never change; _localFieldCount tells the base class how
   * many observed fields the subclass tracks.
   */
  protected WelcomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnLearnMore, Button loginButton, LinearLayout mainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLearnMore = btnLearnMore;
    this.loginButton = loginButton;
    this.mainContainer = mainContainer;
  }

  @NonNull
  public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the layout to root; a null root returns it
    // detached even if attachToRoot is true.
    return ViewDataBinding.<WelcomeLayoutBinding>inflateInternal(inflater, R.layout.welcome_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A non-null component is cast to DataBindingComponent by the library, so passing any other
    // type fails.
    return ViewDataBinding.<WelcomeLayoutBinding>inflateInternal(inflater, R.layout.welcome_layout, null, false, component);
  }

  public static WelcomeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static WelcomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view should be the root of a welcome_layout
    // inflation.
    return (WelcomeLayoutBinding)bind(component, view, R.layout.welcome_layout);
  }
}
