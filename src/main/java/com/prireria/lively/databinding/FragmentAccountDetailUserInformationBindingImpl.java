/*
 * Concrete binding for fragment_account_detail_user_information. It maps the inflated tree into a
 * 16-slot array, wraps each included section in its own binding and passes everything to the
 * abstract parent's constructor. The layout has no variables or expressions, so the dirty-flag
 * cycle only records that a rebind is pending. invalidateAll sets the flag, requestRebind
 * schedules executeBindings, and executeBindings just clears it.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prireria.lively.R;

public class FragmentAccountDetailUserInformationBindingImpl extends FragmentAccountDetailUserInformationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array; for example, accountDetailContainer goes
        // to slot 13, which the constructor casts to NestedScrollView. Slots 0 and 1 are not
        // listed here; mapBindings fills them from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.accountDetailUserInfo, 2);
        sViewsWithIds.put(R.id.accountDetailStatement, 3);
        sViewsWithIds.put(R.id.accountDetailPackages, 4);
        sViewsWithIds.put(R.id.accountDetailFriend, 5);
        sViewsWithIds.put(R.id.accountDetailLegalUpdate, 6);
        sViewsWithIds.put(R.id.accountSignInCardContainer, 7);
        sViewsWithIds.put(R.id.accountLoginInfoContainer, 8);
        sViewsWithIds.put(R.id.accountHelloIcon, 9);
        sViewsWithIds.put(R.id.account_login_title, 10);
        sViewsWithIds.put(R.id.account_login_dec, 11);
        sViewsWithIds.put(R.id.accountDetailSignInButton, 12);
        sViewsWithIds.put(R.id.accountDetailContainer, 13);
        sViewsWithIds.put(R.id.accountLogoutContainer, 14);
        sViewsWithIds.put(R.id.accountLogoutButton, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentAccountDetailUserInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size, one more than the highest index, 15, used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAccountDetailUserInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included section becomes a binding only when its slot is non-null; otherwise null
        // is passed for that field.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (bindings[5] != null) ? FragmentAccountDetailFriendBinding.bind((android.view.View) bindings[5]) : null
            , (bindings[6] != null) ? FragmentAccountDetailLegalBinding.bind((android.view.View) bindings[6]) : null
            , (bindings[4] != null) ? FragmentAccountDetailPackagesBinding.bind((android.view.View) bindings[4]) : null
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (bindings[3] != null) ? FragmentAccountDetailStatementBinding.bind((android.view.View) bindings[3]) : null
            , (bindings[2] != null) ? FragmentAccountDetailUserBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so it can later be found from that view.
        setRootTag(root);
        // Marks a rebind as pending, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized because hasPendingBindings and executeBindings read and write mDirtyFlags
        // under the same lock.
        synchronized(this) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id without storing the value, since this class has no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind, since no expressions need to be re-evaluated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
