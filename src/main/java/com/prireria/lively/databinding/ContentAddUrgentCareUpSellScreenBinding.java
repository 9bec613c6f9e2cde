/*
 * Gives typed access to the content_add_urgent_care_up_sell_screen layout under a LinearLayout
 * root: a CardView plus two included layouts, each exposed as its own binding. bind resolves the
 * children in the order actions, header, card. It binds each included view through that binding's
 * own bind before the next lookup. The first id it cannot find stops the process with a
 * NullPointerException naming that id. Both inflate overloads build the tree and then call bind.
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

public final class ContentAddUrgentCareUpSellScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentUpsellCardActionsBinding addUrgentCareScreenActions;

  @NonNull
  public final ContentUpsellScreenHeaderDescriptionBinding addUrgentCareScreenDescriptionHeader;

  @NonNull
  public final CardView addUrgentCareUpSellScreen;

  private ContentAddUrgentCareUpSellScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ContentUpsellCardActionsBinding addUrgentCareScreenActions,
      @NonNull ContentUpsellScreenHeaderDescriptionBinding addUrgentCareScreenDescriptionHeader,
      @NonNull CardView addUrgentCareUpSellScreen) {
    this.rootView = rootView;
    this.addUrgentCareScreenActions = addUrgentCareScreenActions;
    this.addUrgentCareScreenDescriptionHeader = addUrgentCareScreenDescriptionHeader;
    this.addUrgentCareUpSellScreen = addUrgentCareUpSellScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddUrgentCareUpSellScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddUrgentCareUpSellScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the returned view is the layout root.
    // Attaching is done by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_add_urgent_care_up_sell_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddUrgentCareUpSellScreenBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // A failed lookup breaks out of this block with id still holding the view being searched for.
    missingId: {
      id = R.id.add_urgent_care_screen_actions;
      View addUrgentCareScreenActions = ViewBindings.findChildViewById(rootView, id);
      if (addUrgentCareScreenActions == null) {
        break missingId;
      }
      // The nested bind looks up the included layout's own children and can throw for one of them
      // before the lookups below run.
      ContentUpsellCardActionsBinding binding_addUrgentCareScreenActions = ContentUpsellCardActionsBinding.bind(addUrgentCareScreenActions);

      id = R.id.add_urgent_care_screen_description_header;
      View addUrgentCareScreenDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (addUrgentCareScreenDescriptionHeader == null) {
        break missingId;
      }
      ContentUpsellScreenHeaderDescriptionBinding binding_addUrgentCareScreenDescriptionHeader = ContentUpsellScreenHeaderDescriptionBinding.bind(addUrgentCareScreenDescriptionHeader);

      id = R.id.add_urgent_care_up_sell_screen;
      CardView addUrgentCareUpSellScreen = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (addUrgentCareUpSellScreen == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout.
      return new ContentAddUrgentCareUpSellScreenBinding((LinearLayout) rootView,
          binding_addUrgentCareScreenActions, binding_addUrgentCareScreenDescriptionHeader,
          addUrgentCareUpSellScreen);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, a
    // missing card yields the name of add_urgent_care_up_sell_screen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
