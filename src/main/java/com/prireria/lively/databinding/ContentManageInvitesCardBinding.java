/*
 * Declares the typed binding for the content_manage_invites_card layout. It exposes six of its
 * views as public final fields: an action button, a content LinearLayout, an error text, a
 * circular progress view, a RecyclerView and a description text. The protected constructor fills
 * these fields once from views the implementation finds by id. The static inflate and bind
 * overloads hand the layout id to ViewDataBinding, using the default DataBindingComponent when
 * none is passed. No variables are declared, so callers set the views' contents and visibility
 * themselves.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.prireria.lively.R;

/**
 * Binding for the manage invites card: a description, the list of invites and an action button
 * shown once loaded, or an error text.
 */
public abstract class ContentManageInvitesCardBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final TextView cardErrorText;

  /**
   * Typed as the progress view library's class, so its own methods can be called without a cast.
   */
  @NonNull
  public final CircularProgressView loadingProgressBar;

  /**
   * The binding sets no adapter or layout manager on this list; the caller must supply them.
   */
  @NonNull
  public final RecyclerView manageInviteRecyclerView;

  @NonNull
  public final TextView manageInvitesDescriptionText;

  /**
   * Parameters follow the fields' alphabetical order, not the order of the ids, so the
   * implementation passes slots 6, 3, 2, 1, 5, 4.
   */
  protected ContentManageInvitesCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, LinearLayout cardContent, TextView cardErrorText,
      CircularProgressView loadingProgressBar, RecyclerView manageInviteRecyclerView,
      TextView manageInvitesDescriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.cardContent = cardContent;
    this.cardErrorText = cardErrorText;
    this.loadingProgressBar = loadingProgressBar;
    this.manageInviteRecyclerView = manageInviteRecyclerView;
    this.manageInvitesDescriptionText = manageInvitesDescriptionText;
  }

  @NonNull
  public static ContentManageInvitesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentManageInvitesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates content_manage_invites_card and returns its binding, attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ContentManageInvitesCardBinding>inflateInternal(inflater, R.layout.content_manage_invites_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentManageInvitesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentManageInvitesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the card root gets no parent layout parameters.
    return ViewDataBinding.<ContentManageInvitesCardBinding>inflateInternal(inflater, R.layout.content_manage_invites_card, null, false, component);
  }

  public static ContentManageInvitesCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentManageInvitesCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a content_manage_invites_card tree for the cast to succeed.
    return (ContentManageInvitesCardBinding)bind(component, view, R.layout.content_manage_invites_card);
  }
}
