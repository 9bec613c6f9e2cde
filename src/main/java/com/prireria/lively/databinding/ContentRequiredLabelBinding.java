/*
 * View binding for a layout whose root is itself a TextView. Each inflate variant inflates the
 * layout and hands the root to bind, which wraps it directly, with no lookups by id.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prireria.lively.R;

/**
 * View binding for content_required_label: the note that marks fields as required.
 */
public final class ContentRequiredLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ContentRequiredLabelBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRequiredLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRequiredLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies its layout params without attaching; attaching is done
    // explicitly below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_required_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRequiredLabelBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming rootView; a root that is not a
    // TextView fails the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentRequiredLabelBinding((TextView) rootView);
  }
}
