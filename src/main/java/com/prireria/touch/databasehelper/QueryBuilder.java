/*
 * Collects the clauses of one SELECT statement across chained calls and renders them in build.
 * Each setter only records state: the projection, the table, plain joins, joins with an ON
 * condition, WHERE fragments, the sort and the limit. build then writes them in a fixed SQL order,
 * so clause order does not depend on call order. Repeated select, from or orderBy calls overwrite
 * earlier ones, while join and where calls add to earlier ones. Text arguments to where become
 * quoted literals; table and column names are inserted as given.
 */
package com.prireria.touch.databasehelper;

import com.prireria.assertions.Assert;
import com.prireria.assertions.IAssertionLoggable;

import java.util.ArrayList;

public class QueryBuilder implements IQueryBuilder, IAssertionLoggable
{
    private String mProjection; // used in select clause
    private String mTable; // used in from clause
    private ArrayList<String> mConstraint = new ArrayList<>(); // WHERE
    private String mSortColumns; // for use in "ORDER BY" clause
    private String mSortOrder; // can be "ASC" or "DESC", for use in "ORDER BY" clause
    private Integer mLimit; // limit clause
    private String mQueryType; // "SELECT"
    /**
     * Tables joined without an ON condition; build writes all of these before any entry of
     * mJoinOnTables, whatever the call order.
     */
    private ArrayList<String> mJoinTables = new ArrayList<>();
    private ArrayList<QueryBuilder.Joiner> mJoinOnTables = new ArrayList<>();

    /**
     * One JOIN or LEFT JOIN with an equality condition, rendered for example as LEFT JOIN t ON
     * a.id = t.a_id.
     */
    private class Joiner{
        private final String mStatement;
        private final String mTable;
        private final String mParam1;
        private final String mParam2;

        Joiner(String statement, String table, String param1, String param2){
            Assert.notNull(statement, table, param1, param2);
            mStatement = statement;
            mTable = table;
            mParam1 = param1;
            mParam2 = param2;
        }

        @Override
        public String toString(){
            QueryStringJoiner joiner = new QueryStringJoiner(" ");
            joiner.add(mStatement).add(mTable).add(DatabaseConstants.ON).add(mParam1).add(DatabaseConstants.EQUALS).add(mParam2);
            return joiner.toString();
        }
    }

    QueryBuilder(){
    }

    @Override
    public IQueryBuilder selectAll()
    {
        this.trace();
        mQueryType = DatabaseConstants.SELECT;
        mProjection = DatabaseConstants.SELECT_ALL;
        return this;
    }

    @Override
    public IQueryBuilder select(String... fields)
    {
        this.trace().assertNotNull((Object[])fields).assertNotEmptyNoNullMembers("Must provide at least one field to select.", fields);

        mQueryType = DatabaseConstants.SELECT;
        // A later select or selectAll replaces this projection.
        mProjection = this.toCommaSeparatedList(fields);
        return this;
    }

    @Override
    public IQueryBuilder from(String table){
        this.trace().assertNotEmpty(table);
        mTable = table;
        return this;
    }

    @Override
    public IQueryBuilder join(String table){
        this.trace().assertNotEmpty(table);
        mJoinTables.add(table);
        return this;
    }

    @Override
    public IQueryBuilder leftJoin(String table, String column1, String column2){
        // Only the table must be non-empty; the two column names need only be non-null.
        this.trace().assertNotNull(table, column1, column2).assertNotEmpty(table);
        Joiner leftJoiner = new Joiner(DatabaseConstants.LEFT_JOIN, table, column1, column2);
        mJoinOnTables.add(leftJoiner);
        return this;
    }

    @Override
    public IQueryBuilder joinOn(String table, String column1, String column2){
        this.trace().assertNotNull(table, column1, column2).assertNotEmpty(table);
        Joiner joiner = new Joiner(DatabaseConstants.JOIN, table, column1, column2);
        mJoinOnTables.add(joiner);
        return this;
    }

    @Override
    public IQueryBuilder where(IConstraint constraint)
    {
        this.trace().assertNotNull(constraint);
        // The constraint is rendered to text now, so later changes to the object do not reach the
        // query.
        mConstraint.add(constraint.toString());
        return this;
    }

