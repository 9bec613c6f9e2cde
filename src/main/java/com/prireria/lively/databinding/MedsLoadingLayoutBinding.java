package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.prireria.lively.R;

/**
 * The type Meds loading layout binding.
 *
 * @see MedsLoadingLayoutBindingImpl
 */
public abstract class MedsLoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  /**
   * This is also the layout root, the same view getRoot returns.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final CircularProgressView loadingProgressBar;

  @NonNull
  public final TextView loadingTitleText;

  /**
   * Parameters are ordered by field name, not by the Impl's slot indexes.
   */
  protected MedsLoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, LinearLayout loadingLayout,
      CircularProgressView loadingProgressBar, TextView loadingTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.loadingLayout = loadingLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingTitleText = loadingTitleText;
  }

  /**
   * Inflate meds loading layout binding.
   *
   * @param inflater the inflater
   * @param root the root
   * @param attachToRoot the attach to root
   * @return the meds loading layout binding
   */
  @NonNull
  public static MedsLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. Prefer this to the deprecated component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate meds loading layout binding.
   *
   * @param inflater the inflater
   * @param root the root
   * @param attachToRoot the attach to root
   * @param component the component
   * @return the meds loading layout binding
   */
  @Deprecated
  @NonNull
  public static MedsLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates meds_loading_layout and builds its binding together. The layout id fixes which
    // layout is used.
    return ViewDataBinding.<MedsLoadingLayoutBinding>inflateInternal(inflater, R.layout.meds_loading_layout, root, attachToRoot, component);
  }

  /**
   * Inflate meds loading layout binding.
   *
   * @param inflater the inflater
   * @return the meds loading layout binding
   */
  @NonNull
  public static MedsLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view comes back detached and its root layout params are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate meds loading layout binding.
   *
   * @param inflater the inflater
   * @param component the component
   * @return the meds loading layout binding
   */
  @Deprecated
  @NonNull
  public static MedsLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflate with root null and attachToRoot false, using the given component.
    return ViewDataBinding.<MedsLoadingLayoutBinding>inflateInternal(inflater, R.layout.meds_loading_layout, null, false, component);
  }

  /**
   * Bind meds loading layout binding.
   *
   * @param view the view
   * @return the meds loading layout binding
   */
  @NonNull
  public static MedsLoadingLayoutBinding bind(@NonNull View view) {
    // The view must have been inflated from meds_loading_layout, because that layout id drives the
    // lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Bind meds loading layout binding.
   *
   * @param view the view
   * @param component the component
   * @return the meds loading layout binding
   */
  @Deprecated
  @NonNull
  public static MedsLoadingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here must match the layout the view came from. The result is cast to
    // this type.
    return (MedsLoadingLayoutBinding)bind(component, view, R.layout.meds_loading_layout);
  }
}
