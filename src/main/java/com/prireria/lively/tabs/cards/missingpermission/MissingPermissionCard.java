/*
 * Models one card that asks for the permissions of a single MissingPermissionCardType and hides
 * itself once they are granted. The constructor reads the grant state and the never-ask-again
 * state from the two helpers, and copies the never-ask-again state into the enum constant.
 * initialize and refresh re-read both values and call the update callback only when one of them
 * changed. The view holder reads the icon, texts and button label through the package-private
 * getters, which forward to the enum, and wires its button to onGrantPermission.
 */
package com.prireria.lively.tabs.cards.missingpermission;

import android.content.Context;

import com.prireria.lively.R;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardUpdateCallback;
import com.prireria.lively.utilities.IPermissionCheckHelper;
import com.prireria.lively.utilities.IPermissionRequestHelper;
import com.prireria.lively.utilities.SettingsUtil;
import com.prireria.logging.ILoggable;

public class MissingPermissionCard implements ICard, ILoggable {
    public static final int CARD_TYPE = R.layout.content_missing_permission_card;

    private final IPermissionCheckHelper mPermissionCheckHelper;
    private final IPermissionRequestHelper mPermissionRequestHelper;
    private final ICardUpdateCallback mCardUpdateCallback;
    private final MissingPermissionCardType mCardType;
    private final Context mContext;
    /**
     * Both flags are seeded in the constructor, so the first initialize triggers refreshCard only
     * if the state changed after construction.
     */
    private boolean mPermissionGranted;
    private boolean mDoNotAskAgainSelected;

    MissingPermissionCard(IPermissionCheckHelper permissionCheckHelper,
                          IPermissionRequestHelper permissionRequestHelper,
                          ICardUpdateCallback cardUpdateCallback,
                          MissingPermissionCardType cardType,
                          Context context) {
        mPermissionCheckHelper = permissionCheckHelper;
        mPermissionRequestHelper = permissionRequestHelper;
        mCardUpdateCallback = cardUpdateCallback;
        mCardType = cardType;
        mContext = context;
        mPermissionGranted = permissionCheckHelper.arePermissionsGranted(cardType.getPermissions());
        mDoNotAskAgainSelected = permissionRequestHelper.hasUserSelectedToNeverAskAgain(cardType.getPermissions());
        cardType.setDoNotAskAgainSelected(mDoNotAskAgainSelected);
    }

    @Override
    public void initialize() {
        trace();
        updatePermissionGrantStatus();
    }

    @Override
    public void shutdown() {
        trace();
    }

    @Override
    public void refresh() {
        trace();
        updatePermissionGrantStatus();
    }

    @Override
    public int getCardType() {
        trace();
        return CARD_TYPE;
    }

    @Override
    public boolean isVisible() {
        trace();
        // isOptional returns false for every constant, so the second term is always true and the
        // card shows exactly while arePermissionsGranted reports false.
        return !mPermissionGranted && !(mCardType.isOptional() && mDoNotAskAgainSelected);
    }

    int getIcon() {
        return mCardType.getIcon();
    }

    int getTitle() {
        return mCardType.getTitle();
    }

    int getDescription() {
        return mCardType.getDescription();
    }

    int getButtonText() {
        return mCardType.getButtonText();
    }

    void onGrantPermission() {
        trace();
        // Once never-ask-again is set, the app settings screen is opened instead of a new request;
        // BackgroundUsage is excluded and always goes through the request helper.
        if (mDoNotAskAgainSelected && mCardType != MissingPermissionCardType.BackgroundUsage) {
            SettingsUtil.Companion.openAppSettings(mContext);
        } else {
            mPermissionRequestHelper.requestPermissions(mCardType.getPermissions());
        }
    }

    private void updatePermissionGrantStatus() {
        trace();
        boolean permissionGranted = mPermissionCheckHelper.arePermissionsGranted(mCardType.getPermissions());
        boolean doNotAskAgainSelected = mPermissionRequestHelper.hasUserSelectedToNeverAskAgain(mCardType.getPermissions());
        // Example: granted goes from false to true, so both fields update and refreshCard rebinds,
        // after which isVisible returns false; unchanged values cause no callback at all.
        if (mPermissionGranted != permissionGranted || doNotAskAgainSelected != mDoNotAskAgainSelected) {
            mPermissionGranted = permissionGranted;
            mDoNotAskAgainSelected = doNotAskAgainSelected;
            // The enum flag is set before refreshCard so the rebinding reads the matching
            // description and button text.
            mCardType.setDoNotAskAgainSelected(mDoNotAskAgainSelected);
            mCardUpdateCallback.refreshCard(this);
        }
    }
}
