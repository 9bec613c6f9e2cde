package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for the notes card. Its body is the included header with a counter and a button.
 */
public abstract class ContentNotesCardBinding extends ViewDataBinding {
  @NonNull
  public final ContentCardHeaderTextDescriptionButtonCountBinding profileCardBody;

  protected ContentNotesCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentCardHeaderTextDescriptionButtonCountBinding profileCardBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileCardBody = profileCardBody;
  }

  @NonNull
  public static ContentNotesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentNotesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentNotesCardBinding>inflateInternal(inflater, R.layout.content_notes_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentNotesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentNotesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentNotesCardBinding>inflateInternal(inflater, R.layout.content_notes_card, null, false, component);
  }

  public static ContentNotesCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentNotesCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentNotesCardBinding)bind(component, view, R.layout.content_notes_card);
  }
}
