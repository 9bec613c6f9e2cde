/*
 * Fills the eight-view card binding from an inflated tree: mapBindings collects the root and eight
 * id'd children into a nine-slot array, and the private constructor casts each slot to its widget
 * type in the parent's parameter order. invalidateAll sets the single dirty bit and requests a
 * rebind. executeBindings writes nothing and only clears the flags, since no variable or observed
 * field exists.
 */
package com.prireria.lively.databinding;

import com.prireria.lively.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * Binding for the content_card_header_text_description_button_count layout: a title, a
 * description, a counter shown once loaded, an error text and an action button.
 */
public class ContentCardHeaderTextDescriptionButtonCountBindingImpl extends ContentCardHeaderTextDescriptionButtonCountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_header_title_text, 1);
        sViewsWithIds.put(R.id.card_header_description_text, 2);
        sViewsWithIds.put(R.id.loading_progress_bar, 3);
        sViewsWithIds.put(R.id.card_content, 4);
        sViewsWithIds.put(R.id.card_counter, 5);
        sViewsWithIds.put(R.id.card_error_container, 6);
        sViewsWithIds.put(R.id.card_error_text, 7);
        // Slots 1 to 8 follow the views in layout order after the root at 0, from the title
        // through the action button.
        sViewsWithIds.put(R.id.card_action_button, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentCardHeaderTextDescriptionButtonCountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight mapped ids; both this count and the map must change
        // together when a view is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ContentCardHeaderTextDescriptionButtonCountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The action button sits in slot 8 but goes first, because the parent's parameters are
        // sorted by field name; the title in slot 1 goes seventh and the progress view in slot 3
        // goes last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapBindings has used it to put the root in slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that the rebind it schedules runs only after all eight parent fields and
        // the root field are set.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id is accepted and the value is dropped, because the binding has no
        // variables to hold.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flags is the whole pass, and hasPendingBindings
            // reports false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
