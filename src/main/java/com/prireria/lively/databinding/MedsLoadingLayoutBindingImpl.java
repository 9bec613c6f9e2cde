/*
 * Fills the MedsLoadingLayoutBinding fields from an inflated view tree: mapBindings builds a
 * four-slot array with the root LinearLayout at index 0 and btnClose, the progress view and the
 * title at indices 1 to 3. The layout declares no variables, so the dirty-flag cycle only sets 0x1
 * in invalidateAll and clears it in executeBindings.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prireria.lively.R;

/**
 * The type Meds loading layout binding.
 */
public class MedsLoadingLayoutBindingImpl extends MedsLoadingLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.loading_progress_bar, 2);
        sViewsWithIds.put(R.id.loading_title_text, 3);
    }

    private long mDirtyFlags = -1L;

    /**
     * Instantiates a new Meds loading layout binding.
     *
     * @param bindingComponent the binding component
     * @param root the root
     */
    public MedsLoadingLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MedsLoadingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at bindings[0] becomes loadingLayout, the second parameter, so array index and
        // argument position differ.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Only the root was located by tag, so only its tag is cleared; the other three views were
        // found by id.
        this.loadingLayout.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, since there is no variable to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
