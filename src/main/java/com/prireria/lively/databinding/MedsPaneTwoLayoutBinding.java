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

/**
 * The type Meds pane two layout binding.
 */
public final class MedsPaneTwoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHeading;

  private MedsPaneTwoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDescription,
      @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.txtDescription = txtDescription;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate meds pane two layout binding.
   *
   * @param inflater the inflater
   * @return the meds pane two layout binding
   */
  @NonNull
  public static MedsPaneTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is detached and its root layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate meds pane two layout binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the meds pane two layout binding
   */
  @NonNull
  public static MedsPaneTwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself rather than parent. Attaching is done
    // below.
    View root = inflater.inflate(R.layout.meds_pane_two_layout, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind meds pane two layout binding.
   *
   * @param rootView the root view
   * @return the meds pane two layout binding
   */
  @NonNull
  public static MedsPaneTwoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so a break reports the view that was actually
      // missing.
      id = R.id.txtHeading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout. Any other root type throws ClassCastException.
      return new MedsPaneTwoLayoutBinding((LinearLayout) rootView, txtDescription, txtHeading);
    }
    // Reached only when a view is missing. The resource name puts the absent id into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
