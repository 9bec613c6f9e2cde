/*
 * Renders the no-notifications card: the constructor sets the fixed title and a button that opens
 * the system notification settings through NotificationsManagerHelper. bindViewHolder rebuilds the
 * description on every bind. On Android O and later, the description names each disabled channel
 * when the app's notifications are allowed overall, and uses the general text when they are not.
 * Older versions always get the general text. The text is built as HTML and parsed with HtmlCompat
 * in legacy mode.
 */
package com.prireria.lively.tabs.cards.nonotifications

import android.content.Context
import android.os.Build
import androidx.core.text.HtmlCompat
import com.prireria.lively.R
import com.prireria.lively.databinding.ContentNoNotificationsCardBinding
import com.prireria.lively.notifications.NotificationsManagerHelper
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tabs.cards.ICard
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

class NoNotificationsCardViewHolder(noNotificationsCardBinding: ContentNoNotificationsCardBinding) :
    CardViewHolder(noNotificationsCardBinding.root), ILoggable {

    private val mNoNotificationCardBinding: ContentNoNotificationsCardBinding =
        noNotificationsCardBinding
    /**
     * The context and helper are taken from the inflated root view and are reused by the click
     * handler and by every bind.
     */
    private var mContext: Context = noNotificationsCardBinding.root.context
    private var mNotificationsManagerHelper: NotificationsManagerHelper =
        NotificationsManagerHelper(mContext)

    init {
        with(mContext) {
            // Header.
            with(mNoNotificationCardBinding.noNotificationsCardDescriptionHeader) {
                cardHeaderIconImage.setImageResource(R.drawable.ic_notifications)
                cardHeaderTitleText.text = mContext.getText(R.string.card_notifications_card_title)
            }

            // Action
            with(mNoNotificationCardBinding.noNotificationsCardActions) {
                cardPrimaryButton.text = mContext.getText(R.string.card_notifications_button)
                // The button only opens settings; the card reacts to any change later, when its
                // visibility is next recomputed.
                cardPrimaryButton.setOnSingleOnClickListener {
                    trace()
                    mNotificationsManagerHelper.goToSettings()
                }
            }
        }
    }

    /**
     * Builds one numbered HTML line per channel. For ["News", "Alerts"] it yields "1. B
     * <b>News</b><br/>2. B <b>Alerts</b><br/>", where B is the tap-instruction string. An empty
     * list gives an empty string, and String.format prints a null name as "null".
     */
    private fun formattedHTMLChannelNames(context: Context, channels: List<String?>): String {
        trace()
        var disabled = ""
        val bullet = context.getString(R.string.card_notification_tap_instruction)
        for ((i, channel) in channels.withIndex()) {
            disabled += String.format(
                NOTIFICATION_CHANNEL_STRING_FORMAT, i + 1, bullet, channel
            )
        }
        return disabled
    }

    /**
     * {@inheritDoc}
     */
    override fun bindViewHolder(card: ICard?) {
        trace()
        with(mNoNotificationCardBinding.noNotificationsCardDescriptionHeader) {
            // Card header.
            // Build the description string
            var descriptionString = ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // If notifications are allowed overall but not fully enabled, only some channels
                // are off, so those channels are listed by name. Otherwise the whole app is
                // blocked.
                descriptionString = if (mNotificationsManagerHelper.isNotificationsAllowed()) {
                    val disabledChannels =
                        mNotificationsManagerHelper.getDisabledNotificationChannelNames()
                    val stringFormat =
                        mContext.getString(R.string.card_notifications_description_channels)
                    String.format(stringFormat, formattedHTMLChannelNames(mContext, disabledChannels))
                } else {
                    // Notifications are disabled, therefore all channels are disabled.
                    val stringFormat =
                        mContext.getString(R.string.card_notifications_card_description)
                    // The general description takes one format argument, which this path fills
                    // with 0.
                    String.format(stringFormat, 0)
                }
                cardHeaderDescriptionText.text = HtmlCompat.fromHtml(
                    descriptionString,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } else {
                // Notification channels exist only from Android O onward, so older versions get
                // just the general description.
                cardHeaderDescriptionText.text = HtmlCompat.fromHtml(
                    mContext.getString(R.string.card_notifications_card_description),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        }
    }

    companion object {
        /**
         * The arguments are, in order: the 1-based position, the tap-instruction text, and the
         * channel name in bold. Each entry ends with an HTML line break.
         */
        private const val NOTIFICATION_CHANNEL_STRING_FORMAT = "%d. %s <b>%s</b><br/>"
    }
}
