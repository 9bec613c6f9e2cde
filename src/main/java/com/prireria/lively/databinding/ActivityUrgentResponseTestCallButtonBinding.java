/*
 * Defines the typed view holder for the urgent-response test call layout, exposing the FrameLayout
 * that holds the test call content. The inflate overloads without a component argument pass
 * DataBindingUtil's default component on. Every inflate path ends in ViewDataBinding with
 * R.layout.activity_urgent_response_test_call_button. The bind overloads wrap an already inflated
 * root. A concrete subclass hands the FrameLayout in through the protected constructor.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for activity_urgent_response_test_call_button: the holder of the test call steps.
 */
public abstract class ActivityUrgentResponseTestCallButtonBinding extends ViewDataBinding {
  /**
   * FrameLayout that acts as the container the test call fragments are placed in.
   */
  @NonNull
  public final FrameLayout testCallFragmentHolder;

  /**
   * Stores the holder view. _localFieldCount is the number of observable slots that
   * ViewDataBinding reserves for this binding.
   */
  protected ActivityUrgentResponseTestCallButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout testCallFragmentHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.testCallFragmentHolder = testCallFragmentHolder;
  }

  @NonNull
  public static ActivityUrgentResponseTestCallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUrgentResponseTestCallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true, and returns the binding for
    // the new tree.
    return ViewDataBinding.<ActivityUrgentResponseTestCallButtonBinding>inflateInternal(inflater, R.layout.activity_urgent_response_test_call_button, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUrgentResponseTestCallButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUrgentResponseTestCallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, and leaves attaching the returned root to the caller.
    return ViewDataBinding.<ActivityUrgentResponseTestCallButtonBinding>inflateInternal(inflater, R.layout.activity_urgent_response_test_call_button, null, false, component);
  }

  public static ActivityUrgentResponseTestCallButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityUrgentResponseTestCallButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base type returned by the inherited bind. The view should be the root of
    // activity_urgent_response_test_call_button.
    return (ActivityUrgentResponseTestCallButtonBinding)bind(component, view, R.layout.activity_urgent_response_test_call_button);
  }
}
