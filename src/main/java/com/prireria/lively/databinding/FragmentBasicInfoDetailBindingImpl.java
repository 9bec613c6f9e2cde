/*
 * Binds the basic-info detail form, which has no expressions or observed fields. The constructor
 * maps ten slots, casts the form views into the superclass fields and binds an optional
 * required-label layout. The dirty flag only tracks whether a bind pass is pending, and
 * executeBindings just clears it.
 */
package com.prireria.lively.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prireria.lively.R;

public class FragmentBasicInfoDetailBindingImpl extends FragmentBasicInfoDetailBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No include table: the required-label layout in slot 2 is bound by hand in the constructor
    // instead.
    sIncludes = null;
    // Ids map to slots 3 to 9; slots 0 to 2 are found by their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.basic_info_name, 3);
    sViewsWithIds.put(R.id.basic_info_phone, 4);
    sViewsWithIds.put(R.id.basic_info_email, 5);
    sViewsWithIds.put(R.id.basic_info_gender, 6);
    sViewsWithIds.put(R.id.basic_info_language, 7);
    sViewsWithIds.put(R.id.basic_info_birthday, 8);
    sViewsWithIds.put(R.id.card_action_button, 9);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  /**
   * Null when slot 2 is empty, so callers must check before use.
   */
  @Nullable
  private final com.prireria.lively.databinding.ContentRequiredLabelBinding mboundView11;
  private long mDirtyFlags = -1L;
  public FragmentBasicInfoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentBasicInfoDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (com.prireria.lively.views.formscomponents.DateFormComponent) bindings[8]
        , (com.prireria.lively.views.formscomponents.MailFormComponent) bindings[5]
        , (com.prireria.lively.views.formscomponents.GenderFormComponent) bindings[6]
        , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[7]
        , (com.prireria.lively.views.formscomponents.EditTextComponent) bindings[3]
        , (com.prireria.lively.views.formscomponents.PhoneFormComponent) bindings[4]
        , (android.widget.Button) bindings[9]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Binds slot 2 as a ContentRequiredLabelBinding only when mapBindings found that view;
    // otherwise the field stays null.
    this.mboundView11 = (bindings[2] != null) ? com.prireria.lively.databinding.ContentRequiredLabelBinding.bind((android.view.View) bindings[2]) : null;
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag and just marks that a bind pass is pending.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to apply; clearing the flag makes hasPendingBindings report false
    // afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
