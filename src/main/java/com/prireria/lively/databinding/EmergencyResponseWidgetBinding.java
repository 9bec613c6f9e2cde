/*
 * View binding for the emergency response widget layout, whose root is a RelativeLayout holding
 * one ImageView. bind looks up only that image by id. widgetParent is not looked up; bind uses the
 * root itself for it, so getRoot and widgetParent refer to the same view.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

public final class EmergencyResponseWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appWidgetContainer;

  /**
   * The same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout widgetParent;

  private EmergencyResponseWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appWidgetContainer, @NonNull RelativeLayout widgetParent) {
    this.rootView = rootView;
    this.appWidgetContainer = appWidgetContainer;
    this.widgetParent = widgetParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyResponseWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyResponseWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only supplies layout params; attaching is done below
    // when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.emergency_response_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyResponseWidgetBinding bind(@NonNull View rootView) {
    // Only one lookup can fail, so a missing image throws at once instead of breaking out of a
    // labeled block.
    ImageView appWidgetContainer = ViewBindings.findChildViewById(rootView, R.id.appWidgetContainer);
    if (appWidgetContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.appWidgetContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Uses the root as widgetParent, so no lookup can fail here; a root that is not a
    // RelativeLayout throws ClassCastException.
    RelativeLayout widgetParent = (RelativeLayout) rootView;

    return new EmergencyResponseWidgetBinding((RelativeLayout) rootView, appWidgetContainer,
        widgetParent);
  }
}
