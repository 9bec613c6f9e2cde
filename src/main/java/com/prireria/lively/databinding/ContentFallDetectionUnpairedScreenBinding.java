/*
 * Holds direct references to the views of the content_fall_detection_unpaired_screen layout: a
 * card, an included actions layout and an included description header, the last two wrapped in
 * their own bindings. inflate inflates unattached, attaches the root itself only when asked, then
 * calls bind. bind resolves the required children by id in a fixed order and either returns the
 * holder or throws naming the first id it failed to find. No data is observed; the final fields
 * describe the tree as it was at bind time.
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

public final class ContentFallDetectionUnpairedScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The card view, found by id below the root rather than being the root itself.
   */
  @NonNull
  public final CardView fallDetectionUnpairedScreen;

  /**
   * Actions use the upsell actions binding rather than the icon-button variant.
   */
  @NonNull
  public final ContentUpsellCardActionsBinding fallDetectionUnpairedScreenActions;

  @NonNull
  public final ContentUpsellScreenHeaderDescriptionBinding fallDetectionUnpairedScreenDescriptionHeader;

  private ContentFallDetectionUnpairedScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CardView fallDetectionUnpairedScreen,
      @NonNull ContentUpsellCardActionsBinding fallDetectionUnpairedScreenActions,
      @NonNull ContentUpsellScreenHeaderDescriptionBinding fallDetectionUnpairedScreenDescriptionHeader) {
    this.rootView = rootView;
    this.fallDetectionUnpairedScreen = fallDetectionUnpairedScreen;
    this.fallDetectionUnpairedScreenActions = fallDetectionUnpairedScreenActions;
    this.fallDetectionUnpairedScreenDescriptionHeader = fallDetectionUnpairedScreenDescriptionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Root of the layout, typed as the LinearLayout that bind casts it to.
    return rootView;
  }

  @NonNull
  public static ContentFallDetectionUnpairedScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFallDetectionUnpairedScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent; attaching happens below if
    // requested.
    View root = inflater.inflate(R.layout.content_fall_detection_unpaired_screen, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFallDetectionUnpairedScreenBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out with id still set to the id that was not found.
    missingId: {
      id = R.id.fall_detection_unpaired_screen;
      CardView fallDetectionUnpairedScreen = ViewBindings.findChildViewById(rootView, id);
      if (fallDetectionUnpairedScreen == null) {
        break missingId;
      }

      id = R.id.fall_detection_unpaired_screen_actions;
      View fallDetectionUnpairedScreenActions = ViewBindings.findChildViewById(rootView, id);
      if (fallDetectionUnpairedScreenActions == null) {
        break missingId;
      }
      // The included root is passed to the upsell actions binding's bind, which builds that
      // layout's holder.
      ContentUpsellCardActionsBinding binding_fallDetectionUnpairedScreenActions = ContentUpsellCardActionsBinding.bind(fallDetectionUnpairedScreenActions);

      id = R.id.fall_detection_unpaired_screen_description_header;
      View fallDetectionUnpairedScreenDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (fallDetectionUnpairedScreenDescriptionHeader == null) {
        break missingId;
      }
      // Same for the header include, wrapped in its own binding before the holder is built.
      ContentUpsellScreenHeaderDescriptionBinding binding_fallDetectionUnpairedScreenDescriptionHeader = ContentUpsellScreenHeaderDescriptionBinding.bind(fallDetectionUnpairedScreenDescriptionHeader);

      // Cast assumes the layout root is a LinearLayout; another type fails with
      // ClassCastException.
      return new ContentFallDetectionUnpairedScreenBinding((LinearLayout) rootView,
          fallDetectionUnpairedScreen, binding_fallDetectionUnpairedScreenActions,
          binding_fallDetectionUnpairedScreenDescriptionHeader);
    }
    // getResourceName turns the id into the package:type/entry form, e.g. ending
    // id/fall_detection_unpaired_screen_card, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
