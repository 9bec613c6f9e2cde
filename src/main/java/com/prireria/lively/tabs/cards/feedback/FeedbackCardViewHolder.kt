/*
 * Binds the feedback card: the init block fills in the header and wires up two answer buttons once
 * per holder. Each button sends the feedback-screen-load analytic event and then opens
 * FeedbackActivity with its answer attached. The holder keeps no state beyond the binding.
 */
package com.prireria.lively.tabs.cards.feedback

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.prireria.lively.R
import com.prireria.lively.adobe.AdobeAnalyticPostOnboardingEvents
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper
import com.prireria.lively.databinding.ContentFeedbackCardBinding
import com.prireria.lively.feedback.FeedbackActivity
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.views.setOnSingleOnClickListener

/**
 * Card's view holder.
 */
class FeedbackCardViewHolder(private val feedbackCardBinding: ContentFeedbackCardBinding) :
    CardViewHolder(feedbackCardBinding.root) {
    /**
     * All setup runs once in the constructor, because the header and buttons show fixed text and
     * do not depend on any card data.
     */
    init {
        with(feedbackCardBinding.root.context) {

            // Card header.
            with(feedbackCardBinding.feedbackCardHeader) {
                cardHeaderIconImage.setImageResource(R.drawable.ic_device_information)
                cardHeaderIconImage.setColorFilter(
                    ContextCompat.getColor(
                        feedbackCardBinding.root.context,
                        R.color.home_icon
                    )
                )
                cardHeaderTitleText.setText(R.string.card_feedback_title)
                // The feedback header has no description, so its view is removed from the layout
                // rather than left blank.
                cardHeaderDescriptionText.visibility = View.GONE
            }

            // Card actions.
            with(feedbackCardBinding.feedbackCardNoActions.cardPrimaryButton) {
                setText(R.string.card_feedback_button_no)
                // The two buttons differ only in the answer string they pass on: "no" here, "yes"
                // below.
                setOnSingleOnClickListener { showFeedbackActivity("no") }
            }
            with(feedbackCardBinding.feedbackCardYesActions.cardPrimaryButton) {
                setText(R.string.card_feedback_button_yes)
                setOnSingleOnClickListener { showFeedbackActivity("yes") }
            }
        }
    }

    /**
     * happy is the literal answer from the tapped button, "yes" or "no". The analytic event is
     * sent before the activity is launched.
     */
    private fun showFeedbackActivity(happy: String) {

        // Launch the feedback activity with the feedback answer as the attached intent data.
        with(feedbackCardBinding.root.context) {
            // Record the feedback screen load analytic
            AdobeExperiencePlatformHelper
                .sendEvent(AdobeAnalyticPostOnboardingEvents.additionalFeedbackScreenLoad())

            // The answer travels as the string extra "happy_key", so anything reading this intent
            // must use that same key.
            with(Intent(this, FeedbackActivity::class.java)) {
                this.putExtra("happy_key", happy)
                // With SINGLE_TOP, a tap while FeedbackActivity is already on top does not stack
                // another copy; the existing instance receives the new intent instead.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(this)
            }
        }
    }
}
