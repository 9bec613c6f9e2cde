/*
 * Binds the fall-detection help screen: a root LinearLayout with an included toolbar, and a second
 * LinearLayout with included description-image and card-action layouts, plus a CardView found by
 * id. The constructor maps the inflated views into a six-slot array, hands three of them to the
 * superclass and registers the three included bindings as children. All change tracking lives in
 * mDirtyFlags, guarded by synchronized(this). The back-arrow setter and the child-change callbacks
 * set bits in it. executeBindings takes and clears them, pushes the back-arrow value into the
 * toolbar when needed, then runs each child's own pending bindings.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityFallDetectionHelpBindingImpl extends ActivityFallDetectionHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots cover every mapped view: 0 and 1 are the two LinearLayouts, 2 to 4 the
        // included layouts, and 5 the CardView added below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 0 includes the toolbar layout, whose binding lands at index 2; slot 1 includes two
        // card layouts whose bindings land at indices 3 and 4, in that order.
        sIncludes.setIncludes(0, 
            new String[] {"app_toolbar"},
            new int[] {2},
            new int[] {com.prireria.lively.R.layout.app_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"content_large_card_description_image", "content_large_card_actions"},
            new int[] {3, 4},
            new int[] {com.prireria.lively.R.layout.content_large_card_description_image,
                com.prireria.lively.R.layout.content_large_card_actions});
        sViewsWithIds = new SparseIntArray();
        // The CardView comes from an id lookup rather than an include and is stored at index 5.
        sViewsWithIds.put(com.prireria.lively.R.id.urgent_response_card_actions, 5);
    }
    // views
    @NonNull
    private final AppToolbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final LinearLayout mboundView1;

    public ActivityFallDetectionHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFallDetectionHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.prireria.lively.databinding.ContentLargeCardActionsBinding) bindings[4]
            , (com.prireria.lively.databinding.ContentLargeCardDescriptionImageBinding) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[5]
            );
        this.mboundView0 = (AppToolbarBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.stepCountScreenActions);
        setContainedBinding(this.stepCountScreenDescriptionHeader);
        this.setRootTag(root);
        // Replaces the all-ones initial flags with the single full-refresh bit 0x8 and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending bits are replaced by 0x8, which executeBindings
                // treats as a change to every value.
                mDirtyFlags = 0x8L;
        }
        mboundView0.invalidateAll();
        stepCountScreenDescriptionHeader.invalidateAll();
        stepCountScreenActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are clean, so pending work can only come from an included binding; the first
        // child that reports true ends the check.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (stepCountScreenDescriptionHeader.hasPendingBindings()) {
            return true;
        }
        if (stepCountScreenActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is recognised; a non-Boolean value throws ClassCastException at the
        // cast, and any other id returns false without touching state.
        if (2 == variableId) {
            setBackArrowEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackArrowEnabled(@Nullable java.lang.Boolean BackArrowEnabled) {
        this.mBackArrowEnabled = BackArrowEnabled;
        synchronized(this) {
            // Bit 0x4 marks the back-arrow value as changed; notifyPropertyChanged uses the same
            // id 2 that setVariable accepts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        stepCountScreenDescriptionHeader.setLifecycleOwner(lifecycleOwner);
        stepCountScreenActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the card-actions binding and 1 the description header, matching the
        // 0x1 and 0x2 bits; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStepCountScreenActions((com.prireria.lively.databinding.ContentLargeCardActionsBinding) object, fieldId);
            case 1 :
                return onChangeStepCountScreenDescriptionHeader((com.prireria.lively.databinding.ContentLargeCardDescriptionImageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStepCountScreenActions(com.prireria.lively.databinding.ContentLargeCardActionsBinding StepCountScreenActions, int fieldId) {
        // Only field id 0 from the child sets bit 0x1; other field ids return false and leave this
        // binding clean.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStepCountScreenDescriptionHeader(com.prireria.lively.databinding.ContentLargeCardDescriptionImageBinding StepCountScreenDescriptionHeader, int fieldId) {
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
        // Flags are read and cleared under the lock, so a setter running at the same time lands
        // its bit in the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean backArrowEnabled = mBackArrowEnabled;
        // Mask 0xc is 0x4 | 0x8: after setBackArrowEnabled (0x4 & 0xc = 4) or invalidateAll (0x8)
        // the toolbar is updated, but when only a child changed (0x1 & 0xc = 0) it is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setBackArrow(backArrowEnabled);
        }
        // Children are executed on every pass, whatever bits were set here.
        executeBindingsOn(mboundView0);
        executeBindingsOn(stepCountScreenDescriptionHeader);
        executeBindingsOn(stepCountScreenActions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stepCountScreenActions
        flag 1 (0x2L): stepCountScreenDescriptionHeader
        flag 2 (0x4L): backArrowEnabled
        flag 3 (0x8L): null
    flag mapping end*/
}
