/*
 * Wraps meds_pane_one_item_layout in a view binding whose root is a single ImageView, exposed both
 * as the root and as imgLearnMore. inflate always inflates without attaching, adds the view itself
 * when asked, and then hands the view to bind.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prireria.lively.R;

public final class MedsPaneOneItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgLearnMore;

  private MedsPaneOneItemLayoutBinding(@NonNull ImageView rootView,
      @NonNull ImageView imgLearnMore) {
    this.rootView = rootView;
    this.imgLearnMore = imgLearnMore;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MedsPaneOneItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedsPaneOneItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meds_pane_one_item_layout, parent, false);
    // With attachToParent true, a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedsPaneOneItemLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the ImageView, so no child lookup happens; any other view type fails this
    // cast with a ClassCastException.
    ImageView imgLearnMore = (ImageView) rootView;

    return new MedsPaneOneItemLayoutBinding((ImageView) rootView, imgLearnMore);
  }
}
