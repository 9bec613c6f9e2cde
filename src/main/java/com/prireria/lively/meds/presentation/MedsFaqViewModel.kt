/*
 * Supplies a fixed list of seven Faq entries, each pairing a question string resource with the
 * answer resource of the same number.
 */
package com.prireria.lively.meds.presentation

import androidx.lifecycle.ViewModel
import com.prireria.lively.R
import com.prireria.lively.meds.ui.faq.Faq

class MedsFaqViewModel: ViewModel() {

    /**
     * Holds resource ids rather than text, so callers resolve the words through a Context. The
     * list is built once, when the ViewModel is created, and never changes afterwards.
     */
    val faqList = listOf(
        Faq(
            R.string.lively_meds_faq_question_1,
            R.string.lively_meds_faq_answer_1
        ), Faq(
            R.string.lively_meds_faq_question_2,
            R.string.lively_meds_faq_answer_2
        ), Faq(
            R.string.lively_meds_faq_question_3,
            R.string.lively_meds_faq_answer_3
        ), Faq(
            R.string.lively_meds_faq_question_4,
            R.string.lively_meds_faq_answer_4
        ), Faq(
            R.string.lively_meds_faq_question_5,
            R.string.lively_meds_faq_answer_5
        ), Faq(
            R.string.lively_meds_faq_question_6,
            R.string.lively_meds_faq_answer_6
        ), Faq(
            R.string.lively_meds_faq_question_7,
            R.string.lively_meds_faq_answer_7
        )
    )

}
