/*
 * Checks that preferences written through an edit that is committed survive closing the database
 * and opening it again under the same name and version, while an edit that is rolled back leaves
 * no trace. It also checks the default value and contains for a key that was never written.
 */
package com.prireria.persistentstorage.sharedpreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.prireria.logging.Log;
import com.prireria.persistentstorage.database.Database;
import com.prireria.persistentstorage.database.IDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesTest
{
    @Test
    public void committedPreferencesAreKeptInTheDatabaseAndRolledBackOnesAreNot() throws Exception
    {
        Log.createInstance("com.prireria.lively");
        IDatabase database = Database.open(RuntimeEnvironment.getApplication(), "settings", 1);
        ISharedPreferences preferences = new SharedPreferences(database);

        preferences.edit().get().putString("serial", "SN1").putBoolean("activated", true).putInteger("count", 3).commit();
        // The rolled-back edit writes "SN2" to the same key as the committed one, so reading "SN1"
        // after reopening shows that the rollback discarded the write.
        preferences.edit().get().putString("serial", "SN2").rollback();
        database.close();

        // The second SharedPreferences reads through a fresh Database.open on the same name
        // "settings" and version 1, after the first database was closed.
        ISharedPreferences reopened = new SharedPreferences(Database.open(RuntimeEnvironment.getApplication(), "settings", 1));
        assertEquals("SN1", reopened.getString("serial", null).get());
        assertEquals(true, reopened.getBoolean("activated", false).get());
        assertEquals(Integer.valueOf(3), reopened.getInteger("count", 0).get());
        // "missing" was never written, so getString hands back the given default "none" and
        // contains reports false.
        assertEquals("none", reopened.getString("missing", "none").get());
        assertFalse(reopened.contains("missing").get());
    }
}
