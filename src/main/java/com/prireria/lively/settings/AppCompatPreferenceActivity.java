/*
 * Lets a framework PreferenceActivity use AppCompat's toolbar, menu inflater and content-view
 * handling by routing those calls to an AppCompatDelegate. getDelegate creates the delegate on its
 * first call and reuses it afterwards. Each override calls trace first, and the lifecycle
 * overrides call the framework method and pass the same event to the delegate. The content-view
 * methods go only to the delegate, so it places the layout inside its own decor.
 */
package com.prireria.lively.settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.prireria.logging.ILoggable;

public abstract class AppCompatPreferenceActivity extends PreferenceActivity implements ILoggable {
    /**
     * Created on first use by getDelegate and kept for the activity's lifetime.
     */
    private AppCompatDelegate mDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        trace();
        // installViewFactory must run before super.onCreate so that views inflated from then on
        // use AppCompat's factory.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        trace();
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    public ActionBar getSupportActionBar() {
        trace();
        return getDelegate().getSupportActionBar();
    }

    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        trace();
        getDelegate().setSupportActionBar(toolbar);
    }

    @Override
    public MenuInflater getMenuInflater() {
        trace();
        return getDelegate().getMenuInflater();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        trace();
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        trace();
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        trace();
        getDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        trace();
        getDelegate().addContentView(view, params);
    }

    @Override
    protected void onPostResume() {
        trace();
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        trace();
        super.onTitleChanged(title, color);
        // Passes each title change to the delegate so the support action bar shows the same title
        // as the activity.
        getDelegate().setTitle(title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        trace();
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        trace();
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        trace();
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public void invalidateOptionsMenu() {
        trace();
        getDelegate().invalidateOptionsMenu();
    }

    private AppCompatDelegate getDelegate() {
        trace();
        if (mDelegate == null) {
            // No AppCompatCallback is supplied; the activity itself is the only argument the
            // delegate gets.
            mDelegate = AppCompatDelegate.create(this, null);
        }
        return mDelegate;
    }
}
