/*
 * Declares the typed fields of the fragment_app_button_test_call_demo data-binding layout,
 * covering its toolbar, tabs, floating action button, demo controls and two included home cards.
 * Inflate overloads end in ViewDataBinding.inflateInternal and bind overloads end in
 * ViewDataBinding.bind, both with this layout's id. Overloads that lack a component use
 * DataBindingUtil.getDefaultComponent(). The fields are assigned once in the constructor and are
 * final.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.prireria.lively.R;

public abstract class FragmentAppButtonTestCallDemoBinding extends ViewDataBinding {
  @NonNull
  public final Button demoButton1;

  @NonNull
  public final Button demoButton2;

  /**
   * deviceCard and healthSafetyPlan share the ContentHomeCardIconHeaderDescriptionBinding type, so
   * each include of that card layout gets its own binding instance with its own child views.
   */
  @NonNull
  public final ContentHomeCardIconHeaderDescriptionBinding deviceCard;

  @NonNull
  public final TextView edittext;

  @NonNull
  public final ContentHomeCardIconHeaderDescriptionBinding healthSafetyPlan;

  @NonNull
  public final LinearLayout overlay;

  @NonNull
  public final FrameLayout tabsContainerLayout;

  @NonNull
  public final FloatingActionButton tabsFiveStarCallButton;

  @NonNull
  public final TabLayout tabsTitleLayout;

  @NonNull
  public final Toolbar tabsToolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Called by a subclass with views already cast to these types; the argument order must match the
   * fields assigned below.
   */
  protected FragmentAppButtonTestCallDemoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button demoButton1, Button demoButton2,
      ContentHomeCardIconHeaderDescriptionBinding deviceCard, TextView edittext,
      ContentHomeCardIconHeaderDescriptionBinding healthSafetyPlan, LinearLayout overlay,
      FrameLayout tabsContainerLayout, FloatingActionButton tabsFiveStarCallButton,
      TabLayout tabsTitleLayout, Toolbar tabsToolbar, TextView toolbarTitle) {
    // _localFieldCount tells the base class how many observable fields to track for change
    // notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.demoButton1 = demoButton1;
    this.demoButton2 = demoButton2;
    this.deviceCard = deviceCard;
    this.edittext = edittext;
    this.healthSafetyPlan = healthSafetyPlan;
    this.overlay = overlay;
    this.tabsContainerLayout = tabsContainerLayout;
    this.tabsFiveStarCallButton = tabsFiveStarCallButton;
    this.tabsTitleLayout = tabsTitleLayout;
    this.tabsToolbar = tabsToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static FragmentAppButtonTestCallDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to provide the DataBindingComponent.
   *
   * @return The databinding binding
   * @deprecated Use DataBindingUtil.inflate(inflater,
   *   com.prireria.lively.R.layout.fragment_app_button_test_call_demo, root, attachToRoot,
   *   component)
   */
  @NonNull
  @Deprecated
  public static FragmentAppButtonTestCallDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only if attachToRoot is true, and returns the
    // binding for the inflated view.
    return ViewDataBinding.<FragmentAppButtonTestCallDemoBinding>inflateInternal(inflater, R.layout.fragment_app_button_test_call_demo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppButtonTestCallDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to provide the DataBindingComponent.
   *
   * @return The databinding binding
   * @deprecated Use DataBindingUtil.inflate(inflater,
   *   com.prireria.lively.R.layout.fragment_app_button_test_call_demo, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAppButtonTestCallDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no layout parameters from a parent and a detached result.
    return ViewDataBinding.<FragmentAppButtonTestCallDemoBinding>inflateInternal(inflater, R.layout.fragment_app_button_test_call_demo, null, false, component);
  }

  @NonNull
  public static FragmentAppButtonTestCallDemoBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library to provide the DataBindingComponent.
   *
   * @return The databinding binding
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentAppButtonTestCallDemoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning a binding of this type for this layout id.
    return (FragmentAppButtonTestCallDemoBinding)bind(component, view, R.layout.fragment_app_button_test_call_demo);
  }
}
