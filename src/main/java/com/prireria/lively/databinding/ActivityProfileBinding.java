/*
 * Defines the typed view holder for the profile layout, exposing its header title text and its
 * fragment container. Inflate overloads without a component argument pass DataBindingUtil's
 * default component on, and every inflate path ends in ViewDataBinding with
 * R.layout.activity_profile. The bind overloads attach to a view tree that is already inflated.
 * The views reach the fields through the protected constructor, which a concrete subclass calls
 * after locating them by id.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.prireria.lively.R;

/**
 * Binding for activity_profile: the header title and the navigation host of the profile screens.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  /**
   * TextView with id header_title_text in the profile layout.
   */
  @NonNull
  public final TextView headerTitleText;

  /**
   * FragmentContainerView with id profile_navigation_host_fragment, where fragments of the profile
   * screens are placed.
   */
  @NonNull
  public final FragmentContainerView profileNavigationHostFragment;

  /**
   * The implementation passes 0 for _localFieldCount because this layout observes nothing.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerTitleText, FragmentContainerView profileNavigationHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitleText = headerTitleText;
    this.profileNavigationHostFragment = profileNavigationHostFragment;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true, and returns the binding for
    // the new tree.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the returned root
    // view goes.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type that the inherited bind returns. The view should be the root
    // of activity_profile.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
