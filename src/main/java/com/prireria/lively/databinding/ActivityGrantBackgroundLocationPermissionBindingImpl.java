/*
 * Fills in the background-location permission screen: four text views receive HTML-formatted
 * string resources, and the toolbar, image, title and allow button are located by id for the base
 * class. There are no variables and no observed fields. The only state is a single dirty bit, set
 * by invalidateAll and consumed by executeBindings. As a result the texts are set on the first
 * pass after construction and again only after another invalidateAll.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class ActivityGrantBackgroundLocationPermissionBindingImpl extends ActivityGrantBackgroundLocationPermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so only tagged views and the ids below are mapped.
        sIncludes = null;
        // Ids take indices 5 to 8, after the bound views 0 to 4, which gives the nine slots
        // requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.onboarding_centered_image, 6);
        sViewsWithIds.put(R.id.onboarding_title_text, 7);
        sViewsWithIds.put(R.id.btnAllow, 8);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityGrantBackgroundLocationPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityGrantBackgroundLocationPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding observes nothing, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (com.prireria.lively.callsupporttoolbar.CallSupportToolbar) bindings[5]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Each bound text view's tag is cleared once the view has been captured.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.onboardingLayout.setTag(null);
        this.setRootTag(root);
        // Replaces the all-ones initial flags with bit 0x1 and schedules the first bind.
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
            // There are no included bindings, so only this object's own flags decide.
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
        // Nothing is observed, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear happen under the lock, so an invalidateAll arriving meanwhile is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only bit and only invalidateAll sets it, so the texts are rebuilt on full
        // refreshes alone.
        if ((dirtyFlags & 0x1L) != 0) {
            // Each string is read through the view's own Resources, so the current configuration's
            // locale applies, and Html.fromHtml turns its markup into styled text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, android.text.Html.fromHtml(this.mboundView1.getResources().getString(R.string.grant_location1), android.text.Html.FROM_HTML_MODE_LEGACY));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, android.text.Html.fromHtml(this.mboundView2.getResources().getString(R.string.grant_location2), android.text.Html.FROM_HTML_MODE_LEGACY));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, android.text.Html.fromHtml(this.mboundView3.getResources().getString(R.string.grant_location3), android.text.Html.FROM_HTML_MODE_LEGACY));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, android.text.Html.fromHtml(this.mboundView4.getResources().getString(R.string.grant_location5), android.text.Html.FROM_HTML_MODE_LEGACY));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
