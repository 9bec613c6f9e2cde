/*
 * Builds the view holder for the add-wearable card and sets up its header text, icon, tint and
 * primary button entirely in the constructor. The button routes by location permission state. If
 * background location is granted, it opens the connect intro screen in a new task. If only the
 * required foreground location permissions are granted, it opens the background permission screen.
 * Otherwise it opens the foreground permission screen. Both permission screens receive the same
 * "activity_name" extra, and every click is tracked in analytics first. Binding adds nothing per
 * card.
 */
package com.prireria.lively.tabs.cards.addlivelywearable;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.connect.ConnectDeviceIntroActivity;
import com.prireria.lively.constants.Constants;
import com.prireria.lively.databinding.ContentAddLivelyWearableCardBinding;
import com.prireria.lively.databinding.ContentCardActionsBinding;
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBinding;
import com.prireria.lively.permissions.PermissionCheckHelper;
import com.prireria.lively.permissions.location.GrantBackgroundLocationPermissionActivity;
import com.prireria.lively.permissions.location.GrantForegroundLocationPermissionActivity;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.views.SingleClickListener;
import com.prireria.logging.ILoggable;

import kotlin.Unit;

/**
 * Card view holder for connect device card.
 */
public class AddLivelyWearableCardViewHolder extends CardViewHolder implements ILoggable {
    /**
     * Created once per holder from the root view's context and checked again on every click, so
     * permission changes made after creation are seen.
     */
    PermissionCheckHelper permissionCheckHelper;

    public AddLivelyWearableCardViewHolder(@NonNull ContentAddLivelyWearableCardBinding binding) {
        super(binding.getRoot());
        // Used for the colour lookup and for starting every activity launched from the button.
        Context context = binding.getRoot().getContext();
        permissionCheckHelper = new PermissionCheckHelper(context);
        // Setup UI strings and button

        ContentCardHeaderTextDescriptionBinding cardHeaderBinding = binding.connectDeviceCardHeader;
        TextView headerTitle = cardHeaderBinding.cardHeaderTitleText;
        headerTitle.setText(R.string.card_add_lively_wearable_title);

        TextView headerDescription = cardHeaderBinding.cardHeaderDescriptionText;
        headerDescription.setText(R.string.card_add_lively_wearable_description);

        ImageView headerCardImage = cardHeaderBinding.cardHeaderIconImage;
        headerCardImage.setImageResource(R.drawable.ic_wearable_card);
        // Tints the icon with a resource colour resolved against this context.
        headerCardImage.setColorFilter(ContextCompat.getColor(context, R.color.home_icon));

        ContentCardActionsBinding actionsBinding = binding.connectDeviceCardActions;
        Button pairNowButton = actionsBinding.cardPrimaryButton;
        pairNowButton.setText(R.string.pair_now);

        // The click body is a Kotlin-style function passed to SingleClickListener, so it must end
        // by returning Unit.INSTANCE.
        pairNowButton.setOnClickListener(new SingleClickListener(v -> {
            trace();
            Analytics.trackEvent(Category.UserFlow, Action.LaunchedAddWearable);
            // Background permission is checked first, so a user who has it skips both permission
            // screens.
            if (permissionCheckHelper.isBackgroundLocationPermissionGranted()) {
                Intent intent = new Intent(context, ConnectDeviceIntroActivity.class);
                // Only this path adds FLAG_ACTIVITY_NEW_TASK; the two permission screens are
                // started without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            } else {
                // Checks the set returned by Constants.getRequiredLocationPermissions; all must be
                // granted to go on to the background step.
                if (permissionCheckHelper.arePermissionsGranted(Constants.getRequiredLocationPermissions())) {
                    Intent intent = new Intent(context, GrantBackgroundLocationPermissionActivity.class);
                    // The same key and value are sent on the foreground path, so the permission
                    // screens receive identical extras from this card.
                    intent.putExtra("activity_name", "connect_now");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, GrantForegroundLocationPermissionActivity.class);
                    intent.putExtra("activity_name", "connect_now");
                    context.startActivity(intent);
                }

            }
            return Unit.INSTANCE;
        }));
    }

    /**
     * Override for any specific action needed for Add Lively Wearable Card.
     *
     * @param card The card bound to this view holder.
     */
    @Override
    public void bindViewHolder(ICard card) {
        // Nothing depends on the bound card, so every card bound here shows the content fixed in
        // the constructor.
        trace();
    }
}
