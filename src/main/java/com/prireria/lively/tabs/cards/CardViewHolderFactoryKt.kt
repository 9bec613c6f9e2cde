/*
 * Shorthand for constructing a CardViewHolderFactory; JvmName makes Java see this function in
 * class CardViewHolderFactoryKt, not CardViewHolderFactoryKtKt.
 */
@file:JvmName("CardViewHolderFactoryKt")

package com.prireria.lively.tabs.cards

import androidx.viewbinding.ViewBinding

inline fun <reified T: ViewBinding, reified R : CardViewHolder> cardViewHolderOf(
    cardType: Int,
    noinline creator: (viewBinding: T) -> R
) : CardViewHolderFactory<T, R> =
    CardViewHolderFactory(cardType, creator)
