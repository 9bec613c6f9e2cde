/*
 * Concrete binding for the sign-in screen that only wires views: it has no variables, observes no
 * fields, and its binding pass does nothing except clear flags. The constructor maps 21 slots from
 * the view tree, passes 19 typed views to the superclass in its fixed order, and wraps slot 2 with
 * HeaderBottomLineLayoutBinding when that view exists. invalidateAll sets one dirty bit, and
 * hasPendingBindings reports it until executeBindings clears it.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prireria.lively.R;

@SuppressWarnings("unchecked")
public class ActivityAccountSignInBindingImpl extends ActivityAccountSignInBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no include table, the view in slot 2 is not bound as an include while mapping; it
        // is wrapped by hand in the constructor.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 20 are found by id; slots 0 to 2 (root, app bar, header view) are not in this
        // map and are reached through their tags.
        sViewsWithIds.put(R.id.accountToolbar, 3);
        sViewsWithIds.put(R.id.account_login_title, 4);
        sViewsWithIds.put(R.id.account_login_asterisk, 5);
        sViewsWithIds.put(R.id.account_login_required, 6);
        sViewsWithIds.put(R.id.accountLoginUsernameContainer, 7);
        sViewsWithIds.put(R.id.account_login_email_address, 8);
        sViewsWithIds.put(R.id.account_login_email_address_required, 9);
        sViewsWithIds.put(R.id.account_login_email_address_input, 10);
        sViewsWithIds.put(R.id.accountLoginEmailAddressError, 11);
        sViewsWithIds.put(R.id.accountLoginPasswordContainer, 12);
        sViewsWithIds.put(R.id.accountPasswordToggleDisplay, 13);
        sViewsWithIds.put(R.id.accountLoginPassword, 14);
        sViewsWithIds.put(R.id.accountLoginPasswordAddressRequired, 15);
        sViewsWithIds.put(R.id.accountLoginPasswordInput, 16);
        sViewsWithIds.put(R.id.accountLoginPasswordError, 17);
        sViewsWithIds.put(R.id.accountPasswordUseBiometrics, 18);
        sViewsWithIds.put(R.id.account_login_forgot_password, 19);
        sViewsWithIds.put(R.id.accountLoginButton, 20);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @Nullable
    private final com.prireria.lively.databinding.HeaderBottomLineLayoutBinding mboundView1;

    public ActivityAccountSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 21 must cover the highest slot number used, which is 20 for the login
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityAccountSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which handles no ids.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.Switch) bindings[13]
            , (android.widget.Switch) bindings[18]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            );
        // The app bar sits in slot 1, one of the tag-located views, so its tag is cleared after
        // mapping.
        this.appBarToolbar.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // When slot 2 is empty the header binding stays null, which is why this field is marked
        // Nullable, unlike the root.
        this.mboundView1 = (bindings[2] != null) ? com.prireria.lively.databinding.HeaderBottomLineLayoutBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is all the state there is, since no variables or fields feed this
                // binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There are no contained bindings, so only this binding's own flags count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change is ignored and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset but nothing is applied; after invalidateAll sets 0x1,
            // one pass returns it to 0 and hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
