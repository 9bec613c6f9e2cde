package com.prireria.lively.callsupporttoolbar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeExperiencePlatformHelper;
import com.prireria.lively.remote.sip.ISipCallObserver;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.utilities.AccessibilityHelper;
import com.prireria.lively.utilities.CallSupportOnClickListener;
import com.prireria.lively.utilities.LayoutUtil;
import com.prireria.lively.utilities.LivelyAlertDialog;
import com.prireria.lively.utilities.TelephonyUtil;
import com.prireria.lively.utilities.UiUtil;

/**
 * CallSupportToolbar combines a Toolbar and a support button.
 */

public class CallSupportToolbar extends Toolbar implements ISipCallObserver {
    private final MenuItem mSupportMenuItem;
    private final MenuItem mCallTimeMenuItem;
    private final Context mContext;
    private final String mDialogMessageText;
    private final String mCancelText;
    private final String mCallSupportText;
    private final Drawable mCallSupportBackground;
    private boolean mHideLogoAddClose = false;
    private boolean mEnableBackButton = false;
    /**
     * Replaced in the constructor by the screenName attribute, which is null when the layout does
     * not set it.
     */
    private String screenName = "";

    public CallSupportToolbar(Context context) {
        this(context, null);
    }

    public CallSupportToolbar(Context context, AttributeSet attrs) {
        // Falls back to the AppCompat toolbarStyle attribute so the themed default toolbar styling
        // applies.
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public CallSupportToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Kept for the dialog builder and the support call, which both need this view's context.
        mContext = context;
        Resources resources = getResources();
        mDialogMessageText = resources.getString(R.string.call_support_toolbar_alert_dialog_message);
        mCancelText = resources.getString(R.string.cancel);
        mCallSupportText = resources.getString(R.string.call_support);

        //Read in any attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CallSupportToolbar);

        // Get the Gradient Background attribute to control color of overflow menu
        boolean isGradientBackground = typedArray.getBoolean(R.styleable.CallSupportToolbar_isGradientBackground, false);
        // The click listener reads this field when clicked, so a later setScreenName() still
        // affects the analytics event.
        screenName = typedArray.getString(R.styleable.CallSupportToolbar_screenName);

        // Get isParentFullScreenActivity attribute to determine paddingTop
        boolean isParentFullScreenActivity = typedArray.getBoolean(R.styleable.CallSupportToolbar_isParentFullScreenActivity, true);

        // Clean up the typedArray
        typedArray.recycle();

        // Inflate the menu
        inflateMenu((isGradientBackground) ? R.menu.menu_support_white : R.menu.menu_support_black);

        // Determine padding of top of toolbar
        int paddingTop = isParentFullScreenActivity ? LayoutUtil.getStatusBarHeight(context) : 0;
        // Left, right and bottom padding are forced to zero. This overrides any padding set in
        // XML.
        setPadding(0, paddingTop, 0, 0);

        //Color the menu text
        setTitleTextColor(ContextCompat.getColor(context, R.color.primary_text_dark));

        //Set elevation
        setElevation(resources.getDimension(R.dimen.toolbar_elevation));

        //Save the background, for easy restoring
        mCallSupportBackground = getBackground();

        //Store the various menu items so it's easier to use them later.
        Menu menu = getMenu();
        // Both menu resources must define these ids. Otherwise findItem returns null and the
        // listener setup below throws.
        mSupportMenuItem = menu.findItem(R.id.action_view_support);
        // This is the call button inside the support item's action view, not a direct child of the
        // toolbar.
        TextView supportToolbarCallButton = findViewById(R.id.support_toolbar_call_button);

        // Set accessibility attributes on Call Button.
        AccessibilityHelper.setAccessibilityAttributes(supportToolbarCallButton, Button.class.getName(),
                AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);

        mCallTimeMenuItem = menu.findItem(R.id.action_view_call_timer);

        // The support item must have an action view layout, or getActionView() returns null.
        mSupportMenuItem.getActionView().setOnClickListener(view -> {
            AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.callSupportInteraction(screenName));
            showCallSupportDialog();
        });
    }

    //Custom funtionality:

    /**
     * Call this method if you would like to hide the logo and make close functional.
     */
    public void enableClose(boolean isClose) {
        // Read only when the view is attached. Set this before attaching, because later changes
        // apply only on the next attach.
        mHideLogoAddClose = isClose;
    }

    /**
     * Call this method if you would like a back button present on the toolbar.
     */
    public void enableBackButton(boolean isClose) {
        // Ignored while enableClose(true) is in effect, because the close icon takes precedence.
        mEnableBackButton = isClose;
    }

    //View methods

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so the navigation icon, title, menu visibility and background are
        // reapplied each time.
        showCallSupportView();
    }

    //Private methods

    private void showCallSupportView() {
        UiUtil.runOnUiThread(
                () -> {
                    //Only set the navigation icon if it is desired
                    if (mHideLogoAddClose) {
                        // Close wins over back when both are enabled. With neither enabled, the
                        // existing navigation icon is left untouched.
                        setNavigationIcon(R.drawable.ic_close);
                        setNavigationContentDescription(R.string.close);
                    } else if (mEnableBackButton) {
                        setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
                        setNavigationContentDescription(getResources().getString(R.string.call_support_back_button_content_description));
                    }

                    //Remove the title text
                    setTitle(null);
                    //Show the relevant menu items.
                    mSupportMenuItem.setVisible(true);
                    // The call timer item is always hidden here. Only the support item is shown.
                    mCallTimeMenuItem.setVisible(false);
                    //Restore the stored background
                    setBackground(mCallSupportBackground);
                });
    }

    /**
     * Shows a dialog asking users if they would like to call support.
     */
    private void showCallSupportDialog() {

        // The dialog cannot be cancelled, so the user must choose one of the two buttons to close
        // it.
        LivelyAlertDialog.createDefaultThemedAlertDialog(mContext).setMessage(mDialogMessageText).setCancelable(false) // prevent use of physical back button while showing
                .setNegativeButton(mCancelText,
                        (dialogInterface, i) -> {
                            // Analytics labels are fixed English strings, independent of the
                            // localized button text.
                            AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.callSupportPopUpButtonInteraction("Cancel"));
                            dialogInterface.dismiss();
                        })
                .setPositiveButton(mCallSupportText, new CallSupportOnClickListener(mContext) {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        trace();
                        // The outer mContext is named explicitly, because inside the anonymous
                        // listener "this" is the listener.
                        TelephonyUtil.callCustomerSupport(CallSupportToolbar.this.mContext);
                        Analytics.trackEvent(Category.UserFlow, Action.CalledSupportFromToolbar);
                        dialog.dismiss();
                        // Sent only after the call has started and the dialog has been dismissed.
                        AdobeExperiencePlatformHelper.sendEvent(AdobeExperiencePlatformHelper.callSupportPopUpButtonInteraction("Call Support"));
                    }
                })
                .create().show();
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
