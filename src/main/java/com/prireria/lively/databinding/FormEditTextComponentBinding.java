/*
 * View binding for a form text field: an EditText with a title, a required_char text, and an error
 * area made of a LinearLayout, an ImageView and a message TextView. inflate builds
 * form_edit_text_component and passes its root to bind. bind finds the six children in turn and
 * throws, naming the first one that is absent. The binding only holds the views and sets no text
 * or visibility on any of them.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

public final class FormEditTextComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText componentText;

  @NonNull
  public final TextView componentTitle;

  @NonNull
  public final ImageView errorImage;

  /**
   * Looked up by its own id like errorImage and errorMessage, so each of the three must be found
   * for bind to succeed.
   */
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView requiredChar;

  private FormEditTextComponentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText componentText, @NonNull TextView componentTitle,
      @NonNull ImageView errorImage, @NonNull LinearLayout errorLayout,
      @NonNull TextView errorMessage, @NonNull TextView requiredChar) {
    this.rootView = rootView;
    this.componentText = componentText;
    this.componentTitle = componentTitle;
    this.errorImage = errorImage;
    this.errorLayout = errorLayout;
    this.errorMessage = errorMessage;
    this.requiredChar = requiredChar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormEditTextComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormEditTextComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step, since attach is false.
    View root = inflater.inflate(R.layout.form_edit_text_component, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormEditTextComponentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id held in "id".
    int id;
    missingId: {
      // The six lookups run in this order: text, title, error image, error layout, error message,
      // required_char.
      id = R.id.component_text;
      EditText componentText = ViewBindings.findChildViewById(rootView, id);
      if (componentText == null) {
        break missingId;
      }

      id = R.id.component_title;
      TextView componentTitle = ViewBindings.findChildViewById(rootView, id);
      if (componentTitle == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.required_char;
      TextView requiredChar = ViewBindings.findChildViewById(rootView, id);
      if (requiredChar == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root is cast to LinearLayout and throws
      // ClassCastException if it is another type.
      return new FormEditTextComponentBinding((LinearLayout) rootView, componentText,
          componentTitle, errorImage, errorLayout, errorMessage, requiredChar);
    }
    // id still holds the failing lookup. For example, a missing error_layout is reported by name,
    // and error_message and required_char are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
