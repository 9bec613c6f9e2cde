/*
 * Stores typed values in a named private SharedPreferences file, picking the write or read
 * overload from the Key's type argument. Writes go through edit and are applied asynchronously;
 * reads go through get, which returns null for keys never stored.
 */
package com.cydatia.utilities.storage

import android.content.Context
import android.content.SharedPreferences

class Storage constructor(context: Context, name: String = context.packageName) {

    /**
     * Resolved on first read or write, so constructing Storage does not open the file.
     */
    private val sharedPreferences by lazy { context.getSharedPreferences(name, Context.MODE_PRIVATE) }

    /**
     * Subclassed per entry: name is the preference key and T only selects the matching overloads.
     */
    abstract class Key<T>(val name: String)

    fun write(key: Key<Boolean>, value: Boolean) = edit { it.putBoolean(key.name, value) }
    fun write(key: Key<String>, value: String) = edit { it.putString(key.name, value) }
    fun write(key: Key<Int>, value: Int) = edit { it.putInt(key.name, value) }
    fun write(key: Key<Float>, value: Float) = edit { it.putFloat(key.name, value) }
    fun write(key: Key<Long>, value: Long) = edit { it.putLong(key.name, value) }
    fun write(key: Key<Set<String>>, value: Set<String>) = edit { it.putStringSet(key.name, value) }

    fun read(key: Key<Boolean>) = get(key.name, false, SharedPreferences::getBoolean)
    fun read(key: Key<String>) = get(key.name, "", SharedPreferences::getString)
    fun read(key: Key<Int>) = get(key.name, 0, SharedPreferences::getInt)
    fun read(key: Key<Float>) = get(key.name, 0.0f, SharedPreferences::getFloat)
    fun read(key: Key<Long>) = get(key.name, 0L, SharedPreferences::getLong)
    fun read(key: Key<Set<String>>) = get(key.name, emptySet(), SharedPreferences::getStringSet)

    fun remove(key: Key<*>) = edit { it.remove(key.name) }

    fun clear() = edit { it.clear() }

    // Returns null when nothing has been stored under the key.
    private fun <T> get(key: String, default: T, function: SharedPreferences.(key: String, default: T) -> T?): T? {
        // Checking contains first means the default is never returned for a missing key; an unset
        // Int key reads null, not 0.
        return sharedPreferences.takeIf { it.contains(key) }?.function(key, default)
    }

    private fun edit(block: (SharedPreferences.Editor) -> Unit) {
        sharedPreferences.edit().apply(block).apply()
    }

}
