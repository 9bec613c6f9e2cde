/*
 * Lets an implementer receive Int-coded actions through one performAction callback.
 */
package com.prireria.lively.link

interface FragmentInteraction {
    fun performAction(action: Int)
}
