/*
 * Builds the fixed content of the COVID-19 card once, when the holder is created: a header icon
 * tinted with the home icon color, a title, and a description in which a fixed character range
 * becomes a bold link. Tapping the link logs an analytics event and then starts Covid19Activity
 * from the card view's context. None of this depends on the bound card, so bindViewHolder only
 * traces.
 */
package com.prireria.lively.tabs.cards.covid19

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.prireria.lively.R
import com.prireria.lively.covid19.Covid19Activity
import com.prireria.lively.databinding.ContentCovid19CardBinding
import com.prireria.lively.firebase.FirebaseAnalyticsEventLogger
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tabs.cards.ICard
import com.prireria.logging.ILoggable

class Covid19CardViewHolder(covid19CardBinding: ContentCovid19CardBinding) :
    CardViewHolder(covid19CardBinding.root), ILoggable {

    override fun bindViewHolder(card: ICard) {
        trace()
    }

    init {
        val context = covid19CardBinding.root.context
        val covid19CardHeader = covid19CardBinding.covid19CardHeader
        covid19CardHeader.cardHeaderIconImage.setImageResource(R.drawable.ic_device_information)
        covid19CardHeader.cardHeaderIconImage.setColorFilter(ContextCompat.getColor(context, R.color.home_icon))
        covid19CardHeader.cardHeaderTitleText.setText(R.string.card_covid19_title)
        // The description must be at least 54 characters long in every locale, or setSpan throws
        // IndexOutOfBoundsException. The link covers the nine UTF-16 chars at indices 45 through
        // 53.
        val spanString: SpannableString = SpannableString(context.getString(R.string.card_covid19_description))
        // Characters 45..54 of the description form a bold, non-underlined link to the COVID-19 screen
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                trace()
                FirebaseAnalyticsEventLogger.logCovidButtonTapped()
                context.startActivity(Covid19Activity.getLaunchIntent(context))
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the link color and the underline, and the underline is then turned
                // off, so only the color is left.
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 45, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Bold needs its own span over the same range, because the ClickableSpan changes only
        // color and underline.
        spanString.setSpan(StyleSpan(Typeface.BOLD), 45, 54, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        covid19CardHeader.cardHeaderDescriptionText.setText(spanString)
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        covid19CardHeader.cardHeaderDescriptionText.movementMethod = LinkMovementMethod.getInstance()
    }
}
