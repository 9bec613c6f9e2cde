/*
 * Wraps activity_web_view, a RelativeLayout root that includes content_data_error and
 * content_loading and holds the views with ids web_view and web_view_layout. The constructor maps
 * these into five slots, passes them to the parent class and attaches both included bindings as
 * contained children. Each entry point fans out to the children: invalidateAll and
 * setLifecycleOwner forward to both, hasPendingBindings asks both, and executeBindings runs both
 * after clearing this binding's own flags. onFieldChange turns a whole-object change in a child
 * into flag 0x1L or 0x2L.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import com.prireria.lively.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ActivityWebViewBindingImpl extends ActivityWebViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 and 2 are the includes, 3 is web_view and 4 is
        // web_view_layout. This count must match the one given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The includes sit directly under slot 0 and take slots 1 and 2 in order, each inflated
        // from the layout at the same array position.
        sIncludes.setIncludes(0, 
            new String[] {"content_data_error", "content_loading"},
            new int[] {1, 2},
            new int[] {com.prireria.lively.R.layout.content_data_error,
                com.prireria.lively.R.layout.content_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prireria.lively.R.id.web_view, 3);
        sViewsWithIds.put(com.prireria.lively.R.id.web_view_layout, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local fields, one per included binding; their indexes 0 and 1 are
        // the cases handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.webkit.WebView) bindings[3]
            , (com.prireria.lively.databinding.ContentDataErrorBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.prireria.lively.databinding.ContentLoadingBinding) bindings[2]
            );
        // Attaching the children makes this binding their container, so a rebind they request is
        // routed through it.
        setContainedBinding(this.webViewDataErrorView);
        setContainedBinding(this.webViewLoadingView);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is flag 2, the full-rebind flag. The children are invalidated as well
                // because they keep their own separate flags.
                mDirtyFlags = 0x4L;
        }
        webViewDataErrorView.invalidateAll();
        webViewLoadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, but a child with pending work also counts, so this can
        // return true while mDirtyFlags is 0.
        if (webViewDataErrorView.hasPendingBindings()) {
            return true;
        }
        if (webViewLoadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so anything lifecycle-aware they observe follows this
        // binding's lifecycle.
        webViewDataErrorView.setLifecycleOwner(lifecycleOwner);
        webViewLoadingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts follow the flag mapping: local field 0 is the data error view and
                // field 1 is the loading view.
                return onChangeWebViewDataErrorView((com.prireria.lively.databinding.ContentDataErrorBinding) object, fieldId);
            case 1 :
                return onChangeWebViewLoadingView((com.prireria.lively.databinding.ContentLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebViewDataErrorView(com.prireria.lively.databinding.ContentDataErrorBinding WebViewDataErrorView, int fieldId) {
        // Only a change reported as BR._all marks the child dirty; a single-property change
        // returns false and sets no flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebViewLoadingView(com.prireria.lively.databinding.ContentLoadingBinding WebViewLoadingView, int fieldId) {
        // Same rule as above, but for the loading view, which sets flag 0x2L.
        if (fieldId == BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared under the lock before the children run, so a change arriving
            // during their bindings sets fresh flags.
            mDirtyFlags = 0;
        }
        // executeBindingsOn brings each child up to date in the same pass, the data error view
        // first.
        executeBindingsOn(webViewDataErrorView);
        executeBindingsOn(webViewLoadingView);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): webViewDataErrorView
        flag 1 (0x2L): webViewLoadingView
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
