/*
 * Exposes the root CardView of content_emergency_contact_card and the included
 * ContentCardHeaderTextDescriptionButtonCountBinding, held as profileCardBody. The inflate and
 * bind factories each resolve to ViewDataBinding with R.layout.content_emergency_contact_card. The
 * library then hands back the concrete subclass, which fills both fields through the protected
 * constructor.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentEmergencyContactCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView deviceCard;

  @NonNull
  public final ContentCardHeaderTextDescriptionButtonCountBinding profileCardBody;

  /**
   * Stores the card and the nested binding after the base records component, root and local field
   * count; the subclass passes 1 as that count for its one watched include.
   */
  protected ContentEmergencyContactCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView deviceCard,
      ContentCardHeaderTextDescriptionButtonCountBinding profileCardBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceCard = deviceCard;
    this.profileCardBody = profileCardBody;
  }

  @NonNull
  public static ContentEmergencyContactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentEmergencyContactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentEmergencyContactCardBinding>inflateInternal(inflater, R.layout.content_emergency_contact_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentEmergencyContactCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentEmergencyContactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach; the caller adds the root to a hierarchy.
    return ViewDataBinding.<ContentEmergencyContactCardBinding>inflateInternal(inflater, R.layout.content_emergency_contact_card, null, false, component);
  }

  @NonNull
  public static ContentEmergencyContactCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentEmergencyContactCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of content_emergency_contact_card for the cast to this type to
    // hold.
    return (ContentEmergencyContactCardBinding)bind(component, view, R.layout.content_emergency_contact_card);
  }
}
