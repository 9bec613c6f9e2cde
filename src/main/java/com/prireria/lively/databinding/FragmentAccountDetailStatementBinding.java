/*
 * Binds the eleven views of the fragment_account_detail_statement layout, one button, one card,
 * one image view and eight text views, to final fields over a ConstraintLayout root. Both inflate
 * overloads inflate the layout and then call bind. bind resolves each child by id and constructs
 * the object only when all eleven are found. The first view that cannot be found produces a
 * NullPointerException carrying its resource name. Nothing else is stored; callers read the public
 * fields and getRoot.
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

public final class FragmentAccountDetailStatementBinding implements ViewBinding {
  /**
   * The root stays private and is exposed through getRoot, typed as ConstraintLayout because bind
   * casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accountInfoPayment;

  @NonNull
  public final TextView accountInfoStatement;

  @NonNull
  public final TextView accountInfoStatementAmount;

  @NonNull
  public final TextView accountInfoStatementAmountDebt;

  @NonNull
  public final TextView accountInfoStatementBalance;

  @NonNull
  public final TextView accountInfoStatementBalanceDebt;

  @NonNull
  public final TextView accountInfoStatementGood;

  @NonNull
  public final ImageView accountInfoStatementIcon;

  @NonNull
  public final TextView accountInfoStatementNextBill;

  @NonNull
  public final TextView accountInfoStatementNextBillDue;

  @NonNull
  public final CardView accountStatement;

  /**
   * Private, so instances come only from bind, after all eleven views were found non-null.
   */
  private FragmentAccountDetailStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button accountInfoPayment, @NonNull TextView accountInfoStatement,
      @NonNull TextView accountInfoStatementAmount,
      @NonNull TextView accountInfoStatementAmountDebt,
      @NonNull TextView accountInfoStatementBalance,
      @NonNull TextView accountInfoStatementBalanceDebt,
      @NonNull TextView accountInfoStatementGood, @NonNull ImageView accountInfoStatementIcon,
      @NonNull TextView accountInfoStatementNextBill,
      @NonNull TextView accountInfoStatementNextBillDue, @NonNull CardView accountStatement) {
    this.rootView = rootView;
    this.accountInfoPayment = accountInfoPayment;
    this.accountInfoStatement = accountInfoStatement;
    this.accountInfoStatementAmount = accountInfoStatementAmount;
    this.accountInfoStatementAmountDebt = accountInfoStatementAmountDebt;
    this.accountInfoStatementBalance = accountInfoStatementBalance;
    this.accountInfoStatementBalanceDebt = accountInfoStatementBalanceDebt;
    this.accountInfoStatementGood = accountInfoStatementGood;
    this.accountInfoStatementIcon = accountInfoStatementIcon;
    this.accountInfoStatementNextBill = accountInfoStatementNextBill;
    this.accountInfoStatementNextBillDue = accountInfoStatementNextBillDue;
    this.accountStatement = accountStatement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller is responsible for placing the
   * root.
   */
  @NonNull
  public static FragmentAccountDetailStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; a non-null parent only supplies layout params.
   * attachToParent true adds the view afterwards and needs a non-null parent.
   */
  @NonNull
  public static FragmentAccountDetailStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_detail_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eleven views in field order, assigning id before each lookup so that a failed
   * lookup leaves its own id for the error. Only the first missing view in this order is reported.
   */
  @NonNull
  public static FragmentAccountDetailStatementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This lookup uses the snake_case id account_info_payment while its field is camelCase.
      // Renaming the id in the layout means changing this reference to match.
      id = R.id.account_info_payment;
      Button accountInfoPayment = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoPayment == null) {
        break missingId;
      }

      id = R.id.accountInfoStatement;
      TextView accountInfoStatement = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoStatement == null) {
        break missingId;
      }

      id = R.id.accountInfoStatementAmount;
      TextView accountInfoStatementAmount = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoStatementAmount == null) {
        break missingId;
      }

      id = R.id.accountInfoStatementAmountDebt;
      TextView accountInfoStatementAmountDebt = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoStatementAmountDebt == null) {
        break missingId;
      }

      id = R.id.accountInfoStatementBalance;
      TextView accountInfoStatementBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoStatementBalance == null) {
        break missingId;
      }

      id = R.id.accountInfoStatementBalanceDebt;
      TextView accountInfoStatementBalanceDebt = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoStatementBalanceDebt == null) {
        break missingId;
      }

      id = R.id.accountInfoStatementGood;
      TextView accountInfoStatementGood = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoStatementGood == null) {
        break missingId;
      }

      id = R.id.accountInfoStatementIcon;
      ImageView accountInfoStatementIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoStatementIcon == null) {
        break missingId;
      }

      id = R.id.accountInfoStatementNextBill;
      TextView accountInfoStatementNextBill = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoStatementNextBill == null) {
        break missingId;
      }

      id = R.id.accountInfoStatementNextBillDue;
      TextView accountInfoStatementNextBillDue = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoStatementNextBillDue == null) {
        break missingId;
      }

      // The card is checked last, so it is named as missing only when the ten views before it were
      // found.
      id = R.id.accountStatement;
      CardView accountStatement = ViewBindings.findChildViewById(rootView, id);
      if (accountStatement == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentAccountDetailStatementBinding((ConstraintLayout) rootView,
          accountInfoPayment, accountInfoStatement, accountInfoStatementAmount,
          accountInfoStatementAmountDebt, accountInfoStatementBalance,
          accountInfoStatementBalanceDebt, accountInfoStatementGood, accountInfoStatementIcon,
          accountInfoStatementNextBill, accountInfoStatementNextBillDue, accountStatement);
    }
    // The numeric id is turned into its package:type/entry resource name so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
