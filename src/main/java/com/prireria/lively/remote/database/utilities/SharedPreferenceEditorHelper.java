/*
 * Wraps a preferences editor so callers can chain typed updates and removals, each logged at debug
 * level. Every put first removes the key and then writes the new value on the same wrapped editor,
 * and each method returns this. commit and rollback pass straight through to the wrapped editor
 * and return its result. SharedPreferencesHelper creates one of these per edit and commits the
 * wrapped editor itself after the callback returns.
 */
package com.prireria.lively.remote.database.utilities;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;
import com.prireria.xpmf.sharedpreferences.ISharedPreferencesEditor;

class SharedPreferenceEditorHelper implements ISharedPreferencesEditorHelper, ILoggable

{
    /**
     * Receives every staged change; the wrapper never holds values of its own.
     */
    private final ISharedPreferencesEditor mSharedPreferencesEditor;

    SharedPreferenceEditorHelper(ISharedPreferencesEditor sharedPreferencesEditor)
    {
        Assert.notNull(sharedPreferencesEditor);

        mSharedPreferencesEditor = sharedPreferencesEditor;
    }

    @Override
    public ISharedPreferencesEditorHelper remove(String key)
    {
        trace();

        Assert.notNull(key);

        debug("Removing preference: " + key);
        mSharedPreferencesEditor.remove(key);

        return this;
    }

    @Override
    public ISharedPreferencesEditorHelper putString(String key, String value)
    {
        trace();

        // Unlike the other puts, this one also asserts the value, because a String can be null
        // where the primitive values cannot.
        Assert.notNull(key, value);

        debug("Updating preference: " + key + " (" + value + ")");

        // The existing entry under the key is removed before the new value is written, and both
        // steps are staged on the same editor.
        mSharedPreferencesEditor.remove(key);
        mSharedPreferencesEditor.putString(key, value);

        return this;
    }

    /**
     * Takes a long, so the full long range is passed through to the editor's putInteger.
     */
    @Override
    public ISharedPreferencesEditorHelper putInteger(String key, long value)
    {
        trace();

        Assert.notNull(key);

        debug("Updating preference: " + key + " (" + value + ")");

        mSharedPreferencesEditor.remove(key);
        mSharedPreferencesEditor.putInteger(key, value);

        return this;
    }

    @Override
    public ISharedPreferencesEditorHelper putFloat(String key, float value)
    {
        trace();

        Assert.notNull(key);

        debug("Updating preference: " + key + " (" + value + ")");

        mSharedPreferencesEditor.remove(key);
        mSharedPreferencesEditor.putFloat(key, value);

        return this;
    }

    @Override
    public ISharedPreferencesEditorHelper putDouble(String key, double value)
    {
        trace();

        Assert.notNull(key);

        debug("Updating preference: " + key + " (" + value + ")");

        mSharedPreferencesEditor.remove(key);
        mSharedPreferencesEditor.putDouble(key, value);

        return this;
    }

    @Override
    public ISharedPreferencesEditorHelper putBoolean(String key, boolean value)
    {
        trace();

        Assert.notNull(key);

        debug("Updating preference: " + key + " (" + value + ")");

        mSharedPreferencesEditor.remove(key);
        mSharedPreferencesEditor.putBoolean(key, value);

        return this;
    }

    @Override
    public boolean commit()
    {
        // Returns whatever the wrapped editor reports, with no logging here.
        return mSharedPreferencesEditor.commit();
    }

    @Override
    public boolean rollback()
    {
        return mSharedPreferencesEditor.rollback();
    }
}
