/*
 * Abstract data binding type for the dual-pane layout. It holds the nine views found in
 * dual_pane_layout and one bindable DualPaneData variable. The inflate and bind factories go
 * through ViewDataBinding with a binding component, and ViewDataBinding supplies the concrete
 * class for the layout, which fills these fields through the protected constructor. Subclasses
 * implement setData, and getData reads the value back from mData.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.prireria.lively.R;
import com.prireria.lively.learnmore.DualPaneData;

public abstract class DualPaneLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final ViewPager viewPagerIntro;

  @NonNull
  public final ViewPager viewPagerPane2;

  /**
   * Holds the value last passed to setData; it stays null until then, and getData returns it as
   * is.
   */
  @Bindable
  protected DualPaneData mData;

  protected DualPaneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack, MaterialButton btnNext, ImageView divider, FloatingActionButton fabClose,
      LinearLayoutCompat footerLayout, Guideline guideline3, TabLayout tabIndicator,
      ViewPager viewPagerIntro, ViewPager viewPagerPane2) {
    // _localFieldCount is the number of observable fields the subclass watches; the implementation
    // in this document passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.divider = divider;
    this.fabClose = fabClose;
    this.footerLayout = footerLayout;
    this.guideline3 = guideline3;
    this.tabIndicator = tabIndicator;
    this.viewPagerIntro = viewPagerIntro;
    this.viewPagerPane2 = viewPagerPane2;
  }

  /**
   * The concrete binding implements this by storing the value in mData.
   */
  public abstract void setData(@Nullable DualPaneData data);

  @Nullable
  public DualPaneData getData() {
    return mData;
  }

  @NonNull
  public static DualPaneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was set through DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DualPaneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dual_pane_layout and returns its binding; with attachToRoot true
    // the new view is added to root.
    return ViewDataBinding.<DualPaneLayoutBinding>inflateInternal(inflater, R.layout.dual_pane_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DualPaneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form, but with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DualPaneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means no layout params come from a parent and the view is left
    // unattached.
    return ViewDataBinding.<DualPaneLayoutBinding>inflateInternal(inflater, R.layout.dual_pane_layout, null, false, component);
  }

  @NonNull
  public static DualPaneLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DualPaneLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id; the cast narrows its ViewDataBinding
    // result to this type.
    return (DualPaneLayoutBinding)bind(component, view, R.layout.dual_pane_layout);
  }
}
