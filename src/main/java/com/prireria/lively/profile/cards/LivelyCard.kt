/*
 * Base card that records a failure and runs failure callbacks. An observer registered after a
 * failure runs at once and stays registered, so it runs again on every later onFailure call.
 */
package com.prireria.lively.profile.cards

import com.prireria.lively.tabs.cards.ICard
import com.prireria.logging.ILoggable

abstract class LivelyCard : ICard, ILoggable {

    private var didFail = false
    private val observers: MutableList<() -> Unit> = mutableListOf()

    fun onFailure() {
        trace()

        didFail = true
        notifyObservers()
    }

    fun registerFailureObserver(observer: () -> Unit) {
        trace()

        if (didFail) {
            observer()
        }
        observers.add(observer)
    }

    private fun notifyObservers() {
        trace()

        observers.forEach {
            observer -> observer()
        }
    }

}
