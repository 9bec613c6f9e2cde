/*
 * Holds direct references to the switch-environment screen's views: a LinearLayout root, a header,
 * four buttons and a title TextView. The static inflate methods inflate
 * activity_switch_environment without letting the inflater attach it, add it to the parent by hand
 * if asked, and then call bind. bind looks up each child by id in a fixed order and builds the
 * object only if every lookup succeeds; the first one that fails raises a NullPointerException
 * that names the missing resource. No observers or dirty state are involved.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

public final class ActivitySwitchEnvironmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final Button switchConfigButtonCancel;

  @NonNull
  public final Button switchConfigButtonProd;

  @NonNull
  public final Button switchConfigButtonQa;

  @NonNull
  public final Button switchConfigButtonStaging;

  @NonNull
  public final TextView switchEnvironmentHeaderTitleText;

  /**
   * Private, so bind is the only way to create an instance, and only once every view has been
   * found.
   */
  private ActivitySwitchEnvironmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout header, @NonNull Button switchConfigButtonCancel,
      @NonNull Button switchConfigButtonProd, @NonNull Button switchConfigButtonQa,
      @NonNull Button switchConfigButtonStaging, @NonNull TextView switchEnvironmentHeaderTitleText) {
    this.rootView = rootView;
    this.header = header;
    this.switchConfigButtonCancel = switchConfigButtonCancel;
    this.switchConfigButtonProd = switchConfigButtonProd;
    this.switchConfigButtonQa = switchConfigButtonQa;
    this.switchConfigButtonStaging = switchConfigButtonStaging;
    this.switchEnvironmentHeaderTitleText = switchEnvironmentHeaderTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static ActivitySwitchEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs. parent still supplies layout parameters when it is non-null.
    View root = inflater.inflate(R.layout.activity_switch_environment, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchEnvironmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this labeled block leaves id
    // set to the first view that was not found.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.switch_config_buttonCancel;
      Button switchConfigButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (switchConfigButtonCancel == null) {
        break missingId;
      }

      id = R.id.switch_config_buttonProd;
      Button switchConfigButtonProd = ViewBindings.findChildViewById(rootView, id);
      if (switchConfigButtonProd == null) {
        break missingId;
      }

      id = R.id.switch_config_buttonQa;
      Button switchConfigButtonQa = ViewBindings.findChildViewById(rootView, id);
      if (switchConfigButtonQa == null) {
        break missingId;
      }

      id = R.id.switch_config_buttonStaging;
      Button switchConfigButtonStaging = ViewBindings.findChildViewById(rootView, id);
      if (switchConfigButtonStaging == null) {
        break missingId;
      }

      id = R.id.switch_environment_header_title_text;
      TextView switchEnvironmentHeaderTitleText = ViewBindings.findChildViewById(rootView, id);
      if (switchEnvironmentHeaderTitleText == null) {
        break missingId;
      }

      // Every lookup succeeded. rootView must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivitySwitchEnvironmentBinding((LinearLayout) rootView, header,
          switchConfigButtonCancel, switchConfigButtonProd, switchConfigButtonQa,
          switchConfigButtonStaging, switchEnvironmentHeaderTitleText);
    }
    // getResourceName returns the full package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
