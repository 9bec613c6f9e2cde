/*
 * Declares typed references to the views of the fragment_contact_detail layout, together with
 * static entry points that inflate that layout or attach to a view already inflated from it. Each
 * public field is final and is assigned once in the constructor, from arguments the subclass reads
 * out of its mapped view array by index. The three-argument and one-argument inflate overloads and
 * the one-argument bind fill in DataBindingUtil's default component, then delegate to the
 * deprecated overloads that take an explicit component. Every one of these paths names
 * R.layout.fragment_contact_detail, so the object returned is the binding for that layout.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;
import com.prireria.lively.views.formscomponents.EditTextComponent;
import com.prireria.lively.views.formscomponents.PhoneFormComponent;
import com.prireria.lively.views.formscomponents.StateFormComponent;
import com.prireria.lively.views.formscomponents.ZipCodeFormComponent;

public abstract class FragmentContactDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button actionSaveButton;

  @NonNull
  public final EditTextComponent address;

  @NonNull
  public final CheckBox allowCallTo5star;

  @NonNull
  public final Button cardActionDeleteButton;

  @NonNull
  public final EditTextComponent city;

  @NonNull
  public final EditTextComponent contactLanguage;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final CheckBox liveWith;

  @NonNull
  public final EditTextComponent nameField;

  @NonNull
  public final PhoneFormComponent phonePrimary;

  @NonNull
  public final PhoneFormComponent phoneSecondary;

  @NonNull
  public final EditTextComponent relationship;

  @NonNull
  public final StateFormComponent state;

  @NonNull
  public final EditTextComponent unit;

  @NonNull
  public final ZipCodeFormComponent zip;

  /**
   * Parameters are positional, and the subclass passes views in exactly this order; several share
   * a type, so swapping two EditTextComponent parameters would still compile but would put the
   * wrong view in a field.
   */
  protected FragmentContactDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionSaveButton, EditTextComponent address, CheckBox allowCallTo5star,
      Button cardActionDeleteButton, EditTextComponent city, EditTextComponent contactLanguage,
      TextView infoLabel, CheckBox liveWith, EditTextComponent nameField,
      PhoneFormComponent phonePrimary, PhoneFormComponent phoneSecondary,
      EditTextComponent relationship, StateFormComponent state, EditTextComponent unit,
      ZipCodeFormComponent zip) {
    // _localFieldCount sets how many observable fields the superclass tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSaveButton = actionSaveButton;
    this.address = address;
    this.allowCallTo5star = allowCallTo5star;
    this.cardActionDeleteButton = cardActionDeleteButton;
    this.city = city;
    this.contactLanguage = contactLanguage;
    this.infoLabel = infoLabel;
    this.liveWith = liveWith;
    this.nameField = nameField;
    this.phonePrimary = phonePrimary;
    this.phoneSecondary = phoneSecondary;
    this.relationship = relationship;
    this.state = state;
    this.unit = unit;
    this.zip = zip;
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component registered through DataBindingUtil.setDefaultComponent, which
    // is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root, adding the new tree to root only when
    // attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<FragmentContactDetailBinding>inflateInternal(inflater, R.layout.fragment_contact_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach gives a detached view tree; the caller adds getRoot to its own
    // hierarchy.
    return ViewDataBinding.<FragmentContactDetailBinding>inflateInternal(inflater, R.layout.fragment_contact_detail, null, false, component);
  }

  public static FragmentContactDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view; the cast holds only if that view was inflated
    // from fragment_contact_detail.
    return (FragmentContactDetailBinding)bind(component, view, R.layout.fragment_contact_detail);
  }
}
