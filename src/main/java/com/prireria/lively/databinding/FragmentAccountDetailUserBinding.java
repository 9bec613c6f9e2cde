/*
 * Holds direct references to the seven required child views of the fragment_account_detail_user
 * layout, so callers find them once by id instead of on every use. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each child and fails with the id of the
 * first one missing; otherwise it builds the binding through the private constructor. The binding
 * keeps no other state, and its fields never change after construction.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

public final class FragmentAccountDetailUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView accountHello;

  @NonNull
  public final ImageView accountHelloIcon;

  @NonNull
  public final TextView accountInfoHelloAccount;

  @NonNull
  public final TextView accountInfoHelloAccountNumber;

  @NonNull
  public final TextView accountInfoHelloPhone;

  @NonNull
  public final TextView accountInfoHelloUser;

  @NonNull
  public final TextView accountInfoType;

  /**
   * Private so that instances come only from bind, which has already checked that every view is
   * present.
   */
  private FragmentAccountDetailUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView accountHello, @NonNull ImageView accountHelloIcon,
      @NonNull TextView accountInfoHelloAccount, @NonNull TextView accountInfoHelloAccountNumber,
      @NonNull TextView accountInfoHelloPhone, @NonNull TextView accountInfoHelloUser,
      @NonNull TextView accountInfoType) {
    this.rootView = rootView;
    this.accountHello = accountHello;
    this.accountHelloIcon = accountHelloIcon;
    this.accountInfoHelloAccount = accountInfoHelloAccount;
    this.accountInfoHelloAccountNumber = accountInfoHelloAccountNumber;
    this.accountInfoHelloPhone = accountInfoHelloPhone;
    this.accountInfoHelloUser = accountInfoHelloUser;
    this.accountInfoType = accountInfoType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDetailUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDetailUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, using the parent only to build fitting layout parameters. Passing
    // attachToParent here would make inflate return the parent instead of the layout root that
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_account_detail_user, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDetailUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id, and only a
    // fully successful pass reaches the return. Lookups run in a fixed order, so if both
    // accountHelloIcon and accountInfoType are missing, the error names accountHelloIcon.
    missingId: {
      id = R.id.accountHello;
      CardView accountHello = ViewBindings.findChildViewById(rootView, id);
      if (accountHello == null) {
        break missingId;
      }

      id = R.id.accountHelloIcon;
      ImageView accountHelloIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountHelloIcon == null) {
        break missingId;
      }

      id = R.id.accountInfoHelloAccount;
      TextView accountInfoHelloAccount = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoHelloAccount == null) {
        break missingId;
      }

      id = R.id.accountInfoHelloAccountNumber;
      TextView accountInfoHelloAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoHelloAccountNumber == null) {
        break missingId;
      }

      id = R.id.accountInfoHelloPhone;
      TextView accountInfoHelloPhone = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoHelloPhone == null) {
        break missingId;
      }

      id = R.id.accountInfoHelloUser;
      TextView accountInfoHelloUser = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoHelloUser == null) {
        break missingId;
      }

      id = R.id.accountInfoType;
      TextView accountInfoType = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoType == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even when every child was found.
      return new FragmentAccountDetailUserBinding((ConstraintLayout) rootView, accountHello,
          accountHelloIcon, accountInfoHelloAccount, accountInfoHelloAccountNumber,
          accountInfoHelloPhone, accountInfoHelloUser, accountInfoType);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
