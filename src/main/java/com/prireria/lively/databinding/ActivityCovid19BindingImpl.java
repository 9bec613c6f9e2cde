/*
 * Maps the inflated activity_covid19 views into the typed fields and, on the first pass, sets up
 * the included loading overlay. The public constructor walks the view tree once with mapBindings,
 * filling a five-slot array, and the private constructor unpacks that array. A dirty-flag word,
 * guarded by synchronizing on this, records pending work. invalidateAll sets the INITIALIZED bit.
 * executeBindings consumes that bit to show the progress bar and the loading title, then lets the
 * include flush its own bindings.
 */
package com.prireria.lively.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.BR;
import com.prireria.lively.R;

public class ActivityCovid19BindingImpl extends ActivityCovid19Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 5 must match the array size passed to mapBindings. The content_loading include
        // sits under root slot 0 and is stored at index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"content_loading"},
            new int[] {3},
            new int[] {R.layout.content_loading});
        // Views with ids but no expressions are placed by id: the title toolbar goes to slot 2 and
        // the WebView to slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.covid19_title, 2);
        sViewsWithIds.put(R.id.covid19_webview, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityCovid19BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCovid19BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observer slot 0 for the included loading binding, which onFieldChange
        // handles. Slot 2 holds a plain View, so it is wrapped with
        // ToolbarCenterTitleBinding.bind, and the toolbar binding is null if mapping found no view
        // there.
        super(bindingComponent, root, 1
            , (com.prireria.lively.databinding.ContentLoadingBinding) bindings[3]
            , (bindings[2] != null) ? com.prireria.lively.databinding.ToolbarCenterTitleBinding.bind((android.view.View) bindings[2]) : null
            , (android.webkit.WebView) bindings[4]
            );
        // Registers the include as a child binding so that it is rebound through this one.
        setContainedBinding(this.covid19Loading);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags on the bound views drops the markers used during mapping; setRootTag
        // then stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass so that the overlay's initial values get
        // applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // This is an assignment, not an OR, so any other pending bits are replaced by
                    // INITIALIZED (0x2) alone.
                    mDirtyFlags = 0x2L;
        }
        covid19Loading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here as well.
        if (covid19Loading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the include observes the same lifecycle.
        covid19Loading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCovid19Loading((com.prireria.lively.databinding.ContentLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCovid19Loading(com.prireria.lively.databinding.ContentLoadingBinding CovidLoading, int fieldId) {
        // Only a whole-object change (BR._all) of the include sets flag 0x1; any other field id is
        // reported as not handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits for the next pass. For example, right after invalidateAll the copy is 0x2 and
        // the overlay values are applied; a later pass with only 0x1 set skips that block.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.covid19Loading.setProgressBarVisibility(android.view.View.VISIBLE);
            this.covid19Loading.setTitleText(getRoot().getResources().getString(R.string.covid19_loading_title));
        }
        // Runs whatever the flags are, so the include's pending changes are flushed on every pass.
        executeBindingsOn(covid19Loading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): covid19Loading
        flag 1 (0x2L): INITIALIZED
    flag mapping end*/
}
