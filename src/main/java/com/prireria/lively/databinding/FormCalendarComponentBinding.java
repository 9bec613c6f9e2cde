/*
 * View binding for a form date field. It is made of day, month and year EditTexts plus a title and
 * a required_char text, all under a LinearLayout root. inflate builds form_calendar_component and
 * hands the root to bind. bind checks the five children one by one and keeps the root and the
 * children in final fields. This class does no parsing or checking of the entered date; the three
 * parts stay separate views.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

public final class FormCalendarComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText componentDay;

  @NonNull
  public final EditText componentMonth;

  @NonNull
  public final TextView componentTitle;

  @NonNull
  public final EditText componentYear;

  @NonNull
  public final TextView requiredChar;

  private FormCalendarComponentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText componentDay, @NonNull EditText componentMonth,
      @NonNull TextView componentTitle, @NonNull EditText componentYear,
      @NonNull TextView requiredChar) {
    this.rootView = rootView;
    this.componentDay = componentDay;
    this.componentMonth = componentMonth;
    this.componentTitle = componentTitle;
    this.componentYear = componentYear;
    this.requiredChar = requiredChar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCalendarComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCalendarComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this step, since attach is false.
    View root = inflater.inflate(R.layout.form_calendar_component, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCalendarComponentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id held in "id".
    int id;
    missingId: {
      // Checks run in the order day, month, title, year, required_char, which fixes the id named
      // when several are missing.
      id = R.id.component_day;
      EditText componentDay = ViewBindings.findChildViewById(rootView, id);
      if (componentDay == null) {
        break missingId;
      }

      id = R.id.component_month;
      EditText componentMonth = ViewBindings.findChildViewById(rootView, id);
      if (componentMonth == null) {
        break missingId;
      }

      id = R.id.component_title;
      TextView componentTitle = ViewBindings.findChildViewById(rootView, id);
      if (componentTitle == null) {
        break missingId;
      }

      id = R.id.component_year;
      EditText componentYear = ViewBindings.findChildViewById(rootView, id);
      if (componentYear == null) {
        break missingId;
      }

      id = R.id.required_char;
      TextView requiredChar = ViewBindings.findChildViewById(rootView, id);
      if (requiredChar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new FormCalendarComponentBinding((LinearLayout) rootView, componentDay, componentMonth,
          componentTitle, componentYear, requiredChar);
    }
    // Reports the first id not found. For example, with component_year missing the message names
    // component_year, and required_char is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
