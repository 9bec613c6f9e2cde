/*
 * Pairs a question with its answer, both as string resource IDs.
 */
package com.prireria.lively.meds.ui.faq

import androidx.annotation.StringRes

data class Faq(
    @StringRes val question: Int,
    @StringRes val answer: Int,
)
