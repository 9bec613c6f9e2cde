/*
 * Concrete binding for the tabs layout, with no variables, observed fields or binding expressions.
 * The constructor asks mapBindings for 10 slots: the CoordinatorLayout root in 0, a content
 * LinearLayout in 1, an optional bottom-line view in 2, and seven id-mapped views in 3 to 9. It
 * then clears the tags on slots 0 and 1, binds slot 2 if present and marks itself dirty. A rebind
 * does nothing but clear the single dirty flag.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prireria.lively.R;

public class ActivityTabsBindingImpl extends ActivityTabsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include table is given; slot 2 is still read below and bound on its own.
        sIncludes = null;
        // Slots 3 to 9 are filled by id lookup; slots 0 to 2 are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabs_toolbar, 3);
        sViewsWithIds.put(R.id.txtTitle, 4);
        sViewsWithIds.put(R.id.tabs_container_layout, 5);
        sViewsWithIds.put(R.id.tabs_viewpager, 6);
        sViewsWithIds.put(R.id.tabs_five_star_call_button, 7);
        sViewsWithIds.put(R.id.tabs_title_layout, 8);
        sViewsWithIds.put(R.id.imgMedsBadge, 9);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    /**
     * Null when slot 2 was not filled by mapBindings.
     */
    @Nullable
    private final com.prireria.lively.databinding.HeaderBottomLineLayoutBinding bottomLineLayout;

    // directly create the bindings to the views
    public ActivityTabsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: root, content layout, bottom-line view, plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observed fields, which matches onFieldChange always
        // returning false. The slot order given differs from the id table's order to follow the
        // parameter list.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        Object containedBindingView = bindings[2];
        // A view found in slot 2 is wrapped with HeaderBottomLineLayoutBinding.bind; a missing one
        // leaves the field null instead of failing.
        this.bottomLineLayout = containedBindingView != null ? com.prireria.lively.databinding.HeaderBottomLineLayoutBinding.bind((View) containedBindingView) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag (0x1) stands for all state; hasPendingBindings reports it until
                // executeBindings clears it.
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
        // Ignores the value and returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so a pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
