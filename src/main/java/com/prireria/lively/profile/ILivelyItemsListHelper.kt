/*
 * Generic contract: a display label for each item, and a go-next action on it.
 */
package com.prireria.lively.profile

interface ILivelyItemsListHelper<T> {

    fun getListItemLabel(item: T): String

    fun goNext(item: T)
}
