/*
 * View binding for the contact privacy dialog. It holds the root LinearLayout, a nested binding
 * for the title layout, the message text, the consent check box and the button. inflate always
 * inflates unattached, attaches by hand if asked, and hands the root to bind. bind looks up each
 * required child by id and either builds the binding or throws, naming the first missing id.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

/**
 * View binding for dialog_contact_hippa: the dialog title, the privacy message, the consent check box
 * and the button it enables.
 */
public final class DialogContactHippaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the title layout's own views, built by DialogTitleLayoutBinding.bind.
   */
  @NonNull
  public final DialogTitleLayoutBinding dialogTitleLayout;

  @NonNull
  public final Button hippaButtonMessage;

  @NonNull
  public final CheckBox isOkToShare;

  @NonNull
  public final TextView privacyMessage;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogContactHippaBinding(@NonNull LinearLayout rootView, @NonNull DialogTitleLayoutBinding dialogTitleLayout, @NonNull Button hippaButtonMessage, @NonNull CheckBox isOkToShare, @NonNull TextView privacyMessage) {
    this.rootView = rootView;
    this.dialogTitleLayout = dialogTitleLayout;
    this.hippaButtonMessage = hippaButtonMessage;
    this.isOkToShare = isOkToShare;
    this.privacyMessage = privacyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactHippaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactHippaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout's root and not
    // parent; attaching happens after.
    View root = inflater.inflate(R.layout.dialog_contact_hippa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactHippaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A labeled block stands in for a helper: each lookup that finds nothing breaks out, with id
    // still naming the view that failed.
    missingId: {
      id = R.id.dialog_title_layout;
      View dialogTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleLayout == null) {
        break missingId;
      }
      // The found view is the include's root, so the nested binding is built from it.
      DialogTitleLayoutBinding binding_dialogTitleLayout = DialogTitleLayoutBinding.bind(dialogTitleLayout);

      id = R.id.hippa_button_message;
      Button hippaButtonMessage = ViewBindings.findChildViewById(rootView, id);
      if (hippaButtonMessage == null) {
        break missingId;
      }

      id = R.id.is_ok_to_share;
      CheckBox isOkToShare = ViewBindings.findChildViewById(rootView, id);
      if (isOkToShare == null) {
        break missingId;
      }

      id = R.id.privacy_message;
      TextView privacyMessage = ViewBindings.findChildViewById(rootView, id);
      if (privacyMessage == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout, the type getRoot declares.
      return new DialogContactHippaBinding((LinearLayout) rootView, binding_dialogTitleLayout, hippaButtonMessage, isOkToShare, privacyMessage);
    }
    // Reached only through a break; the missing id's resource name, in package:type/entry form,
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
