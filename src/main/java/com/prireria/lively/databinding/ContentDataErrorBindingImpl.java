/*
 * Concrete binding for content_data_error that holds no variables or observable fields, so its
 * bind pass only clears a dirty flag. The static table maps the instructions and retry button ids
 * to slots 2 and 3 of the bindings array; slot 0 is the root layout and slot 1 an optional nested
 * HeaderBottomLineLayoutBinding. The constructor resolves those slots, tags the root and calls
 * invalidateAll, which marks bit 0x1 dirty and requests a rebind that executeBindings later
 * clears.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class ContentDataErrorBindingImpl extends ContentDataErrorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_error_instructions, 2);
        sViewsWithIds.put(R.id.data_error_retry_button, 3);
    }
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final com.prireria.lively.databinding.HeaderBottomLineLayoutBinding mboundView01;

    public ContentDataErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into an array of 4 slots, one for each view index read
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentDataErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[3]
            );
        this.dataErrorLayout.setTag(null);
        Object view01 = bindings[1];
        // Slot 1 may be empty in the inflated view, so the nested header binding is built only
        // when a view was found there and stays null otherwise.
        this.mboundView01 = (view01 != null) ? com.prireria.lively.databinding.HeaderBottomLineLayoutBinding.bind((View) view01) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the same lock that hasPendingBindings uses makes it report
        // false once this pass has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
