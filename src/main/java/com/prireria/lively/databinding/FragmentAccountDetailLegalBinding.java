/*
 * Binds the four views of the fragment_account_detail_legal layout, one card, one image view and
 * two text views, to final fields over a ConstraintLayout root. Both inflate overloads inflate the
 * layout and then call bind. bind resolves every child by id and throws a NullPointerException
 * naming the first one it cannot find.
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

public final class FragmentAccountDetailLegalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountDetailLegal;

  @NonNull
  public final CardView accountDetailLegalContainer;

  @NonNull
  public final ImageView accountDetailLegalIcon;

  @NonNull
  public final TextView accountTellAFriendCreditDesc;

  /**
   * Private, so instances come only from bind, after all four views were found non-null.
   */
  private FragmentAccountDetailLegalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountDetailLegal, @NonNull CardView accountDetailLegalContainer,
      @NonNull ImageView accountDetailLegalIcon,
      @NonNull TextView accountTellAFriendCreditDesc) {
    this.rootView = rootView;
    this.accountDetailLegal = accountDetailLegal;
    this.accountDetailLegalContainer = accountDetailLegalContainer;
    this.accountDetailLegalIcon = accountDetailLegalIcon;
    this.accountTellAFriendCreditDesc = accountTellAFriendCreditDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDetailLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view, though a non-null parent still supplies the root's layout
   * params. The view is added only when attachToParent is true, and that case needs a non-null
   * parent.
   */
  @NonNull
  public static FragmentAccountDetailLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_detail_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four lookups run in field order. id is set before each lookup, so a failed lookup leaves
   * that view's id for the error message.
   */
  @NonNull
  public static FragmentAccountDetailLegalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accountDetailLegal;
      TextView accountDetailLegal = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailLegal == null) {
        break missingId;
      }

      id = R.id.accountDetailLegalContainer;
      CardView accountDetailLegalContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailLegalContainer == null) {
        break missingId;
      }

      id = R.id.accountDetailLegalIcon;
      ImageView accountDetailLegalIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailLegalIcon == null) {
        break missingId;
      }

      id = R.id.accountTellAFriendCreditDesc;
      TextView accountTellAFriendCreditDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountTellAFriendCreditDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentAccountDetailLegalBinding((ConstraintLayout) rootView, accountDetailLegal,
          accountDetailLegalContainer, accountDetailLegalIcon, accountTellAFriendCreditDesc);
    }
    // The numeric id is resolved to its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
