/*
 * Holds the root LinearLayout and the please-call text view of activity_urgent_response_disabled,
 * using view binding with no data-binding state. inflate always inflates detached and, when asked,
 * adds the view to the parent itself. bind looks up the one required child by id and throws if it
 * is missing.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

public final class ActivityUrgentResponseDisabledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView urgentResponseDisabledPleaseCallText;

  private ActivityUrgentResponseDisabledBinding(@NonNull LinearLayout rootView,
      @NonNull TextView urgentResponseDisabledPleaseCallText) {
    this.rootView = rootView;
    this.urgentResponseDisabledPleaseCallText = urgentResponseDisabledPleaseCallText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUrgentResponseDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so any layout parameters that depend on a parent are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUrgentResponseDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs; parent still supplies layout parameters. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_urgent_response_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUrgentResponseDisabledBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, break jumps past the return to the error path, and id still holds the id
    // that was not found.
    missingId: {
      id = R.id.urgent_response_disabled_please_call_text;
      TextView urgentResponseDisabledPleaseCallText = ViewBindings.findChildViewById(rootView, id);
      if (urgentResponseDisabledPleaseCallText == null) {
        break missingId;
      }

      // The cast requires the root of the given view tree to be a LinearLayout; otherwise a
      // ClassCastException is thrown.
      return new ActivityUrgentResponseDisabledBinding((LinearLayout) rootView,
          urgentResponseDisabledPleaseCallText);
    }
    // getResourceName gives the full package:type/entry name, which names the missing view in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
