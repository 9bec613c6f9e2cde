/*
 * Binds a MissingPermissionCard to its layout. The constructor looks up the header icon, title,
 * description and primary button from the generated binding once, and bindViewHolder fills them
 * from the card on each bind.
 */
package com.prireria.lively.tabs.cards.missingpermission;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding;
import com.prireria.lively.databinding.ContentMissingPermissionCardBinding;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.logging.ILoggable;

public class MissingPermissionCardViewHolder extends CardViewHolder implements ILoggable {
    private final ImageView mIconImageView;
    private final TextView mTitleTextView;
    private final TextView mDescriptionTextView;
    private final Button mButton;
    /**
     * Taken from the root view; it is used for the icon tint and to resolve the description string
     * before HTML parsing.
     */
    private final Context context;

    public MissingPermissionCardViewHolder(ContentMissingPermissionCardBinding binding) {
        super(binding.getRoot());

        ContentCardHeaderTextDescriptionBinding missingPermissionCardDescriptionHeader = binding.missingPermissionCardDescriptionHeader;

        mIconImageView = missingPermissionCardDescriptionHeader.cardHeaderIconImage;
        mTitleTextView = missingPermissionCardDescriptionHeader.cardHeaderTitleText;
        mDescriptionTextView = missingPermissionCardDescriptionHeader.cardHeaderDescriptionText;
        mButton = binding.missingPermissionCardActions.cardPrimaryButton;
        context = binding.getRoot().getContext();

        // The tint does not depend on the card, so it is applied once here rather than on every
        // bind.
        mIconImageView.setColorFilter(ContextCompat.getColor(context, R.color.home_icon));
   }

    @Override
    public void bindViewHolder(ICard card) {
        trace();
        // Cards of any other type are ignored, which leaves the views as they were last bound.
        if (card instanceof MissingPermissionCard) {
            MissingPermissionCard missingPermissionCard = (MissingPermissionCard) card;
            mIconImageView.setImageResource(missingPermissionCard.getIcon());
            mTitleTextView.setText(missingPermissionCard.getTitle());
            // The description resource is resolved to a string and parsed as legacy-mode HTML, so
            // markup inside it renders as styled text.
            mDescriptionTextView.setText(HtmlCompat.fromHtml(context.getString(missingPermissionCard.getDescription()), HtmlCompat.FROM_HTML_MODE_LEGACY));
            mButton.setText(missingPermissionCard.getButtonText());
            // The listener is replaced on each bind, so a recycled holder forwards clicks to the
            // card it last showed.
            mButton.setOnClickListener(view -> missingPermissionCard.onGrantPermission());
        }
    }
}
