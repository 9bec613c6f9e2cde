/*
 * Builds one MissingPermissionCard per requested type, which is the route for code outside this
 * package because the card constructor is package-private. Every card gets the same helpers,
 * callback and context. The output keeps the input order, and an empty list yields an empty list.
 * A type listed twice yields two cards that share that enum constant's never-ask-again flag.
 */
package com.prireria.lively.tabs.cards.missingpermission;

import android.content.Context;

import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardUpdateCallback;
import com.prireria.lively.utilities.IPermissionCheckHelper;
import com.prireria.lively.utilities.IPermissionRequestHelper;

import java.util.List;
import java.util.stream.Collectors;

public final class MissingPermissionCardFactory {

    /**
     * Private so the class is used only through its static method.
     */
    private MissingPermissionCardFactory() {
    }

    public static List<ICard> createMissingPermissionCards(List<MissingPermissionCardType> cardTypes,
                                                           IPermissionCheckHelper permissionCheckHelper,
                                                           IPermissionRequestHelper permissionRequestHelper,
                                                           ICardUpdateCallback cardUpdateCallback,
                                                           Context context) {
        return cardTypes.stream()
                .map(cardType -> createCard(permissionCheckHelper, permissionRequestHelper, cardUpdateCallback, cardType, context))
                .collect(Collectors.toList());
    }

    private static ICard createCard(IPermissionCheckHelper permissionCheckHelper,
                                    IPermissionRequestHelper permissionRequestHelper,
                                    ICardUpdateCallback cardUpdateCallback,
                                    MissingPermissionCardType cardType,
                                    Context context) {
        return new MissingPermissionCard(permissionCheckHelper, permissionRequestHelper, cardUpdateCallback, cardType, context);
    }
}
