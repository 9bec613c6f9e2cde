/*
 * View binding for the success message dialog layout. inflate builds the view tree, and bind looks
 * up the cancel button, the message button and the message text by id, then wraps them with the
 * root. Both inflate overloads end in bind, so a layout that lacks one of those views fails the
 * same way whether it is inflated here or bound from an existing view. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

public final class DialogSuccessMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonMessage;

  @NonNull
  public final TextView textMessage;

  private DialogSuccessMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonMessage, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonMessage = buttonMessage;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, because attach is always false here; adding
    // the view happens below, and only when asked.
    View root = inflater.inflate(R.layout.dialog_success_message, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null. The one-argument overload passes null
      // with false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id held in "id".
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_message;
      Button buttonMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonMessage == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogSuccessMessageBinding((ConstraintLayout) rootView, buttonCancel,
          buttonMessage, textMessage);
    }
    // id holds the first view not found. For example, if button_message is absent, its name is
    // reported and text_message is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
