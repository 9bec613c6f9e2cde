/*
 * Checks that a query string built by QueryBuilder from a select, a from, two where constraints,
 * an ascending order and a limit selects the expected rows from a real table. The rows are
 * inserted in one transaction that is committed before the query runs. The phones the cursor
 * returns are joined with trailing spaces and compared in order.
 */
package com.prireria.touch.databasehelper;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.prireria.logging.Log;
import com.prireria.persistentstorage.database.Database;
import com.prireria.persistentstorage.database.IDatabase;
import com.prireria.persistentstorage.database.ITransaction;
import com.prireria.touch.databasehelper.constraints.ColumnIsEqualToConstraint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QueryBuilderTest
{
    @Test
    public void aBuiltQuerySelectsTheRowsItsConstraintsName() throws Exception
    {
        Log.createInstance("com.prireria.lively");
        IDatabase database = Database.open(RuntimeEnvironment.getApplication(), "contacts", 1);
        ITransaction transaction = database.beginTransaction().get();
        transaction.execute("CREATE TABLE contacts (name TEXT, phone TEXT, priority INTEGER)");
        // The name holds a quote, and rawQuery below gets null arguments. The two "O'Brien" rows
        // match only if build() writes both constraint values into the SQL text in a form that
        // SQLite accepts.
        transaction.insert("contacts", new String[] { "name", "phone", "priority" }, new String[] { "O'Brien", "5551230001", "2" });
        transaction.insert("contacts", new String[] { "name", "phone", "priority" }, new String[] { "O'Brien", "5551230002", "1" });
        transaction.insert("contacts", new String[] { "name", "phone", "priority" }, new String[] { "Smith", "5551230003", "3" });
        // The commit comes before rawQuery, so the three rows are stored when the built query
        // reads the table.
        transaction.commit();

        String query = new QueryBuilderFactory().create().select("phone").from("contacts")
            .where(new ColumnIsEqualToConstraint("name", "O'Brien")).where("phone <> ?", "5551230009")
            .orderByAsc("priority").limit(5).build();

        try (Cursor cursor = database.rawQuery(query, null).get())
        {
            StringBuilder phones = new StringBuilder();
            while (cursor.moveToNext())
            {
                phones.append(cursor.getString(0)).append(' ');
            }
            // Trace: the name constraint keeps the rows with priorities 2 and 1 and drops "Smith".
            // No phone equals "5551230009", so the second constraint removes nothing. Ordering by
            // priority ascending puts "5551230002" before "5551230001", and the limit of 5 cuts
            // nothing.
            assertEquals("5551230002 5551230001 ", phones.toString());
        }
    }
}
