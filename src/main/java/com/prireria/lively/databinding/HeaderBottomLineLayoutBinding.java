/*
 * View binding for header_bottom_line_layout, whose root is the only view it keeps. inflate
 * inflates without attaching, adds the view to parent when asked, and then wraps it through bind.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prireria.lively.R;

/**
 * View binding for header_bottom_line_layout: the line under a header.
 */
public final class HeaderBottomLineLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HeaderBottomLineLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBottomLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBottomLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_bottom_line_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBottomLineLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null view still reaches this check and fails with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderBottomLineLayoutBinding((View) rootView);
  }
}
