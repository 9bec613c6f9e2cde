/*
 * Holds direct references to the views of the content_fall_detection_off_screen layout: a card and
 * two included layouts, each wrapped in its own binding. inflate always inflates unattached, adds
 * the root to the parent itself only when asked, then hands the view to bind. bind looks up each
 * required child by id in a fixed order and either builds the holder or throws naming the first id
 * it could not find. Nothing here observes data; the final fields reflect the tree as it was at
 * bind time.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

public final class ContentFallDetectionOffScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView fallDetectionOffScreen;

  @NonNull
  public final ContentIconPrimaryButtonCardActionsBinding fallDetectionOffScreenActions;

  @NonNull
  public final ContentUpsellScreenHeaderDescriptionBinding fallDetectionOffScreenDescriptionHeader;

  private ContentFallDetectionOffScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CardView fallDetectionOffScreen,
      @NonNull ContentIconPrimaryButtonCardActionsBinding fallDetectionOffScreenActions,
      @NonNull ContentUpsellScreenHeaderDescriptionBinding fallDetectionOffScreenDescriptionHeader) {
    this.rootView = rootView;
    this.fallDetectionOffScreen = fallDetectionOffScreen;
    this.fallDetectionOffScreenActions = fallDetectionOffScreenActions;
    this.fallDetectionOffScreenDescriptionHeader = fallDetectionOffScreenDescriptionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Root of the layout, typed as the LinearLayout that bind casts it to.
    return rootView;
  }

  @NonNull
  public static ContentFallDetectionOffScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFallDetectionOffScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout's own root rather than parent; attaching is done
    // just below.
    View root = inflater.inflate(R.layout.content_fall_detection_off_screen, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFallDetectionOffScreenBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the id that was not
    // found.
    missingId: {
      id = R.id.fall_detection_off_screen;
      // findChildViewById searches below rootView, so the card must be a descendant, not the root
      // itself.
      CardView fallDetectionOffScreen = ViewBindings.findChildViewById(rootView, id);
      if (fallDetectionOffScreen == null) {
        break missingId;
      }

      id = R.id.fall_detection_off_screen_actions;
      View fallDetectionOffScreenActions = ViewBindings.findChildViewById(rootView, id);
      if (fallDetectionOffScreenActions == null) {
        break missingId;
      }
      // The included root is wrapped by its own binding's bind, which builds that layout's holder
      // in turn.
      ContentIconPrimaryButtonCardActionsBinding binding_fallDetectionOffScreenActions = ContentIconPrimaryButtonCardActionsBinding.bind(fallDetectionOffScreenActions);

      id = R.id.fall_detection_off_screen_description_header;
      View fallDetectionOffScreenDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (fallDetectionOffScreenDescriptionHeader == null) {
        break missingId;
      }
      ContentUpsellScreenHeaderDescriptionBinding binding_fallDetectionOffScreenDescriptionHeader = ContentUpsellScreenHeaderDescriptionBinding.bind(fallDetectionOffScreenDescriptionHeader);

      // Cast assumes rootView is a LinearLayout; any other view type fails with
      // ClassCastException.
      return new ContentFallDetectionOffScreenBinding((LinearLayout) rootView, fallDetectionOffScreen,
          binding_fallDetectionOffScreenActions, binding_fallDetectionOffScreenDescriptionHeader);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/fall_detection_off_screen_actions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
