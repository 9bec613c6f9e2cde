/*
 * Gives typed access to the fourteen views of the fragment_account_detail_packages layout under a
 * ConstraintLayout root: one button, one card, five image views and seven text views. Both inflate
 * overloads inflate the layout and then call bind, which can also be called on a view that is
 * already inflated. bind looks up each child by id in a fixed order and builds the object only
 * when all are found. Otherwise it throws a NullPointerException carrying the resource name of the
 * first missing view. Fields are final and public, so callers read the views directly.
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

public final class FragmentAccountDetailPackagesBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accountDetailAllPackagesBtn;

  @NonNull
  public final TextView accountDetailPackage;

  /**
   * The four Check image views and the four DescCheck text views each form a numbered set from 1
   * to 4. Each member has its own field, constructor parameter and lookup in bind, so adding a
   * fifth takes a change in all three places.
   */
  @NonNull
  public final ImageView accountDetailPackageCheck1;

  @NonNull
  public final ImageView accountDetailPackageCheck2;

  @NonNull
  public final ImageView accountDetailPackageCheck3;

  @NonNull
  public final ImageView accountDetailPackageCheck4;

  @NonNull
  public final TextView accountDetailPackageDesc;

  @NonNull
  public final TextView accountDetailPackageDescCheck1;

  @NonNull
  public final TextView accountDetailPackageDescCheck2;

  @NonNull
  public final TextView accountDetailPackageDescCheck3;

  @NonNull
  public final TextView accountDetailPackageDescCheck4;

  @NonNull
  public final ImageView accountDetailPackageIcon;

  @NonNull
  public final TextView accountDetailPackagePrice;

  /**
   * This card is the last field and the last lookup in bind, so it is reported as missing only
   * when every other view was found.
   */
  @NonNull
  public final CardView accountMyPackage;

  private FragmentAccountDetailPackagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button accountDetailAllPackagesBtn, @NonNull TextView accountDetailPackage,
      @NonNull ImageView accountDetailPackageCheck1,
      @NonNull ImageView accountDetailPackageCheck2,
      @NonNull ImageView accountDetailPackageCheck3,
      @NonNull ImageView accountDetailPackageCheck4,
      @NonNull TextView accountDetailPackageDesc,
      @NonNull TextView accountDetailPackageDescCheck1,
      @NonNull TextView accountDetailPackageDescCheck2,
      @NonNull TextView accountDetailPackageDescCheck3,
      @NonNull TextView accountDetailPackageDescCheck4,
      @NonNull ImageView accountDetailPackageIcon,
      @NonNull TextView accountDetailPackagePrice, @NonNull CardView accountMyPackage) {
    this.rootView = rootView;
    this.accountDetailAllPackagesBtn = accountDetailAllPackagesBtn;
    this.accountDetailPackage = accountDetailPackage;
    this.accountDetailPackageCheck1 = accountDetailPackageCheck1;
    this.accountDetailPackageCheck2 = accountDetailPackageCheck2;
    this.accountDetailPackageCheck3 = accountDetailPackageCheck3;
    this.accountDetailPackageCheck4 = accountDetailPackageCheck4;
    this.accountDetailPackageDesc = accountDetailPackageDesc;
    this.accountDetailPackageDescCheck1 = accountDetailPackageDescCheck1;
    this.accountDetailPackageDescCheck2 = accountDetailPackageDescCheck2;
    this.accountDetailPackageDescCheck3 = accountDetailPackageDescCheck3;
    this.accountDetailPackageDescCheck4 = accountDetailPackageDescCheck4;
    this.accountDetailPackageIcon = accountDetailPackageIcon;
    this.accountDetailPackagePrice = accountDetailPackagePrice;
    this.accountMyPackage = accountMyPackage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root has no parent layout params until the
   * caller adds it somewhere.
   */
  @NonNull
  public static FragmentAccountDetailPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater.inflate on every call, so a non-null parent only supplies
   * layout params during inflation. The view is added by hand when attachToParent is true, and
   * that case requires a non-null parent.
   */
  @NonNull
  public static FragmentAccountDetailPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_detail_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs fourteen lookups in field order, setting id before each one so that a null result leaves
   * that view's id for the error. When several views are missing, only the first in this order is
   * named.
   */
  @NonNull
  public static FragmentAccountDetailPackagesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accountDetailAllPackagesBtn;
      Button accountDetailAllPackagesBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailAllPackagesBtn == null) {
        break missingId;
      }

      id = R.id.accountDetailPackage;
      TextView accountDetailPackage = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailPackage == null) {
        break missingId;
      }

      // The image views are looked up before their text views. If Check1 and DescCheck1 are both
      // missing, the message names Check1.
      id = R.id.accountDetailPackageCheck1;
      ImageView accountDetailPackageCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailPackageCheck1 == null) {
        break missingId;
      }

      id = R.id.accountDetailPackageCheck2;
      ImageView accountDetailPackageCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailPackageCheck2 == null) {
        break missingId;
      }

      id = R.id.accountDetailPackageCheck3;
      ImageView accountDetailPackageCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailPackageCheck3 == null) {
        break missingId;
      }

      id = R.id.accountDetailPackageCheck4;
      ImageView accountDetailPackageCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailPackageCheck4 == null) {
        break missingId;
      }

      id = R.id.accountDetailPackageDesc;
      TextView accountDetailPackageDesc = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailPackageDesc == null) {
        break missingId;
      }

      id = R.id.accountDetailPackageDescCheck1;
      TextView accountDetailPackageDescCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailPackageDescCheck1 == null) {
        break missingId;
      }

      id = R.id.accountDetailPackageDescCheck2;
      TextView accountDetailPackageDescCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailPackageDescCheck2 == null) {
        break missingId;
      }

      id = R.id.accountDetailPackageDescCheck3;
      TextView accountDetailPackageDescCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailPackageDescCheck3 == null) {
        break missingId;
      }

      id = R.id.accountDetailPackageDescCheck4;
      TextView accountDetailPackageDescCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailPackageDescCheck4 == null) {
        break missingId;
      }

      id = R.id.accountDetailPackageIcon;
      ImageView accountDetailPackageIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailPackageIcon == null) {
        break missingId;
      }

      id = R.id.accountDetailPackagePrice;
      TextView accountDetailPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailPackagePrice == null) {
        break missingId;
      }

      id = R.id.accountMyPackage;
      CardView accountMyPackage = ViewBindings.findChildViewById(rootView, id);
      if (accountMyPackage == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentAccountDetailPackagesBinding((ConstraintLayout) rootView,
          accountDetailAllPackagesBtn, accountDetailPackage, accountDetailPackageCheck1,
          accountDetailPackageCheck2, accountDetailPackageCheck3, accountDetailPackageCheck4,
          accountDetailPackageDesc, accountDetailPackageDescCheck1,
          accountDetailPackageDescCheck2, accountDetailPackageDescCheck3,
          accountDetailPackageDescCheck4, accountDetailPackageIcon, accountDetailPackagePrice,
          accountMyPackage);
    }
    // getResourceName turns the integer id into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
