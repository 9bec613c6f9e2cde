/*
 * Fills the MedsDualPaneLayoutBinding fields from an inflated view tree; the layout has no
 * variables or expressions, so the only work is locating views. mapBindings fills a ten-slot
 * array, with the root ConstraintLayout at index 0 and the nine views that carry an id at the
 * indices in the static map. The constructor then passes them to the base class in its parameter
 * order. The dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings still runs,
 * but a pass only clears the flag.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.prireria.lively.R;

/**
 * The type Meds dual pane layout binding.
 */
public class MedsDualPaneLayoutBindingImpl extends MedsDualPaneLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index is a slot in the ten-element array built in the constructor; index 0 holds
        // the root, so the ids start at 1.
        sViewsWithIds.put(R.id.viewPagerIntro, 1);
        sViewsWithIds.put(R.id.tabIndicator, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.viewPagerPane2, 4);
        sViewsWithIds.put(R.id.footerLayout, 5);
        sViewsWithIds.put(R.id.btnBack, 6);
        sViewsWithIds.put(R.id.btnNext, 7);
        sViewsWithIds.put(R.id.guideline3, 8);
        sViewsWithIds.put(R.id.fabClose, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    /**
     * Instantiates a new Meds dual pane layout binding.
     *
     * @param bindingComponent the binding component
     * @param root the root
     */
    public MedsDualPaneLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MedsDualPaneLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array order and parameter order differ: btnBack, the first parameter, comes from
        // bindings[6], and viewPagerIntro comes from bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag once the root has been located.
        this.mboundView0.setTag(null);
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
        // No variable is declared, so the id is never checked and true is returned for every id.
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
            // Clearing the flag is the whole pass; after it, hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
}
