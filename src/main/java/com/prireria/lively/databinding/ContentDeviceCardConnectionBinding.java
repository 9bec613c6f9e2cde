/*
 * Plain view binding for content_device_card_connection that resolves six ImageViews beneath a
 * RelativeLayout root, with no data binding cycle. inflate builds the view tree and hands its root
 * to bind. bind looks up each child id in a fixed order and either returns a binding holding all
 * six views or throws when one is missing. The root is kept private and is reached only through
 * getRoot.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

public final class ContentDeviceCardConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deviceImageView;

  @NonNull
  public final ImageView leftBigDotImageView;

  @NonNull
  public final ImageView leftDotImageView;

  @NonNull
  public final ImageView pulseAnimationImageView;

  @NonNull
  public final ImageView rightBigDotImageView;

  @NonNull
  public final ImageView rightDotImageView;

  private ContentDeviceCardConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deviceImageView, @NonNull ImageView leftBigDotImageView,
      @NonNull ImageView leftDotImageView, @NonNull ImageView pulseAnimationImageView,
      @NonNull ImageView rightBigDotImageView, @NonNull ImageView rightDotImageView) {
    this.rootView = rootView;
    this.deviceImageView = deviceImageView;
    this.leftBigDotImageView = leftBigDotImageView;
    this.leftDotImageView = leftDotImageView;
    this.pulseAnimationImageView = pulseAnimationImageView;
    this.rightBigDotImageView = rightBigDotImageView;
    this.rightDotImageView = rightDotImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDeviceCardConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout parameters from a container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDeviceCardConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards, so bind sees the same root either
    // way; passing true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.content_device_card_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDeviceCardConnectionBinding bind(@NonNull View rootView) {
    // id holds the resource being checked, so after a break it names the first view that was not
    // found.
    int id;
    // Any break out of this labeled block skips the constructor and reaches the exception below;
    // only finding all six views returns normally.
    missingId: {
      id = R.id.device_image_view;
      ImageView deviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (deviceImageView == null) {
        break missingId;
      }

      id = R.id.left_big_dot_image_view;
      ImageView leftBigDotImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftBigDotImageView == null) {
        break missingId;
      }

      id = R.id.left_dot_image_view;
      ImageView leftDotImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftDotImageView == null) {
        break missingId;
      }

      id = R.id.pulse_animation_image_view;
      ImageView pulseAnimationImageView = ViewBindings.findChildViewById(rootView, id);
      if (pulseAnimationImageView == null) {
        break missingId;
      }

      id = R.id.right_big_dot_image_view;
      ImageView rightBigDotImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightBigDotImageView == null) {
        break missingId;
      }

      id = R.id.right_dot_image_view;
      ImageView rightDotImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightDotImageView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ContentDeviceCardConnectionBinding((RelativeLayout) rootView, deviceImageView,
          leftBigDotImageView, leftDotImageView, pulseAnimationImageView, rightBigDotImageView,
          rightDotImageView);
    }
    // Example: if left_dot_image_view is absent, the first two lookups pass, id is left at that
    // id, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
