/*
 * Wraps the activity_lively_links layout for view binding without data-binding support: a root
 * LinearLayout, two nested card-section bindings and an upsell CardView. inflate always inflates
 * R.layout.activity_lively_links without attaching, optionally adds the root to the parent, and
 * then delegates to bind. bind looks up each required child by id in turn and wraps the nested
 * sections with their own bind methods. It fails fast on the first view it cannot find.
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

public final class ActivityLivelyLinksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentLargeCardActionsBinding linkScreenActions;

  @NonNull
  public final ContentLargeCardDescriptionDetailBinding linkScreenDescriptionHeader;

  @NonNull
  public final CardView linkUpSellScreen;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was found.
   */
  private ActivityLivelyLinksBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLargeCardActionsBinding linkScreenActions,
      @NonNull ContentLargeCardDescriptionDetailBinding linkScreenDescriptionHeader,
      @NonNull CardView linkUpSellScreen) {
    this.rootView = rootView;
    this.linkScreenActions = linkScreenActions;
    this.linkScreenDescriptionHeader = linkScreenDescriptionHeader;
    this.linkUpSellScreen = linkUpSellScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivelyLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivelyLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_lively_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivelyLinksBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block makes every missing view exit to the same error path. id always holds the
    // id that was looked up last, so the message names the view that failed.
    missingId: {
      id = R.id.link_screen_actions;
      View linkScreenActions = ViewBindings.findChildViewById(rootView, id);
      if (linkScreenActions == null) {
        break missingId;
      }
      // The nested binding runs its own lookups on the found view and may throw for children that
      // are missing there.
      ContentLargeCardActionsBinding binding_linkScreenActions = ContentLargeCardActionsBinding.bind(linkScreenActions);

      id = R.id.link_screen_description_header;
      View linkScreenDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (linkScreenDescriptionHeader == null) {
        break missingId;
      }
      ContentLargeCardDescriptionDetailBinding binding_linkScreenDescriptionHeader = ContentLargeCardDescriptionDetailBinding.bind(linkScreenDescriptionHeader);

      id = R.id.link_up_sell_screen;
      CardView linkUpSellScreen = ViewBindings.findChildViewById(rootView, id);
      if (linkUpSellScreen == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout, and any other root type fails this cast.
      return new ActivityLivelyLinksBinding((LinearLayout) rootView, binding_linkScreenActions,
          binding_linkScreenDescriptionHeader, linkUpSellScreen);
    }
    // For example, if link_up_sell_screen is missing, id still equals R.id.link_up_sell_screen and
    // its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
