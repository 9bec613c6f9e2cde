/*
 * Binds the meds web view screen, whose root LinearLayout includes the app toolbar layout above a
 * WebView. The constructor maps three slots and stores the toolbar's own binding as a child. From
 * then on, invalidation, pending checks, the lifecycle owner and binding execution are all passed
 * on to that child. A toolbar change arrives through onFieldChange as local field 0 and sets bit
 * 0x1, while invalidateAll uses bit 0x2.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import com.prireria.lively.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding for the meds web view: the included app toolbar above the web view.
 */
public class MedsWebviewLayoutBindingImpl extends MedsWebviewLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Declares that the view in slot 0, the root, holds one included layout tagged app_toolbar
        // whose binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"app_toolbar"},
            new int[] {1},
            new int[] {R.layout.app_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webView, 2);
    }

    public MedsWebviewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MedsWebviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the included toolbar; the views are passed as toolbar (slot 1),
        // webView (slot 2) and webViewLayout (slot 0).
        super(bindingComponent, root, 1
            , (com.prireria.lively.databinding.AppToolbarBinding) bindings[1]
            , (android.webkit.WebView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.webViewLayout.setTag(null);
        // Registers the toolbar binding as a child so that its changes reach onFieldChange with
        // local field id 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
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
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.prireria.lively.databinding.AppToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.prireria.lively.databinding.AppToolbarBinding Toolbar, int fieldId) {
        // BR._all means the whole toolbar binding changed, and returning true lets the base class
        // schedule a rebind; other field ids are ignored.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar's pending bindings run after this binding's flags are cleared, so a parent
        // rebind also refreshes the included layout.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
