/*
 * Stand-in for the Firebase Realtime Database's DatabaseReference (firebase-database is not served
 * here): a path in the in-memory FirebaseDatabase.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

public class DatabaseReference
{
    private static final AtomicLong sPushCount = new AtomicLong();

    private final FirebaseDatabase mDatabase;
    private final String mPath;

    DatabaseReference(FirebaseDatabase database, String path)
    {
        mDatabase = database;
        mPath = path;
    }

    public DatabaseReference child(String pathString)
    {
        return new DatabaseReference(mDatabase, mPath.isEmpty() ? pathString : mPath + "/" + pathString);
    }

    /** A child under a new key; keys sort in the order they were made. */
    public DatabaseReference push()
    {
        return child(String.format("-%013d%06d", System.currentTimeMillis(), sPushCount.incrementAndGet()));
    }

    public String getKey()
    {
        return mPath.substring(mPath.lastIndexOf('/') + 1);
    }

    public Task<Void> setValue(Object value)
    {
        mDatabase.mValues.put(mPath, value);
        return Tasks.forResult(null);
    }

    /** The value written here, or null. */
    public Object getValue()
    {
        return mDatabase.mValues.get(mPath);
    }

    /** The values written directly under this path, by key, in key order. */
    public Map<String, Object> getChildren()
    {
        Map<String, Object> children = new TreeMap<>();
        String prefix = mPath.isEmpty() ? "" : mPath + "/";
        for (Map.Entry<String, Object> entry : mDatabase.mValues.entrySet())
        {
            String rest = entry.getKey().startsWith(prefix) ? entry.getKey().substring(prefix.length()) : null;
            if (rest != null && !rest.isEmpty() && rest.indexOf('/') < 0)
            {
                children.put(rest, entry.getValue());
            }
        }
        return children;
    }
}
