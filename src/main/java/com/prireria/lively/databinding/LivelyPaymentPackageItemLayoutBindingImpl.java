/*
 * Binds a LivelyPackageInfo to the payment package item layout: setData stores the object and
 * marks it dirty, and executeBindings later copies its package name, duration and amount into
 * textView7, textView8 and textView9. The setters and executeBindings share the mDirtyFlags bit
 * mask, guarded by locking the binding; bit 0x1 means the data changed and bit 0x2 means a full
 * refresh. The constructor maps the views before calling invalidateAll, so the first pass fills
 * all three texts.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prireria.lively.R;

/**
 * The type Lively payment package item layout binding.
 */
public class LivelyPaymentPackageItemLayoutBindingImpl extends LivelyPaymentPackageItemLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only txtServices is found by id, and index 4 is the fifth slot of the array built in the
        // constructor; mapBindings fills slots 0 to 3 from the layout's binding tags.
        sViewsWithIds.put(R.id.txtServices, 4);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any pass
     * runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Instantiates a new Lively payment package item layout binding.
     *
     * @param bindingComponent the binding component
     * @param root the root
     */
    public LivelyPaymentPackageItemLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LivelyPaymentPackageItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags of the four views located by tag; txtServices was found by id,
        // so it is not touched.
        this.mainContainer.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        this.textView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 6 is the data variable, the same id that setData reports through
        // notifyPropertyChanged; any other id returns false, and an object of the wrong type fails
        // the cast with a ClassCastException.
        if (6 == variableId) {
            setData((com.prireria.lively.learnmore.LivelyPackageInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.prireria.lively.learnmore.LivelyPackageInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // If the constructor's 0x2 is still pending, the flags become 0x3; either bit falls
            // under the 0x3 mask in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock means a setData call made during this
            // pass sets a fresh bit, and the next pass picks it up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPackageDuration = null;
        com.prireria.lively.learnmore.LivelyPackageInfo data = mData;
        java.lang.String dataPackageName = null;
        java.lang.String dataPackageAmount = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With null data the three strings stay null, so each text view is given null.
                if (data != null) {
                    // read data.packageDuration
                    dataPackageDuration = data.getPackageDuration();
                    // read data.packageName
                    dataPackageName = data.getPackageName();
                    // read data.packageAmount
                    dataPackageAmount = data.getPackageAmount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, dataPackageName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, dataPackageDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView9, dataPackageAmount);
        }
    }
}
