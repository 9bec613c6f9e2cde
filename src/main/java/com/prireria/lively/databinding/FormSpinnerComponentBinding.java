/*
 * View binding for a form choice field: a Spinner with a title and a required_char text under a
 * LinearLayout root. inflate builds form_spinner_component and hands the root to bind. bind looks
 * up the three children by id and stops at the first absent one, naming it in a
 * NullPointerException.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

public final class FormSpinnerComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView componentTitle;

  @NonNull
  public final TextView requiredChar;

  @NonNull
  public final Spinner spinner;

  private FormSpinnerComponentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView componentTitle, @NonNull TextView requiredChar, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.componentTitle = componentTitle;
    this.requiredChar = requiredChar;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSpinnerComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSpinnerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because the inflater is told not to attach.
    View root = inflater.inflate(R.layout.form_spinner_component, parent, false);
    if (attachToParent) {
      // Only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSpinnerComponentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id held in "id".
    int id;
    missingId: {
      // Lookups go title, required_char, spinner, and that order decides which id is reported when
      // several are missing.
      id = R.id.component_title;
      TextView componentTitle = ViewBindings.findChildViewById(rootView, id);
      if (componentTitle == null) {
        break missingId;
      }

      id = R.id.required_char;
      TextView requiredChar = ViewBindings.findChildViewById(rootView, id);
      if (requiredChar == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new FormSpinnerComponentBinding((LinearLayout) rootView, componentTitle, requiredChar,
          spinner);
    }
    // Resolves the failing id to its resource name. For example, a layout without spinner yields a
    // message naming spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
