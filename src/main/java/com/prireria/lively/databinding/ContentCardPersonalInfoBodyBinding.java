/*
 * Exposes a card's title, six personal-detail TextViews and an action button as typed final
 * fields. Each inflate overload resolves to inflateInternal with
 * R.layout.content_card_personal_info_body, and each bind overload to ViewDataBinding.bind with
 * that id. The default binding component is filled in when none is supplied. A subclass hands the
 * eight views to the protected constructor, which stores them; the class holds nothing else.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

/**
 * Binding for the content_card_personal_info_body layout: a title, the personal details and an
 * action button.
 */
public abstract class ContentCardPersonalInfoBodyBinding extends ViewDataBinding {
  /**
   * Birthday, email, gender, language, name and phone are all plain TextViews, so any formatting
   * of these values is left to the code that sets their text.
   */
  @NonNull
  public final TextView birthday;

  @NonNull
  public final Button cardActionButton;

  @NonNull
  public final TextView cardHeaderTitleText;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView gender;

  @NonNull
  public final TextView language;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  /**
   * Parameters follow the field names alphabetically, birthday first and phone last; seven of them
   * are TextView, so a misordered argument compiles and puts one detail in another's view.
   */
  protected ContentCardPersonalInfoBodyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView birthday, Button cardActionButton,
      TextView cardHeaderTitleText, TextView email, TextView gender, TextView language,
      TextView name, TextView phone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthday = birthday;
    this.cardActionButton = cardActionButton;
    this.cardHeaderTitleText = cardHeaderTitleText;
    this.email = email;
    this.gender = gender;
    this.language = language;
    this.name = name;
    this.phone = phone;
  }

  @NonNull
  public static ContentCardPersonalInfoBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default component on each call and passes it on with the caller's parent and
    // attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardPersonalInfoBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is attached to the parent on return only when attachToRoot is true; otherwise the
    // parent is used only during inflation.
    return ViewDataBinding.<ContentCardPersonalInfoBodyBinding>inflateInternal(inflater, R.layout.content_card_personal_info_body, root, attachToRoot, component);
  }

  @NonNull
  public static ContentCardPersonalInfoBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentCardPersonalInfoBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the root detached until the caller adds getRoot()
    // somewhere.
    return ViewDataBinding.<ContentCardPersonalInfoBodyBinding>inflateInternal(inflater, R.layout.content_card_personal_info_body, null, false, component);
  }

  public static ContentCardPersonalInfoBodyBinding bind(@NonNull View view) {
    // Same as the deprecated overload, with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentCardPersonalInfoBodyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class the mapper creates, and the cast relies on it being
    // this type.
    return (ContentCardPersonalInfoBodyBinding)bind(component, view, R.layout.content_card_personal_info_body);
  }
}
