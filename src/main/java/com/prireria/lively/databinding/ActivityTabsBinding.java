/*
 * Declares the tabs screen's seven view handles, among them a toolbar, a TabLayout, a ViewPager, a
 * floating action button and an image badge, together with static factories that inflate
 * activity_tabs or attach to a view already inflated from it. The result is the concrete subclass
 * picked by the data binding framework, cast to this type. Each non-deprecated overload forwards
 * DataBindingUtil.getDefaultComponent() to a deprecated twin that takes the component as a plain
 * Object. All fields are final, assigned once through the protected constructor, and annotated
 * non-null, so a subclass must supply all seven.
 */
package com.prireria.lively.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.R;

public abstract class ActivityTabsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imgMedsBadge;
    @NonNull
    public final android.widget.FrameLayout tabsContainerLayout;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton tabsFiveStarCallButton;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabsTitleLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar tabsToolbar;
    @NonNull
    public final androidx.viewpager.widget.ViewPager tabsViewpager;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView txtTitle;

    /**
     * Subclasses pass the views they resolved; _localFieldCount goes to ViewDataBinding for
     * observable-field tracking.
     */
    protected ActivityTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgMedsBadge
        , android.widget.FrameLayout tabsContainerLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton tabsFiveStarCallButton
        , com.google.android.material.tabs.TabLayout tabsTitleLayout
        , androidx.appcompat.widget.Toolbar tabsToolbar
        , androidx.viewpager.widget.ViewPager tabsViewpager
        , com.google.android.material.textview.MaterialTextView txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMedsBadge = imgMedsBadge;
        this.tabsContainerLayout = tabsContainerLayout;
        this.tabsFiveStarCallButton = tabsFiveStarCallButton;
        this.tabsTitleLayout = tabsTitleLayout;
        this.tabsToolbar = tabsToolbar;
        this.tabsViewpager = tabsViewpager;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, inflateInternal adds the inflated view to root.
        return (ActivityTabsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_tabs, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment; the caller adds the returned root view to a
        // hierarchy itself.
        return (ActivityTabsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_tabs, null, false, component);
    }
    @NonNull
    public static ActivityTabsBinding bind(@NonNull View view) {
        // Delegates with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTabsBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for a view that is already inflated from activity_tabs and casts it
        // to this type.
        return (ActivityTabsBinding) bind(component, view, R.layout.activity_tabs);
    }
}
