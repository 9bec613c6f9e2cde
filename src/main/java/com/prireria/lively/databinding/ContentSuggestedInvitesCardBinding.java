/*
 * Gives typed access to the views of the suggested invites card: the title and description texts,
 * a circular loading indicator, an error text, the content container and a RecyclerView for the
 * suggestions. The card root is exposed as cardHeaderTextDescriptionLayout. Callers build it
 * through the static inflate methods, or wrap an existing view with bind, and each route resolves
 * to R.layout.content_suggested_invites_card. The binding only holds these view references;
 * nothing here chooses which of loading, error or content is shown, so callers set that through
 * these fields.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.prireria.lively.R;

public abstract class ContentSuggestedInvitesCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final TextView cardErrorText;

  /**
   * Despite its name, this field is the root CardView of the card, slot 0 in the mapped views.
   */
  @NonNull
  public final CardView cardHeaderTextDescriptionLayout;

  @NonNull
  public final CircularProgressView loadingProgressBar;

  /**
   * The RecyclerView arrives without an adapter or layout manager set by this binding, so callers
   * must supply both.
   */
  @NonNull
  public final RecyclerView suggestedInviteRecyclerView;

  @NonNull
  public final TextView suggestedInvitesDescriptionText;

  @NonNull
  public final TextView suggestedInvitesTitleText;

  /**
   * Only the concrete subclass calls this, passing the seven views it mapped from the tree.
   * _localFieldCount is the number of observed fields the base class reserves.
   */
  protected ContentSuggestedInvitesCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardContent, TextView cardErrorText,
      CardView cardHeaderTextDescriptionLayout, CircularProgressView loadingProgressBar,
      RecyclerView suggestedInviteRecyclerView, TextView suggestedInvitesDescriptionText,
      TextView suggestedInvitesTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.cardErrorText = cardErrorText;
    this.cardHeaderTextDescriptionLayout = cardHeaderTextDescriptionLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.suggestedInviteRecyclerView = suggestedInviteRecyclerView;
    this.suggestedInvitesDescriptionText = suggestedInvitesDescriptionText;
    this.suggestedInvitesTitleText = suggestedInvitesTitleText;
  }

  @NonNull
  public static ContentSuggestedInvitesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is attached to the parent only when attachToRoot is true. The parent otherwise only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSuggestedInvitesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentSuggestedInvitesCardBinding>inflateInternal(inflater, R.layout.content_suggested_invites_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentSuggestedInvitesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentSuggestedInvitesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is detached, and the caller must add it to a
    // container.
    return ViewDataBinding.<ContentSuggestedInvitesCardBinding>inflateInternal(inflater, R.layout.content_suggested_invites_card, null, false, component);
  }

  /**
   * Expects the root of a content_suggested_invites_card view. The library's result is cast to
   * this type.
   */
  public static ContentSuggestedInvitesCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentSuggestedInvitesCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContentSuggestedInvitesCardBinding)bind(component, view, R.layout.content_suggested_invites_card);
  }
}
