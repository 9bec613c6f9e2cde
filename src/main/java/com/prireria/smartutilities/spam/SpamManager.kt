/*
 * Implements the spam operations by passing each call and its arguments unchanged to one
 * SpamNumbers instance built from the given context.
 */
package com.prireria.smartutilities.spam

import android.content.Context
import com.cydatia.core.spam.SpamNumbers

class SpamManager(private val context: Context) : ISpamManager {
    /**
     * Created once per SpamManager, so every method here works on the same SpamNumbers object.
     */
    private val spamNumbers: SpamNumbers = SpamNumbers(context)

    override fun getSpamList(): List<String> {
        return spamNumbers.list()
    }

    override fun isPhoneNumberSpam(phoneNumber: String): Boolean {
        return spamNumbers.isSpam(phoneNumber)
    }

    override fun deleteSpam(phoneNumber: Array<String>) {
        spamNumbers.delete(phoneNumber)
    }

    override fun deleteAllSpam() {
        spamNumbers.deleteAll()
    }

    override fun insertSpam(phoneNumber: String, status: Int) {
        spamNumbers.spam(phoneNumber, status)
    }
}
