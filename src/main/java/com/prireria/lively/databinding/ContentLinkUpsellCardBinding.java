/*
 * Gives typed access to the content_link_upsell_card layout. It holds a CardView root and two
 * nested bindings, one for the header include and one for the actions include. The inflate
 * overloads build the hierarchy from the layout resource. The bind overloads wrap one already
 * inflated. Short overloads fill in DataBindingUtil's default component and forward to the
 * deprecated Object-typed variants, which pass this layout's id to the library.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ContentLinkUpsellCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView linkCard;

  /**
   * Binding object for the included content_card_actions layout. Its views are reached through
   * this field.
   */
  @NonNull
  public final ContentCardActionsBinding linkCardActions;

  /**
   * Binding object for the included content_card_header_text_description layout.
   */
  @NonNull
  public final ContentCardHeaderTextDescriptionBinding linkCardHeader;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The subclass uses 2, one for each child
   * binding.
   */
  protected ContentLinkUpsellCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView linkCard, ContentCardActionsBinding linkCardActions,
      ContentCardHeaderTextDescriptionBinding linkCardHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkCard = linkCard;
    this.linkCardActions = linkCardActions;
    this.linkCardHeader = linkCardHeader;
  }

  @NonNull
  public static ContentLinkUpsellCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Result matches the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentLinkUpsellCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater rules apply: root gives layout parameters, and attachToRoot decides whether
    // the card is added to it.
    return ViewDataBinding.<ContentLinkUpsellCardBinding>inflateInternal(inflater, R.layout.content_link_upsell_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContentLinkUpsellCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ContentLinkUpsellCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Unattached inflation: the caller places getRoot() into a container itself.
    return ViewDataBinding.<ContentLinkUpsellCardBinding>inflateInternal(inflater, R.layout.content_link_upsell_card, null, false, component);
  }

  public static ContentLinkUpsellCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContentLinkUpsellCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from content_link_upsell_card, so the view must be that
    // layout's root.
    return (ContentLinkUpsellCardBinding)bind(component, view, R.layout.content_link_upsell_card);
  }
}
