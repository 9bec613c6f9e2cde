/*
 * Declares the typed view references of the meds_dual_pane_layout data binding and the static
 * factories that create it; an Impl subclass supplies the views through the constructor. Each
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout id,
 * and the shorter overloads fill in DataBindingUtil.getDefaultComponent() as the component. The
 * bind result is cast to this type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.prireria.lively.R;

public abstract class MedsDualPaneLayoutBinding extends ViewDataBinding {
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

  /**
   * A Guideline only positions other views in a ConstraintLayout and draws nothing, yet it is kept
   * as a field like the other views that carry an id.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final ViewPager2 viewPagerIntro;

  @NonNull
  public final ViewPager2 viewPagerPane2;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; callers must pass the views in this
   * parameter order, which differs from their index order in the mapped bindings array.
   */
  protected MedsDualPaneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack, MaterialButton btnNext, ImageView divider, FloatingActionButton fabClose,
      LinearLayoutCompat footerLayout, Guideline guideline3, TabLayout tabIndicator,
      ViewPager2 viewPagerIntro, ViewPager2 viewPagerPane2) {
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
   * Only the component is filled in; root and attachToRoot go unchanged to the deprecated overload
   * below.
   */
  @NonNull
  public static MedsDualPaneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MedsDualPaneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MedsDualPaneLayoutBinding>inflateInternal(inflater, R.layout.meds_dual_pane_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, through the overload that passes null and false.
   */
  @NonNull
  public static MedsDualPaneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MedsDualPaneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MedsDualPaneLayoutBinding>inflateInternal(inflater, R.layout.meds_dual_pane_layout, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated instead of inflating a new one; the cast
   * relies on bind returning this layout's binding for that id.
   */
  @NonNull
  public static MedsDualPaneLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MedsDualPaneLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MedsDualPaneLayoutBinding)bind(component, view, R.layout.meds_dual_pane_layout);
  }
}
