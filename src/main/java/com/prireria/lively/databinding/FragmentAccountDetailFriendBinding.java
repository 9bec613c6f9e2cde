/*
 * Holds typed references to the views of the fragment_account_detail_friend layout under a
 * ConstraintLayout root: one button, one card, one image view and seven text views. Both inflate
 * overloads inflate the layout and then call bind, and code that already has an inflated view can
 * call bind directly. bind looks up each child by its R.id and passes all ten to the private
 * constructor. If a lookup finds nothing, bind throws a NullPointerException naming the first
 * missing id. The object keeps no other state; every field is final and set once.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

public final class FragmentAccountDetailFriendBinding implements ViewBinding {
  /**
   * The root is private and handed out through getRoot, typed as ConstraintLayout because bind
   * casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accountDetailFriendBtn;

  @NonNull
  public final CardView accountDetailFriendContainer;

  @NonNull
  public final TextView accountDetailFriendCredit;

  @NonNull
  public final TextView accountDetailFriendDesc;

  @NonNull
  public final ImageView accountDetailFriendIcon;

  @NonNull
  public final TextView accountDetailFriendInstruction;

  @NonNull
  public final TextView accountDetailFriendInstruction1;

  @NonNull
  public final TextView accountDetailFriendInstruction2;

  @NonNull
  public final TextView accountDetailFriendInstruction3;

  @NonNull
  public final TextView accountDetailFriendTitle;

  private FragmentAccountDetailFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button accountDetailFriendBtn, @NonNull CardView accountDetailFriendContainer,
      @NonNull TextView accountDetailFriendCredit, @NonNull TextView accountDetailFriendDesc,
      @NonNull ImageView accountDetailFriendIcon,
      @NonNull TextView accountDetailFriendInstruction,
      @NonNull TextView accountDetailFriendInstruction1,
      @NonNull TextView accountDetailFriendInstruction2,
      @NonNull TextView accountDetailFriendInstruction3,
      @NonNull TextView accountDetailFriendTitle) {
    this.rootView = rootView;
    this.accountDetailFriendBtn = accountDetailFriendBtn;
    this.accountDetailFriendContainer = accountDetailFriendContainer;
    this.accountDetailFriendCredit = accountDetailFriendCredit;
    this.accountDetailFriendDesc = accountDetailFriendDesc;
    this.accountDetailFriendIcon = accountDetailFriendIcon;
    this.accountDetailFriendInstruction = accountDetailFriendInstruction;
    this.accountDetailFriendInstruction1 = accountDetailFriendInstruction1;
    this.accountDetailFriendInstruction2 = accountDetailFriendInstruction2;
    this.accountDetailFriendInstruction3 = accountDetailFriendInstruction3;
    this.accountDetailFriendTitle = accountDetailFriendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a parent
   * and the caller must size or attach it later.
   */
  @NonNull
  public static FragmentAccountDetailFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater.inflate on every call, so nothing is attached during inflation,
   * but a non-null parent still supplies layout params for the root. The view is added afterwards
   * only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentAccountDetailFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_detail_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten children in field order, storing each id before its lookup so that a null
   * result leaves that view's id behind. If several views are missing, only the first one in this
   * order is reported.
   */
  @NonNull
  public static FragmentAccountDetailFriendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accountDetailFriendBtn;
      Button accountDetailFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailFriendBtn == null) {
        break missingId;
      }

      id = R.id.accountDetailFriendContainer;
      CardView accountDetailFriendContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailFriendContainer == null) {
        break missingId;
      }

      id = R.id.accountDetailFriendCredit;
      TextView accountDetailFriendCredit = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailFriendCredit == null) {
        break missingId;
      }

      id = R.id.accountDetailFriendDesc;
      TextView accountDetailFriendDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailFriendDesc == null) {
        break missingId;
      }

      id = R.id.accountDetailFriendIcon;
      ImageView accountDetailFriendIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailFriendIcon == null) {
        break missingId;
      }

      id = R.id.accountDetailFriendInstruction;
      TextView accountDetailFriendInstruction = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailFriendInstruction == null) {
        break missingId;
      }

      id = R.id.accountDetailFriendInstruction1;
      TextView accountDetailFriendInstruction1 = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailFriendInstruction1 == null) {
        break missingId;
      }

      id = R.id.accountDetailFriendInstruction2;
      TextView accountDetailFriendInstruction2 = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailFriendInstruction2 == null) {
        break missingId;
      }

      id = R.id.accountDetailFriendInstruction3;
      TextView accountDetailFriendInstruction3 = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailFriendInstruction3 == null) {
        break missingId;
      }

      id = R.id.accountDetailFriendTitle;
      TextView accountDetailFriendTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailFriendTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentAccountDetailFriendBinding((ConstraintLayout) rootView,
          accountDetailFriendBtn, accountDetailFriendContainer, accountDetailFriendCredit,
          accountDetailFriendDesc, accountDetailFriendIcon, accountDetailFriendInstruction,
          accountDetailFriendInstruction1, accountDetailFriendInstruction2,
          accountDetailFriendInstruction3, accountDetailFriendTitle);
    }
    // getResourceName turns the integer id into a package:type/entry name, so the message names
    // the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
