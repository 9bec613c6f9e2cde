/*
 * Holds typed references to fourteen views of the activity_urgent_response_call layout: a
 * call-state bar with its timer and label, a delay progress bar and timer, the agent image and
 * contact name, a speaker row with its description and switch, a message body, and the place-call,
 * hang-up and cancel buttons. Instances come from the static inflate and bind methods. The
 * overloads without a component supply DataBindingUtil's default one and pass
 * R.layout.activity_urgent_response_call on to ViewDataBinding.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;
import com.prireria.lively.views.IconButton;

public abstract class ActivityUrgentResponseCallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView agentImage;

  @NonNull
  public final LinearLayout bodyMessage;

  @NonNull
  public final LinearLayout callStateBar;

  @NonNull
  public final TextView callTimer;

  @NonNull
  public final TextView callingFiveStar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final ProgressBar delayProgress;

  @NonNull
  public final TextView delayTimer;

  /**
   * IconButton is the project's own view type, not a plain Button.
   */
  @NonNull
  public final IconButton hangupButton;

  @NonNull
  public final Button placeCallButton;

  @NonNull
  public final LinearLayout speaker;

  @NonNull
  public final TextView speakerPhoneDescription;

  @NonNull
  public final SwitchCompat speakerPhoneSwitch;

  /**
   * Several parameters share a type (five TextViews, three LinearLayouts and two Buttons), so the
   * compiler cannot catch same-typed arguments passed in the wrong position. The subclass must
   * pass them in exactly this order.
   */
  protected ActivityUrgentResponseCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView agentImage, LinearLayout bodyMessage,
      LinearLayout callStateBar, TextView callTimer, TextView callingFiveStar, Button cancelButton,
      TextView contactName, ProgressBar delayProgress, TextView delayTimer, IconButton hangupButton,
      Button placeCallButton, LinearLayout speaker, TextView speakerPhoneDescription,
      SwitchCompat speakerPhoneSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agentImage = agentImage;
    this.bodyMessage = bodyMessage;
    this.callStateBar = callStateBar;
    this.callTimer = callTimer;
    this.callingFiveStar = callingFiveStar;
    this.cancelButton = cancelButton;
    this.contactName = contactName;
    this.delayProgress = delayProgress;
    this.delayTimer = delayTimer;
    this.hangupButton = hangupButton;
    this.placeCallButton = placeCallButton;
    this.speaker = speaker;
    this.speakerPhoneDescription = speakerPhoneDescription;
    this.speakerPhoneSwitch = speakerPhoneSwitch;
  }

  @NonNull
  public static ActivityUrgentResponseCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUrgentResponseCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that inflateInternal creates for this layout, typed as
    // ActivityUrgentResponseCallBinding.
    return ViewDataBinding.<ActivityUrgentResponseCallBinding>inflateInternal(inflater, R.layout.activity_urgent_response_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUrgentResponseCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUrgentResponseCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated detached: there is no root and nothing is attached.
    return ViewDataBinding.<ActivityUrgentResponseCallBinding>inflateInternal(inflater, R.layout.activity_urgent_response_call, null, false, component);
  }

  public static ActivityUrgentResponseCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUrgentResponseCallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_urgent_response_call, because the result is cast to this
    // type.
    return (ActivityUrgentResponseCallBinding)bind(component, view, R.layout.activity_urgent_response_call);
  }
}
