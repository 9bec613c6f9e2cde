/*
 * Binds the account confirmation screen: a root LinearLayout, a header view, a title TextView and
 * two included sub-layouts (a subdetail panel with two buttons and a loading panel). Construction
 * fills a five-slot array from the view tree, passes the typed entries to the superclass,
 * registers both included bindings as contained, then marks the whole binding dirty. All change
 * state lives in mDirtyFlags under the instance lock: 0x1 and 0x2 are set when an included binding
 * reports field 0 changed, and 0x4 is the full-refresh bit written by invalidateAll.
 * executeBindings takes and clears the flags, loads four string resources into the includes and
 * the title only when 0x4 is set, and then runs the includes' own pending work on every pass.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prireria.lively.R;

@SuppressWarnings("unchecked")
public class ActivityAccountConfirmationBindingImpl extends ActivityAccountConfirmationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the five binding slots; entry 0 records that the root (slot 0) hosts the two
        // included layouts, which land in slots 2 and 3 in the order of the name and layout
        // arrays.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"content_onboarding_subdetail", "content_loading"},
            new int[] {2, 3},
            new int[] {R.layout.content_onboarding_subdetail,
                R.layout.content_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        // The header is found by id and stored in slot 4; slot 1, the title text, is not in this
        // map and is located through its tag instead.
        sViewsWithIds.put(R.id.account_confirmation_layout_header, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAccountConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an Object[5]; the slot numbers used in the casts
        // below must match the ones set in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAccountConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the two included bindings, which onFieldChange tells apart as
        // local ids 0 and 1.
        super(bindingComponent, root, 2
            , (com.prireria.lively.databinding.ContentOnboardingSubdetailBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.prireria.lively.databinding.ContentLoadingBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Linking the includes as contained bindings ties them to this one, so their lifecycle
        // owner and rebinds follow the parent.
        setContainedBinding(this.accountConfirmationLayout);
        setContainedBinding(this.accountConfirmationLoadingLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on bound views are cleared once mapping has read them; the root's tag is then set
        // by setRootTag.
        this.mboundView0.setTag(null);
        this.onboardingTitleText.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the string resources are applied even if no change
        // is ever reported.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 or 0x2 bits are dropped; nothing is
                // lost because executeBindings runs both includes on every pass.
                mDirtyFlags = 0x4L;
        }
        // Cascades the refresh into both included bindings before asking for a rebind of this one.
        accountConfirmationLayout.invalidateAll();
        accountConfirmationLoadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; after that, a pending change in either
            // include also counts as pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (accountConfirmationLayout.hasPendingBindings()) {
            return true;
        }
        if (accountConfirmationLoadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so both arguments are ignored and true is returned for
        // any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to both includes so that any observation they do follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        accountConfirmationLayout.setLifecycleOwner(lifecycleOwner);
        accountConfirmationLoadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local id other than 0 or 1 falls through and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountConfirmationLayout((com.prireria.lively.databinding.ContentOnboardingSubdetailBinding) object, fieldId);
            case 1 :
                return onChangeAccountConfirmationLoadingLayout((com.prireria.lively.databinding.ContentLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountConfirmationLayout(com.prireria.lively.databinding.ContentOnboardingSubdetailBinding AccountConfirmationLayout, int fieldId) {
        // Only field id 0 from the subdetail include marks it dirty; any other field id returns
        // false and leaves the flags as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountConfirmationLoadingLayout(com.prireria.lively.databinding.ContentLoadingBinding AccountConfirmationLoadingLayout, int fieldId) {
        // Same rule as above for the loading include, but it sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means a change reported during this
            // pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountConfirmationLayoutButtonTextAndroidStringAccountConfirmationContinueButton = null;
        java.lang.String accountConfirmationLayoutSecondaryButtonTextAndroidStringAccountConfirmationEditButton = null;
        java.lang.String accountConfirmationLoadingLayoutTitleTextAndroidStringAccountConfirmationRetrievingAccount = null;
        java.lang.String onboardingTitleTextAndroidStringAccountConfirmationTitle = null;

        // Only the full-refresh bit reloads text; for example, flags 0x1 give 0x1 & 0x4 = 0, so
        // the strings are skipped but the includes still execute below.
        if ((dirtyFlags & 0x4L) != 0) {
                accountConfirmationLayoutButtonTextAndroidStringAccountConfirmationContinueButton = getRoot().getResources().getString(R.string.account_confirmation_continue_button);
                accountConfirmationLayoutSecondaryButtonTextAndroidStringAccountConfirmationEditButton = getRoot().getResources().getString(R.string.account_confirmation_edit_button);
                accountConfirmationLoadingLayoutTitleTextAndroidStringAccountConfirmationRetrievingAccount = getRoot().getResources().getString(R.string.account_confirmation_retrieving_account);
            onboardingTitleTextAndroidStringAccountConfirmationTitle = onboardingTitleText.getResources().getString(R.string.account_confirmation_title);
        }
        // Same test as above, so values are pushed only when they were just loaded and never as
        // the null defaults.
        if ((dirtyFlags & 0x4L) != 0) {
            this.accountConfirmationLayout.setButtonText(accountConfirmationLayoutButtonTextAndroidStringAccountConfirmationContinueButton);
            this.accountConfirmationLayout.setSecondaryButtonText(accountConfirmationLayoutSecondaryButtonTextAndroidStringAccountConfirmationEditButton);
            this.accountConfirmationLoadingLayout.setTitleText(accountConfirmationLoadingLayoutTitleTextAndroidStringAccountConfirmationRetrievingAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingTitleText, onboardingTitleTextAndroidStringAccountConfirmationTitle);
        }
        // Runs unconditionally, so the includes apply their own pending bindings even when this
        // binding had no dirty bits.
        executeBindingsOn(accountConfirmationLayout);
        executeBindingsOn(accountConfirmationLoadingLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountConfirmationLayout
        flag 1 (0x2L): accountConfirmationLoadingLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
