/*
 * Renders a DeviceCard into the device card layout and wires up its actions. The constructor
 * caches the views from the data binding, shows the disconnected state, starts the wearable's
 * first animation and attaches a watcher that recolors the fall detection status text whenever
 * that text changes. bindViewHolder then reads the card's getters and pushes connection, fall
 * detection, version and battery data into those views. It also marks the animation layout as
 * transient until its animation ends and hooks the remove button to a confirmation screen. Cards
 * of any other type are ignored, and the views keep whatever they showed before.
 */
package com.prireria.lively.tabs.cards.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentDeviceCardBinding;
import com.prireria.lively.event.BatteryLevel;
import com.prireria.lively.settings.device.RemoveLivelyWearableConfirmationActivity;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.home.BatteryChangeInstructionsActivity;
import com.prireria.lively.views.WearableConnectAnimationLayout;
import com.prireria.logging.ILoggable;

/**
 * The view holder for the device card
 */
public class DeviceCardViewHolder extends CardViewHolder implements ILoggable {
    /**
     * Context of the inflated root view, used for strings, colors and drawables and for starting
     * activities from the click handlers.
     */
    private final Context mContext;
    private final TextView mDeviceStatus;
    private final TextView mDeviceVersion;
    private final WearableConnectAnimationLayout mWearableConnectAnimationLayout;
    private final TextView mConnectionStatusTextView;
    /**
     * Text view for the battery summary, not the BatteryLevel value that DeviceCard keeps under
     * the same name.
     */
    private final TextView mBatteryLevel;
    private final ImageView mBatteryImage;
    private final TextView mBatteryLevelDetails;
    private final TextView mFallDetectionExplanation;
    private final Button mRemoveWearableBtn;
    /**
     * Duration in milliseconds and alpha range of the fade-in built when the connection animation
     * reports its end; 0 to 1 goes from fully transparent to fully opaque.
     */
    private final int ALPHA_ANIMATION_DURATION = 500;
    private final int ALPHA_ANIMATION_STARTING_VALUE = 0;
    private final int ALPHA_ANIMATION_ENDING_VALUE = 1;


