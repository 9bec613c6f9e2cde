/*
 * Abstract data-binding type for content_card_address_card_body, giving direct access to its eight
 * TextViews, two LinearLayouts and one Button. The address card binding holds it as an include.
 * The inflate overloads call ViewDataBinding.inflateInternal and the bind overloads call
 * ViewDataBinding.bind, each with R.layout.content_card_address_card_body. Overloads lacking a
 * component take DataBindingUtil.getDefaultComponent(), and the library chooses and builds the
 * concrete subclass.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentCardAddressCardBodyBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardAccess;

  @NonNull
  public final Button cardActionButton;

  /**
   * A LinearLayout inside the body, held in slot 4 of the mapped array.
   */
  @NonNull
  public final LinearLayout cardAddressAddress;

  @NonNull
  public final TextView cardAddressLine1;

  @NonNull
  public final TextView cardAddressLine2;

  @NonNull
  public final TextView cardAddressPhone;

  @NonNull
  public final TextView cardCity;

  /**
   * Root of the layout, held in slot 0; every other field is found through an id.
   */
  @NonNull
  public final LinearLayout cardHeaderTextDescriptionLayout;

  @NonNull
  public final TextView cardHeaderTitleText;

  @NonNull
  public final TextView cardState;

  @NonNull
  public final TextView cardZip;

  /**
   * Parameters come in alphabetical order of field name, not slot order. The subclass reorders
   * slots 0 to 10 to fit, so adding a view means updating both this signature and that cast list.
   */
  protected ContentCardAddressCardBodyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cardAccess, Button cardActionButton,
      LinearLayout cardAddressAddress, TextView cardAddressLine1, TextView cardAddressLine2,
      TextView cardAddressPhone, TextView cardCity, LinearLayout cardHeaderTextDescriptionLayout,
      TextView cardHeaderTitleText, TextView cardState, TextView cardZip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAccess = cardAccess;
    this.cardActionButton = cardActionButton;
    this.cardAddressAddress = cardAddressAddress;
    this.cardAddressLine1 = cardAddressLine1;
    this.cardAddressLine2 = cardAddressLine2;
    this.cardAddressPhone = cardAddressPhone;
    this.cardCity = cardCity;
    this.cardHeaderTextDescriptionLayout = cardHeaderTextDescriptionLayout;
    this.cardHeaderTitleText = cardHeaderTitleText;
    this.cardState = cardState;
    this.cardZip = cardZip;
  }

  @NonNull
  public static ContentCardAddressCardBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, so any component set through DataBindingUtil.setDefaultComponent
    // applies.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ContentCardAddressCardBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ContentCardAddressCardBodyBinding>inflateInternal(inflater, R.layout.content_card_address_card_body, parent, attachToParent, component);
  }

  @NonNull
  public static ContentCardAddressCardBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ContentCardAddressCardBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag give a detached root with no parent layout params.
    return ViewDataBinding.<ContentCardAddressCardBodyBinding>inflateInternal(inflater, R.layout.content_card_address_card_body, null, false, component);
  }

  @NonNull
  public static ContentCardAddressCardBodyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ContentCardAddressCardBodyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for views inflated from content_card_address_card_body; the cast fails for views
    // from other layouts.
    return (ContentCardAddressCardBodyBinding)bind(component, view, R.layout.content_card_address_card_body);
  }
}
