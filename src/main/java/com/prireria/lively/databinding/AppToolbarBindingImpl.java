/*
 * Wraps app_toolbar, whose Toolbar is itself the root and holds the toolbar_title TextView, and
 * carries the nullable Boolean variable backArrow. The constructor maps the toolbar to slot 0 and
 * the title to slot 1 and passes both to the parent class. setVariable routes BR.backArrow to
 * setBackArrow, which stores the value, sets flag 0x1L, notifies observers and requests a rebind.
 * invalidateAll sets flag 0x2L instead, and executeBindings clears both flags.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import com.prireria.lively.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class AppToolbarBindingImpl extends AppToolbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prireria.lively.R.id.toolbar_title, 1);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public AppToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the toolbar root at 0 and toolbar_title at 1, as mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AppToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The toolbar is the root, so its layout tag is cleared through the public field; there is
        // no separate root reference.
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2L is the full-rebind flag; assigning it drops any pending 0x1L, which a
                // full rebind covers anyway.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any other id returns false. A non-Boolean value for backArrow throws ClassCastException
        // at the cast, while null is accepted.
        if (BR.backArrow == variableId) {
            setBackArrow((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBackArrow(@Nullable java.lang.Boolean BackArrow) {
        this.mBackArrow = BackArrow;
        synchronized(this) {
            // ORs in flag 0x1L so a pending full rebind is kept; for example, 0x2L becomes 0x3L if
            // this runs before the first binding pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of backArrow are told first; then super.requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.backArrow);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Both flags are read and cleared together under the lock that setBackArrow and
        // invalidateAll also take.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean backArrow = mBackArrow;
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backArrow
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