    /**
     * Constructor used to build the viewholder and set up its initial state
     *
     * @param binding The viewholder's databinding
     */
    public DeviceCardViewHolder(final ContentDeviceCardBinding binding) {
        super(binding.getRoot());
        trace();

        mContext = binding.getRoot().getContext();
        mDeviceStatus = binding.deviceCardBody.deviceStatusText;
        mDeviceVersion = binding.deviceCardBody.deviceVersionText;
        mWearableConnectAnimationLayout = binding.deviceCardBody.cardBodyLargeContentImage;
        mConnectionStatusTextView = binding.deviceCardBody.fallDetectionStatus;
        mBatteryLevel =  binding.deviceCardBody.batteryLevel;
        mBatteryImage = binding.deviceCardBody.batteryImage;
        mBatteryLevelDetails = binding.deviceCardBody.batteryLevelDetails;
        mFallDetectionExplanation = binding.deviceCardBody.fallDetectionExplanation;
        mRemoveWearableBtn = binding.deviceCardBody.removeLivelyWearableButton;

        // Show the disconnected state until a card is bound
        mDeviceStatus.setText(R.string.card_device_disconnected);
        mDeviceStatus.setTextColor(ContextCompat.getColor(mContext, R.color.coral_60));
        mConnectionStatusTextView.setText(mContext.getString(R.string.card_device_fall_detection_description_off));

        mWearableConnectAnimationLayout.startDeviceInitialAnimationOnce();

        // The color of the fall detection text follows its content: a case-insensitive match with
        // the "on" description turns it green, and any other text turns it coral. The watcher is
        // added after the initial setText, so it reacts only to later updates such as the one in
        // bindViewHolder.
        mConnectionStatusTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().equalsIgnoreCase(mContext.getString(R.string.card_device_fall_detection_description_on))) {
                    mConnectionStatusTextView.setTextColor(ContextCompat.getColor(mContext, R.color.green_80));
                    return;
                }
                mConnectionStatusTextView.setTextColor(ContextCompat.getColor(mContext, R.color.coral_60));
            }
        });
    }

    @Override
    public void bindViewHolder(final ICard card) {
        trace();
        if (card instanceof DeviceCard) {
            final DeviceCard deviceCard = (DeviceCard) card;

            mDeviceStatus.setText(deviceCard.getConnectionText());
            mDeviceStatus.setTextColor(deviceCard.getConnectionTextColor());

            mConnectionStatusTextView.setText(deviceCard.getFallDetectionStatusText());

            final String versionFormat = mContext.getString(R.string.version_format);
            // getVersion returns an empty string when the firmware version is missing, so the
            // formatted text never contains "null".
            mDeviceVersion.setText(String.format(versionFormat, deviceCard.getVersion()));

            final BatteryLevel batteryLevel = deviceCard.getBatteryLevel();
            mBatteryLevel.setText(mContext.getText(batteryLevel.getSummaryId()));
            // The resolved summary color is reused below as the battery icon's tint, so the icon
            // and the text always match.
            final int batteryLevelColor = ContextCompat.getColor(mContext, batteryLevel.getSummaryColor());
            mBatteryLevel.setTextColor(batteryLevelColor);

            // The icon is hidden only for BatteryLevel.Good, per isBatteryIconNeeded.
            mBatteryImage.setVisibility(deviceCard.isBatteryIconNeeded() ? View.VISIBLE : View.GONE);
            mBatteryImage.setColorFilter(batteryLevelColor);

            setupBatteryDetails(batteryLevel);

            // The explanation is hidden only when the wearable is connected, sits in a lanyard
            // orientation and the subscription is active. Otherwise getLackOfFallDetectionReason
            // checks the subscription first, then picks a lanyard position or not-connected
            // message.
            if(deviceCard.isFallDetectionAvailable() && deviceCard.isFallDetectionSubscriptionActive()) {
                mFallDetectionExplanation.setVisibility(View.GONE);
            } else {
                mFallDetectionExplanation.setVisibility(View.VISIBLE);
                mFallDetectionExplanation.setText(deviceCard.getLackOfFallDetectionReason());
            }

            // Transient state asks the framework not to recycle this view while the connection
            // animation runs. The listener clears the flag when the animation ends, so the flag
            // has to be set before the listener is installed.
            mWearableConnectAnimationLayout.setHasTransientState(true);
            mWearableConnectAnimationLayout.setAnimationListener(() -> {
                trace();

                mWearableConnectAnimationLayout.setHasTransientState(false);

                final AlphaAnimation fadeInAnimation = new AlphaAnimation(ALPHA_ANIMATION_STARTING_VALUE, ALPHA_ANIMATION_ENDING_VALUE);
                fadeInAnimation.setDuration(ALPHA_ANIMATION_DURATION);
                fadeInAnimation.start();
            });

            // Each bind replaces the previous click listener rather than adding another, so one
            // tap starts one confirmation screen.
            mRemoveWearableBtn.setOnClickListener( btn -> {
                final Intent showRemoveLivelyHopDialogue = new Intent(mContext, RemoveLivelyWearableConfirmationActivity.class);
                mContext.startActivity(showRemoveLivelyHopDialogue);
            });
        }
    }

    /**
     * Setup the battery level details text and learn more action
     *
     * @param batteryLevel the battery level
     */
    private void setupBatteryDetails(@NonNull final BatteryLevel batteryLevel) {
        // A zero instructions id means this level has no guidance, so the details line is hidden;
        // zero is never a valid Android resource id.
        if (batteryLevel.getInstructionsId() == 0) {
            mBatteryLevelDetails.setVisibility(View.GONE);
        } else {
            mBatteryLevelDetails.setVisibility(View.VISIBLE);

            final String batteryLevelInstructions = mContext.getString(batteryLevel.getInstructionsId());

            // Without a help link the instructions are shown as plain text, and no movement method
            // is installed.
            if(batteryLevel.getHelpLinkId() == 0) {
                mBatteryLevelDetails.setText(batteryLevelInstructions);
            } else {
                final String batteryLevelHelpLink = mContext.getString(batteryLevel.getHelpLinkId());
                // The caret is a placeholder that the icon covers. Example: with 10-character
                // instructions and a 12-character link, the text is 25 characters long, the caret
                // sits at index 11 and the link runs from 13 to 25.
                final String batteryDetailsText = batteryLevelInstructions + "\n^ " + batteryLevelHelpLink;
                final SpannableString batteryDetailsSpannable = new SpannableString(batteryDetailsText);

                final Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_wayfinding);
                // An ImageSpan draws its drawable within the drawable's bounds, so the bounds are
                // set to the intrinsic size first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                final int imageIndex = batteryDetailsSpannable.toString().lastIndexOf("^");
                // The image span covers exactly the one caret character.
                batteryDetailsSpannable.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM), imageIndex,imageIndex + 1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                final ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull final View widget) {
                        mContext.startActivity(new Intent(mContext, BatteryChangeInstructionsActivity.class));
                    }

                    @Override
                    public void updateDrawState(final TextPaint paint) {
                        super.updateDrawState(paint);
                        // Keeps the default link styling from the superclass but drops the
                        // underline.
                        paint.setUnderlineText(false);
                    }
                };
                // The link was appended after the instructions, so the last occurrence is the
                // appended copy even if the instructions contain the same words.
                final int clickableStartIndex = batteryDetailsSpannable.toString().lastIndexOf(batteryLevelHelpLink);
                batteryDetailsSpannable.setSpan(clickableSpan, clickableStartIndex, ((clickableStartIndex == -1? 0 : clickableStartIndex) + batteryLevelHelpLink.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBatteryLevelDetails.setText(batteryDetailsSpannable);
                // LinkMovementMethod routes taps to the ClickableSpan; without it the link text is
                // drawn but does not respond to taps.
                mBatteryLevelDetails.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
