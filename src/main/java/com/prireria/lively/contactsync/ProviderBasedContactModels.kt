/*
 * Compares two lists element by element in order, using each element's equals.
 */
package com.prireria.lively.contactsync

fun <E> listsEqual(these: List<E>, those: List<E>): Boolean =
    these.size == those.size && these.zip(those).all { (these, those) -> these == those }
