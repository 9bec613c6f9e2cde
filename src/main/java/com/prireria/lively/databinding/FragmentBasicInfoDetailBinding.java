/*
 * Declares the fields for the basic-info detail form, namely birthday, email, gender, language,
 * name and phone form components plus one action button. It also provides the static helpers that
 * inflate or bind the fragment_basic_info_detail layout. The protected constructor only stores the
 * views it is handed; the subclass decides which view goes to which field. Overloads without a
 * component argument delegate with DataBindingUtil's default component, and every path reaches
 * ViewDataBinding with the same layout id.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;
import com.prireria.lively.views.formscomponents.DateFormComponent;
import com.prireria.lively.views.formscomponents.EditTextComponent;
import com.prireria.lively.views.formscomponents.GenderFormComponent;
import com.prireria.lively.views.formscomponents.MailFormComponent;
import com.prireria.lively.views.formscomponents.PhoneFormComponent;

public abstract class FragmentBasicInfoDetailBinding extends ViewDataBinding {
  @NonNull
  public final DateFormComponent basicInfoBirthday;

  @NonNull
  public final MailFormComponent basicInfoEmail;

  @NonNull
  public final GenderFormComponent basicInfoGender;

  /**
   * Language and name share the EditTextComponent type, so only the field tells them apart.
   */
  @NonNull
  public final EditTextComponent basicInfoLanguage;

  @NonNull
  public final EditTextComponent basicInfoName;

  @NonNull
  public final PhoneFormComponent basicInfoPhone;

  @NonNull
  public final Button cardActionButton;

  /**
   * Parameters follow alphabetical field order, not slot order, so callers must match them by
   * name; the subclass passes bindings[8] as birthday and bindings[3] as name.
   */
  protected FragmentBasicInfoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DateFormComponent basicInfoBirthday, MailFormComponent basicInfoEmail,
      GenderFormComponent basicInfoGender, EditTextComponent basicInfoLanguage,
      EditTextComponent basicInfoName, PhoneFormComponent basicInfoPhone, Button cardActionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicInfoBirthday = basicInfoBirthday;
    this.basicInfoEmail = basicInfoEmail;
    this.basicInfoGender = basicInfoGender;
    this.basicInfoLanguage = basicInfoLanguage;
    this.basicInfoName = basicInfoName;
    this.basicInfoPhone = basicInfoPhone;
    this.cardActionButton = cardActionButton;
  }

  @NonNull
  public static FragmentBasicInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBasicInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentBasicInfoDetailBinding>inflateInternal(inflater, R.layout.fragment_basic_info_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBasicInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBasicInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so no parent layout parameters are applied.
    return ViewDataBinding.<FragmentBasicInfoDetailBinding>inflateInternal(inflater, R.layout.fragment_basic_info_detail, null, false, component);
  }

  public static FragmentBasicInfoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBasicInfoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for the view; the cast expects it to belong to
    // fragment_basic_info_detail.
    return (FragmentBasicInfoDetailBinding) bind(component, view, R.layout.fragment_basic_info_detail);
  }
}
