package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jjoe64.graphview.GraphView;
import com.prireria.lively.R;

/**
 * Binding for the content_card_body_graph layout: the graph of a card body.
 */
public abstract class ContentCardBodyGraphBinding extends ViewDataBinding {
  @NonNull
  public final GraphView cardBodyGraph;

  protected ContentCardBodyGraphBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GraphView cardBodyGraph) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBodyGraph = cardBodyGraph;
  }

  @NonNull
  public static ContentCardBodyGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardBodyGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentCardBodyGraphBinding>inflateInternal(inflater, R.layout.content_card_body_graph, root, attachToRoot, component);
  }

  @NonNull
  public static ContentCardBodyGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardBodyGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentCardBodyGraphBinding>inflateInternal(inflater, R.layout.content_card_body_graph, null, false, component);
  }

  public static ContentCardBodyGraphBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentCardBodyGraphBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentCardBodyGraphBinding)bind(component, view, R.layout.content_card_body_graph);
  }
}
