/*
 * Stand-in for the Firebase Realtime Database's FirebaseDatabase (firebase-database is not served
 * here): one database in memory, kept for the process, that stores what is written.
 */
package com.google.firebase.database;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseDatabase
{
    private static final FirebaseDatabase sInstance = new FirebaseDatabase();

    /** The values written, by their slash-separated path. */
    final Map<String, Object> mValues = new ConcurrentHashMap<>();

    private FirebaseDatabase()
    {
    }

    public static FirebaseDatabase getInstance()
    {
        return sInstance;
    }

    public DatabaseReference getReference()
    {
        return new DatabaseReference(this, "");
    }
}
