/*
 * View binding for the dialog title layout, which holds a close button, a title text and a nested
 * toolbar ConstraintLayout. inflate creates the tree from dialog_title_layout and passes its root
 * to bind. bind looks up the three children in order and fails fast on the first one it cannot
 * find. The returned object keeps the root and the three views in final fields.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

public final class DialogTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView dialogTitle;

  /**
   * A child found by its own id, so it is a different view from the root ConstraintLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  private DialogTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView dialogTitle,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialogTitle = dialogTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater only takes layout params from parent; the
    // optional attach is done below.
    View root = inflater.inflate(R.layout.dialog_title_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id held in "id".
    int id;
    missingId: {
      // Lookups run in the order close_button, dialog_title, toolbar, which decides the id
      // reported when more than one is missing.
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DialogTitleLayoutBinding((ConstraintLayout) rootView, closeButton, dialogTitle,
          toolbar);
    }
    // Turns the int id into its resource name for the message. For example, a layout without
    // dialog_title reports that name, and toolbar is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
