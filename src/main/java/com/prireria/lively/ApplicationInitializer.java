package com.prireria.lively;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Work that must run before Application.onCreate. Android creates the content providers a
 * manifest declares after attachBaseContext and before onCreate, so a subclass declared there as a
 * provider runs its onBeforeApplicationOnCreate at that point. It serves no data.
 */
public abstract class ApplicationInitializer extends ContentProvider
{
    /**
     * Runs once, before Application.onCreate.
     */
    public abstract void onBeforeApplicationOnCreate(Context context);

    @Override
    public boolean onCreate()
    {
        onBeforeApplicationOnCreate(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        return null;
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
