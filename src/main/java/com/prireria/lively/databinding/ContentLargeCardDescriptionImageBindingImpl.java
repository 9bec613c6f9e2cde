/*
 * Concrete binding for the description-image card. At construction it finds four views by id, plus
 * the root, and stores them through the parent constructor. Because the layout has no variables,
 * the class only tracks whether a rebind is pending. It does this with mDirtyFlags under a lock on
 * this.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class ContentLargeCardDescriptionImageBindingImpl extends ContentLargeCardDescriptionImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Assigns slots 1 to 4 to the icon, title, description and body image. The root always takes
    // slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_header_icon, 1);
    sViewsWithIds.put(R.id.card_header_title, 2);
    sViewsWithIds.put(R.id.card_body_description, 3);
    sViewsWithIds.put(R.id.card_body_image, 4);
  }

  public ContentLargeCardDescriptionImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the slot count: the root plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ContentLargeCardDescriptionImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 is cast to ImageView here because in this layout it holds card_body_image, not a
    // TextView.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[2]
        );
    // Removes the lookup tag from the root layout before setRootTag attaches this binding to it.
    this.cardHeaderTextDescriptionLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first frame runs executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 stands for invalidate all, the only dirty reason this layout has.
        mDirtyFlags = 1;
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
      // There is nothing to set. The return is true for any id.
      return true;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never request a rebind.
        return false;
    }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag. No view is written during binding.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
