/*
 * Binds a loading layout (a LinearLayout with a circular progress view and a title TextView) to
 * three variables: the progress view's visibility, the title text and the title's visibility. Each
 * setter stores its value, ORs in its own dirty bit and requests a rebind. executeBindings later
 * snapshots the bits and applies only the changed values to the views. invalidateAll sets bit 0x8,
 * which every apply check also tests, so the first pass after construction pushes all three
 * values.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import com.prireria.lively.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ContentLoadingBindingImpl extends ContentLoadingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Neither includes nor id lookups are used. mapBindings places the three views by the
        // binding tags they carry in the layout.
        sViewsWithIds = null;
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ContentLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags were only needed for mapBindings to put each view in its slot, so they are
        // cleared once the views are held.
        this.loadingLayout.setTag(null);
        this.loadingProgressBar.setTag(null);
        this.loadingTitleText.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is set only here. Because it is part of every mask in executeBindings, the
                // next pass applies all three values.
                mDirtyFlags = 0x8L;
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
        // The BR id selects the setter. An unknown id leaves variableSet false, which tells the
        // caller this binding has no such variable.
        if (BR.progressBarVisibility == variableId) {
            setProgressBarVisibility((java.lang.Integer) variable);
        }
        else if (BR.titleText == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (BR.titleTextVisibility == variableId) {
            setTitleTextVisibility((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProgressBarVisibility(int ProgressBarVisibility) {
        this.mProgressBarVisibility = ProgressBarVisibility;
        synchronized(this) {
            // Bit 0x1 marks only the progress visibility. OR keeps bits set by other setters since
            // the last pass.
            mDirtyFlags |= 0x1L;
        }
        // Informs property-change listeners of this binding, then requestRebind schedules the pass
        // that applies the value.
        notifyPropertyChanged(BR.progressBarVisibility);
        super.requestRebind();
    }
    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            // Bit 0x2 marks the title text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }
    public void setTitleTextVisibility(int TitleTextVisibility) {
        this.mTitleTextVisibility = TitleTextVisibility;
        synchronized(this) {
            // Bit 0x4 marks the title visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleTextVisibility);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter that runs during the pass
        // sets its bit again and gets a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int progressBarVisibility = mProgressBarVisibility;
        java.lang.String titleText = mTitleText;
        int titleTextVisibility = mTitleTextVisibility;
        // 0x9 is the progress bit 0x1 plus the invalidate bit 0x8. Example: after only
        // setTitleText the snapshot is 0x2. Then 0x2 & 0x9 = 0 and 0x2 & 0xc = 0 fail, and only
        // the text is set.
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            this.loadingProgressBar.setVisibility(progressBarVisibility);
        }
        // 0xa is the title-text bit 0x2 plus 0x8. TextViewBindingAdapter.setText leaves the view
        // alone when the text is unchanged.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loadingTitleText, titleText);
        }
        // 0xc is the title-visibility bit 0x4 plus 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.loadingTitleText.setVisibility(titleTextVisibility);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBarVisibility
        flag 1 (0x2L): titleText
        flag 2 (0x4L): titleTextVisibility
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
