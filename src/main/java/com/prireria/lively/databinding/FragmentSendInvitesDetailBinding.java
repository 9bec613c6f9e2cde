/*
 * View binding for fragment_send_invites_detail: it holds the root LinearLayout together with the
 * invite checkbox, the email, first-name and last-name form components, and the two buttons.
 * inflate always inflates without attaching, adds the view to the parent itself when asked, and
 * then calls bind. bind looks up each child by id in a fixed order and either builds the binding
 * or throws an exception naming the first id it could not find.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;
import com.prireria.lively.views.formscomponents.EditTextComponent;
import com.prireria.lively.views.formscomponents.MailFormComponent;

/**
 * The type Fragment send invites detail binding.
 */
public final class FragmentSendInvitesDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox sendInviteCheckbox;

  @NonNull
  public final MailFormComponent sendInviteEmail;

  @NonNull
  public final EditTextComponent sendInviteFirstName;

  @NonNull
  public final EditTextComponent sendInviteLastName;

  @NonNull
  public final Button sendInvitePrimaryButton;

  @NonNull
  public final Button sendInviteSecondaryButton;

  /**
   * Private, so instances come only from bind, which has already checked that no view is null.
   */
  private FragmentSendInvitesDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox sendInviteCheckbox, @NonNull MailFormComponent sendInviteEmail,
      @NonNull EditTextComponent sendInviteFirstName,
      @NonNull EditTextComponent sendInviteLastName, @NonNull Button sendInvitePrimaryButton,
      @NonNull Button sendInviteSecondaryButton) {
    this.rootView = rootView;
    this.sendInviteCheckbox = sendInviteCheckbox;
    this.sendInviteEmail = sendInviteEmail;
    this.sendInviteFirstName = sendInviteFirstName;
    this.sendInviteLastName = sendInviteLastName;
    this.sendInvitePrimaryButton = sendInvitePrimaryButton;
    this.sendInviteSecondaryButton = sendInviteSecondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment send invites detail binding.
   *
   * @param inflater the inflater
   * @return the fragment send invites detail binding
   */
  @NonNull
  public static FragmentSendInvitesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment send invites detail binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment send invites detail binding
   */
  @NonNull
  public static FragmentSendInvitesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind needs; the parent is still used to build the layout params.
    View root = inflater.inflate(R.layout.fragment_send_invites_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment send invites detail binding.
   *
   * @param rootView the root view
   * @return the fragment send invites detail binding
   */
  @NonNull
  public static FragmentSendInvitesDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so after a break, id names the missing view. For
    // example, if the checkbox and email are found but the first name is not, id holds
    // R.id.send_invite_first_name.
    missingId: {
      id = R.id.send_invite_checkbox;
      CheckBox sendInviteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sendInviteCheckbox == null) {
        break missingId;
      }

      id = R.id.send_invite_email;
      MailFormComponent sendInviteEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendInviteEmail == null) {
        break missingId;
      }

      id = R.id.send_invite_first_name;
      EditTextComponent sendInviteFirstName = ViewBindings.findChildViewById(rootView, id);
      if (sendInviteFirstName == null) {
        break missingId;
      }

      id = R.id.send_invite_last_name;
      EditTextComponent sendInviteLastName = ViewBindings.findChildViewById(rootView, id);
      if (sendInviteLastName == null) {
        break missingId;
      }

      id = R.id.send_invite_primary_button;
      Button sendInvitePrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (sendInvitePrimaryButton == null) {
        break missingId;
      }

      id = R.id.send_invite_secondary_button;
      Button sendInviteSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (sendInviteSecondaryButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root fails this cast with a ClassCastException.
      return new FragmentSendInvitesDetailBinding((LinearLayout) rootView, sendInviteCheckbox,
          sendInviteEmail, sendInviteFirstName, sendInviteLastName, sendInvitePrimaryButton,
          sendInviteSecondaryButton);
    }
    // getResourceName gives the full name, of the form package:id/send_invite_first_name, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
