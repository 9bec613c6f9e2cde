/*
 * Binds a coordinator-layout screen holding two included icon-header-description cards, a toolbar,
 * tabs, two buttons, a text field, an overlay and a floating action button. The static tables tell
 * mapBindings where each view lands in a 14-slot array. The private constructor casts those slots
 * into the superclass fields and adopts both cards as contained bindings. The screen has no
 * expressions of its own: a change notice from either card only sets a dirty bit, and
 * executeBindings clears the bits and then runs each card's own pending bindings. Every read or
 * write of mDirtyFlags is guarded by synchronizing on this binding.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentAppButtonTestCallDemoBindingImpl extends FragmentAppButtonTestCallDemoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots cover the root at 0, the two id-less LinearLayouts at 1 and 2, the card
        // includes at 3 and 4, and the id-mapped views at 5 to 13; the count must match the 14
        // passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The include found inside the view at slot 1 is stored in slot 3, and the one inside slot
        // 2 goes to slot 4; both use the same card layout.
        sIncludes.setIncludes(1, 
            new String[] {"content_home_card_icon_header_description"},
            new int[] {3},
            new int[] {com.prireria.lively.R.layout.content_home_card_icon_header_description});
        sIncludes.setIncludes(2, 
            new String[] {"content_home_card_icon_header_description"},
            new int[] {4},
            new int[] {com.prireria.lively.R.layout.content_home_card_icon_header_description});
        // Maps each view id to a fixed slot, so for example bindings[8] is always the view with id
        // demo_button_1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prireria.lively.R.id.tabs_toolbar, 5);
        sViewsWithIds.put(com.prireria.lively.R.id.toolbar_title, 6);
        sViewsWithIds.put(com.prireria.lively.R.id.tabs_container_layout, 7);
        sViewsWithIds.put(com.prireria.lively.R.id.demo_button_1, 8);
        sViewsWithIds.put(com.prireria.lively.R.id.demo_button_2, 9);
        sViewsWithIds.put(com.prireria.lively.R.id.tabs_title_layout, 10);
        sViewsWithIds.put(com.prireria.lively.R.id.overlay, 11);
        sViewsWithIds.put(com.prireria.lively.R.id.edittext, 12);
        sViewsWithIds.put(com.prireria.lively.R.id.tabs_five_star_call_button, 13);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentAppButtonTestCallDemoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns the filled slot array that the
        // private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAppButtonTestCallDemoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, the two card bindings that onFieldChange
        // numbers 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (com.prireria.lively.databinding.ContentHomeCardIconHeaderDescriptionBinding) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (com.prireria.lively.databinding.ContentHomeCardIconHeaderDescriptionBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Marks each card as contained in this binding, so their rebinds go through this one.
        setContainedBinding(this.deviceCard);
        setContainedBinding(this.healthSafetyPlan);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clearing the tags on the id-less views removes the markers mapBindings used to find
        // them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first bind and replaces the all-ones starting value of mDirtyFlags with
        // 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; the card bits 0x1 and 0x2 stay clear because the
                // cards are invalidated directly on the next two lines.
                mDirtyFlags = 0x4L;
        }
        healthSafetyPlan.invalidateAll();
        deviceCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (healthSafetyPlan.hasPendingBindings()) {
            return true;
        }
        if (deviceCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        healthSafetyPlan.setLifecycleOwner(lifecycleOwner);
        deviceCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceCard((com.prireria.lively.databinding.ContentHomeCardIconHeaderDescriptionBinding) object, fieldId);
            case 1 :
                return onChangeHealthSafetyPlan((com.prireria.lively.databinding.ContentHomeCardIconHeaderDescriptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceCard(com.prireria.lively.databinding.ContentHomeCardIconHeaderDescriptionBinding ContentHomeCardIconHeaderDeviceCard, int fieldId) {
        // Only field id 0 marks the card dirty; a notice with field id 5, for example, returns
        // false and leaves mDirtyFlags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHealthSafetyPlan(com.prireria.lively.databinding.ContentHomeCardIconHeaderDescriptionBinding ContentHomeCardIconHeaderHealthSafetyPlan, int fieldId) {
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
        // Clears every bit without reading it first, since no expression of this screen depends on
        // which bit was set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Each card then applies its own pending bindings, health-safety plan first and device
        // card second.
        executeBindingsOn(healthSafetyPlan);
        executeBindingsOn(deviceCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceCard
        flag 1 (0x2L): healthSafetyPlan
        flag 2 (0x4L): null
    flag mapping end*/
}
