/*
 * Concrete binding for the health-and-safety layout. It assigns a slot to each id it needs,
 * collects the views in one pass at construction and hands them to the parent constructor. Because
 * the layout binds no variables, the update cycle only tracks a single dirty flag. invalidateAll
 * sets the flag and asks for a rebind, hasPendingBindings checks it, and executeBindings clears it
 * without touching any view.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public class ActivityHealthAndSafetyBindingImpl extends ActivityHealthAndSafetyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are the array positions mapBindings fills: webView goes to 1, shadow to 2, the
    // button layout to 3 and the button to 4.
    sViewsWithIds.put(R.id.webView, 1);
    sViewsWithIds.put(R.id.shadow, 2);
    sViewsWithIds.put(R.id.healthSafetyButtonLayout, 3);
    sViewsWithIds.put(R.id.healthSafetyButton, 4);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityHealthAndSafetyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size of 5 covers the root in slot 0 plus the four listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityHealthAndSafetyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot indices follow the parent's parameter order, which is the button first, so they run
    // 4, 3, 2, 1 rather than in slot order.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[4]
        , (LinearLayout) bindings[3]
        , (ImageView) bindings[2]
        , (WebView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, once every field is assigned, so that the requested rebind sees a fully built
    // object.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits are set until invalidateAll first runs, and any nonzero value makes
   * hasPendingBindings return true.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
