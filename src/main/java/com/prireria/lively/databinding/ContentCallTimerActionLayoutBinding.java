/*
 * View binding for content_call_timer_action_layout, whose LinearLayout root holds one TextView.
 * inflate loads the layout without attaching it, optionally adds it to the parent, and then hands
 * the root to bind. bind looks up the child by id and throws at once if it is absent.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prireria.lively.R;

public final class ContentCallTimerActionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView supportToolbarCallTimer;

  private ContentCallTimerActionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView supportToolbarCallTimer) {
    this.rootView = rootView;
    this.supportToolbarCallTimer = supportToolbarCallTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCallTimerActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCallTimerActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so bind can run on the root itself; if attachToParent is
    // true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.content_call_timer_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCallTimerActionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the shared error path, while a found
    // view returns directly.
    missingId: {
      id = R.id.support_toolbar_call_timer;
      TextView supportToolbarCallTimer = ViewBindings.findChildViewById(rootView, id);
      if (supportToolbarCallTimer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ContentCallTimerActionLayoutBinding((LinearLayout) rootView,
          supportToolbarCallTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, taken from the root's
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
