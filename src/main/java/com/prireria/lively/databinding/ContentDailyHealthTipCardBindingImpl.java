/*
 * Binds the daily health tip card: a CardView root (slot 0), an inner LinearLayout (slot 1) and
 * the header layout included inside it (slot 2). The constructor maps the views, clears their
 * tags, registers the header as a contained binding and marks everything dirty. Each refresh
 * method acts on this object's flags and then forwards to the header, so the two stay in step. Bit
 * 0x1 records a header change and bit 0x2 a full invalidation.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prireria.lively.R;

/**
 * An implementation class for binding as found in
 * content_daily_health_tip_card.xml with the generated class
 * ContentDailyHealthTipCardBinding.
 */
public class ContentDailyHealthTipCardBindingImpl extends ContentDailyHealthTipCardBinding {
    /**
     * Three slots, the same count passed to mapBindings in the public constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView1;

    static {
        // The header include inside slot 1 is stored at slot 2, the index the private constructor
        // casts to the header binding.
        sIncludes.setIncludes(
                1,
                new String[] {"content_card_header_text_description"},
                new int[] {2},
                new int[] {R.layout.content_card_header_text_description});
    }

    public ContentDailyHealthTipCardBindingImpl(
            final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(
                bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ContentDailyHealthTipCardBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        // Local field count 1: only the header, as local field 0, is handled in onFieldChange.
        super(
                bindingComponent,
                root,
                1,
                (CardView) bindings[0],
                (ContentCardHeaderTextDescriptionBinding) bindings[2]);

        // Clears the tag that mapBindings used to place this view in the array.
        this.dailyHealthTipCard.setTag(null);
        setContainedBinding(this.dailyHealthTipCardCardHeader);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);

        // Stores this binding on the root view, so a later bind on that view finds it instead of
        // building another one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 alone; the header gets its own invalidateAll next, before a rebind is
            // requested.
            mDirtyFlags = 2L;
        }
        dailyHealthTipCardCardHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // This binding's own flags are clean, so the answer comes from the header.
        return dailyHealthTipCardCardHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // The header follows the same lifecycle owner as this binding.
        dailyHealthTipCardCardHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

        // Runs the header's pending bindings in this same pass, after the local flags are cleared.
        executeBindingsOn(dailyHealthTipCardCardHeader);
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDailyHealthTipCardCardHeader(
                        (ContentCardHeaderTextDescriptionBinding) object, fieldId);
        }

        return false;
    }

    private boolean onChangeDailyHealthTipCardCardHeader(
            final ContentCardHeaderTextDescriptionBinding object,
            final int fieldId) {
        // Only fieldId 0 counts: flags 0 become 1 and true is returned. Other ids return false
        // without touching the flags.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }
}