    @Override
    public IQueryBuilder where(String query, String... args)
    {
        this.trace().assertNotEmpty(query).assertNoNullMembers(args);

        // start marks the first character of query not yet copied to the output.
        int start = 0;
        int index = query.indexOf(DatabaseConstants.WILDCARD, start);

        // Arguments with no wildcard in the query are rejected; if args is null, the replacement
        // below is skipped.
        if(index == -1 && args != null && args.length > 0)
        {
            throw new IllegalArgumentException("Arguments provided but no wildcards specified.");
        }

        if (args != null)
        {
            // Replace each wildcard with the matching argument as a quoted literal, in order
            StringBuilder builder = new StringBuilder();
            int indexArgs = 0;
            while (index >= 0)
            {
                // Fewer arguments than wildcards is rejected at the first wildcard that has no
                // argument.
                if (args.length <= indexArgs)
                {
                    throw new IllegalArgumentException("Must provide same number of arguments as wildcards.");
                }

                builder.append(query.substring(start, index));
                // For where("a > ? AND b = ?", "3", "it's"), the stored text becomes a > '3' AND b
                // = 'it''s'.
                builder.append(this.toQuotedLiteral(args[indexArgs]));
                // Moving past the wildcard before the next search keeps the same wildcard from
                // being found twice.
                start = index + DatabaseConstants.WILDCARD.length();

                index = query.indexOf(DatabaseConstants.WILDCARD, start);
                indexArgs++;
            }

            // Copies the tail after the last wildcard, or the whole query when it has none.
            builder.append(query.substring(start));
            query = builder.toString();
        }

        mConstraint.add(query);
        return this;
    }

    @Override
    public IQueryBuilder limit(int max)
    {
        this.trace();
        // Any int is stored as given; build writes it after LIMIT.
        mLimit = max;
        return this;
    }

    @Override
    public IQueryBuilder orderByAsc(String... fields)
    {
        this.trace();

        for(String field : fields)
        {
            Assert.notNull(field);
        }

        // An empty field list is rejected with NullPointerException, after the per-field null
        // checks.
        if (fields.length == 0)
        {
            throw new NullPointerException("Must provide at least one column to sort by.");
        }

        // A later orderByAsc or orderByDesc replaces both the columns and the direction; all the
        // columns share one direction.
        mSortOrder = DatabaseConstants.ASC;
        mSortColumns = this.toCommaSeparatedList(fields);
        return this;
    }

    @Override
    public IQueryBuilder orderByDesc(String... fields)
    {
        this.trace();
        for(String field : fields)
        {
            Assert.notNull(field);
        }

        if (fields.length == 0)
        {
            throw new NullPointerException("Must provide at least one column to sort by.");
        }

        mSortOrder = DatabaseConstants.DESC;
        mSortColumns = this.toCommaSeparatedList(fields);
        return this;
    }

    @Override
    public String build()
    {
        this.trace();
        // Requires a projection and a table; mQueryType is always set together with mProjection,
        // so it is present too.
        Assert.notNull(mProjection, mTable);
        QueryStringJoiner joiner = new QueryStringJoiner(" ");

        // Clauses are added in the order SQL requires: SELECT, FROM, joins, WHERE, ORDER BY,
        // LIMIT.
        joiner.add(mQueryType).add(mProjection)
                .add(DatabaseConstants.FROM).add(mTable);

        int i;
        for(i = 0; i < mJoinTables.size(); i++){
            joiner.add(DatabaseConstants.JOIN).add(mJoinTables.get(i));
        }
        for(i = 0; i < mJoinOnTables.size(); i++){
            joiner.add(mJoinOnTables.get(i).toString());
        }

        // The first fragment opens WHERE and each later one is preceded by AND, for example WHERE
        // x = 1 AND y = 2.
        for (i = 0; i < mConstraint.size(); i++)
        {
            if (i == 0)
            {
                joiner.add(DatabaseConstants.WHERE);
            }
            else if (i > 0)
            {
                joiner.add(DatabaseConstants.AND);
            }
            joiner.add(mConstraint.get(i));
        }

        if (mSortOrder != null && mSortColumns != null)
        {
            joiner.add(DatabaseConstants.ORDER_BY).add(mSortColumns).add(mSortOrder);
        }

        if (mLimit != null)
        {
            // For a limit of 10, this gives LIMIT 10.
            joiner.add(DatabaseConstants.LIMIT).add(String.valueOf(mLimit));
        }

        return joiner.toString();

    }

    /**
     * For example, it's becomes 'it''s'.
     */
    private String toQuotedLiteral(String value)
    {
        // Single quotes inside the literal are doubled so the value cannot end the literal
        return "'" + value.replace("'", "''") + "'";
    }

    private String toCommaSeparatedList(String[] fields)
    {
        this.trace();
        for(String field : fields)
        {
            Assert.notNull(field);
        }
        QueryStringJoiner joiner = new QueryStringJoiner(", ");
        for(String field:fields)
        {
            joiner.add(field);
        }
        String result = joiner.toString();

        if (result != null)
        {
            result = result.replaceAll(", $", "");
        }

        return result;
    }

}
