/*
 * Exercises the database layer on a file in the test application's files directory. setUp opens
 * the file, wraps it in a helper and creates a notes table. The tests then write and read rows
 * only through transactions run by the helper's transaction executor. The boolean a transaction
 * body returns is the boolean read back through get(), and the tests expect rows written in a body
 * that returns false, or whose statement fails, to be absent afterwards. The last test stores
 * preferences in the same database, both directly and inside a transaction, and reads them back by
 * name.
 */
package com.prireria.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prireria.database.helper.DatabaseHelperFactory;
import com.prireria.database.helper.ICursorHelper;
import com.prireria.database.helper.IDatabaseHelper;
import com.prireria.logging.Log;
import com.prireria.xpmf.database.IRow;
import com.prireria.xpmf.sharedpreferences.ISharedPreferences;
import com.prireria.xpmf.sharedpreferences.ISharedPreferencesFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest
{
    /**
     * Maps a result row to its text column; getList applies it to every row a query returns.
     */
    private static final ICursorHelper<String> TEXTS = row -> row.getText("text");

    private IDatabaseHelper mDatabaseHelper;

    @Before
    public void setUp() throws DatabaseException
    {
        Log.createInstance("com.prireria.lively");
        String location = new File(RuntimeEnvironment.getApplication().getFilesDir(), "test.sqlite").getPath();
        mDatabaseHelper = new DatabaseHelperFactory().create(DatabaseFactory.openDatabase(location, "", 1000).get());
        // The assertion fails setUp if the table cannot be created, for example if a table with
        // that name already exists in the file.
        assertTrue(mDatabaseHelper.getTransactionExecutor().executeTransaction(
            helper -> helper.execute("CREATE TABLE notes (number INTEGER, text TEXT)")).get());
    }

    private List<String> textsWithNumberAbove(long number)
    {
        List<String> texts = new ArrayList<>();
        // Results are gathered into the outer list from inside the body, because the body's own
        // return value is taken as the transaction's success flag.
        mDatabaseHelper.getTransactionExecutor().executeTransaction(helper -> {
            // The ? is bound to number through the parameters builder. For example, with rows 1, 2
            // and 3 stored and number 1, the query gives two and then three, in number order.
            texts.addAll(TEXTS.getList(helper.queryWithParameters("text FROM notes WHERE number > ? ORDER BY number",
                helper.getParametersBuilder().put(number).build())));
            return true;
        }).get();
        return texts;
    }

    private boolean insert(long number, String text, boolean commit)
    {
        return mDatabaseHelper.getTransactionExecutor().executeTransaction(helper -> {
            IRow row = helper.getRowBuilder().put("number", number).put("text", text).build();
            // An insert counts as written when it returns more than 0. With commit false the body
            // returns false even after a good insert, which the second test uses to check that
            // nothing stays.
            return helper.insert("notes", row) > 0 && commit;
        }).get();
    }

    @Test
    public void committedRowsAreReadBackByAQueryWithParameters()
    {
        assertTrue(insert(1, "one", true));
        assertTrue(insert(2, "two", true));
        assertTrue(insert(3, "three", true));

        assertEquals(List.of("two", "three"), textsWithNumberAbove(1));
    }

    @Test
    public void aTransactionNotCommittedLeavesNoRows()
    {
        assertFalse(insert(1, "one", false));

        assertEquals(List.of(), textsWithNumberAbove(0));
    }

    @Test
    public void aFailedStatementFailsTheTransaction()
    {
        assertFalse(mDatabaseHelper.getTransactionExecutor().executeTransaction(helper -> {
            // This insert succeeds. An empty table afterwards therefore shows that it was undone
            // together with the failing statement on a table that does not exist.
            helper.insert("notes", helper.getRowBuilder().put("number", 1).build());
            return helper.execute("INSERT INTO missing VALUES (1)");
        }).get());

        assertEquals(List.of(), textsWithNumberAbove(0));
    }

    @Test
    public void sharedPreferencesRoundTripInTheDatabase()
    {
        // The preferences are stored in the test database under the name lively_preferences, which
        // the transaction below opens again.
        ISharedPreferences preferences = ISharedPreferencesFactory.get("lively_preferences", mDatabaseHelper.getDatabase());
        assertTrue(preferences.edit().putString("serial", "A1").putInteger("sequence", 7).putBoolean("claimed", true).commit());

        // Preferences opened through the transaction see serial as committed outside it. The
        // edit's commit result becomes the transaction's result.
        assertTrue(mDatabaseHelper.getTransactionExecutor().executeTransaction(helper -> {
            ISharedPreferences inTransaction = ISharedPreferencesFactory.getWithTransaction("lively_preferences", helper.getTransaction());
            assertEquals("A1", inTransaction.getString("serial", ""));
            return inTransaction.edit().remove("serial").putDouble("ratio", 0.5).commit();
        }).get());

        ISharedPreferences other = ISharedPreferencesFactory.get("other", mDatabaseHelper.getDatabase());
        // A different name gives a separate set, so keys stored under lively_preferences are not
        // visible there.
        assertFalse(other.contains("sequence"));
        assertFalse(preferences.contains("serial"));
        assertEquals(7, preferences.getInteger("sequence", 0));
        assertTrue(preferences.getBoolean("claimed", false));
        assertEquals(0.5, preferences.getDouble("ratio", 0), 0);
        // Three keys remain: serial was removed, sequence and claimed stay, and ratio was added.
        assertEquals(3, preferences.getAll().size());
    }
}
