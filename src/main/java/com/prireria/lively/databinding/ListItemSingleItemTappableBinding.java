package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

/**
 * The type List item single item tappable binding.
 */
public final class ListItemSingleItemTappableBinding implements ViewBinding {
  /**
   * Root of list_item_single_item_tappable; getRoot returns this exact view, not a copy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listItemSingleItemTappable;

  private ListItemSingleItemTappableBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listItemSingleItemTappable) {
    this.rootView = rootView;
    this.listItemSingleItemTappable = listItemSingleItemTappable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate list item single item tappable binding.
   *
   * @param inflater the inflater
   * @return the list item single item tappable binding
   */
  @NonNull
  public static ListItemSingleItemTappableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate list item single item tappable binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the list item single item tappable binding
   */
  @NonNull
  public static ListItemSingleItemTappableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than parent. Attaching
    // is done below.
    View root = inflater.inflate(R.layout.list_item_single_item_tappable, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind list item single item tappable binding.
   *
   * @param rootView the root view
   * @return the list item single item tappable binding
   */
  @NonNull
  public static ListItemSingleItemTappableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_item_single_item_tappable;
      TextView listItemSingleItemTappable = ViewBindings.findChildViewById(rootView, id);
      if (listItemSingleItemTappable == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout. Any other root type throws ClassCastException
      // here.
      return new ListItemSingleItemTappableBinding((RelativeLayout) rootView,
          listItemSingleItemTappable);
    }
    // Reached only when a view is missing. The resource name puts the absent id into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
