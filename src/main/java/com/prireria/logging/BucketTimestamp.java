package com.prireria.logging;

/**
 * Maintains the human-readable representation of a time stamp (used in production logging and short codes) and the full epoch millisecond time stamp that it represents.
 */
class BucketTimestamp implements Comparable<BucketTimestamp>
{
    private static final String AS_STRING_FMT = "%X %s:%s.%s";
    private static final String HEX_QUINT_FMT = "%05X";
    private static final String TWO_HEX_DIGITS = "%02X";
    private static final String NIBBLE_SECONDS_FMT = "%01X";
    /**
     * Layout of epoch ms, from low bits: 10 bits sub-nibble ms, 4 bits nibble seconds, 8 bits
     * bucket index, 8 bits time period, then the date offset from bit 30 up.
     */
    private static final int MS_TO_BUCKET_UNIT_SHIFT_AMOUNT = 14; // (Number of milliseconds in a bucket unit) == 2 ^ 14; 0x4000
    private static final int MS_TO_NIBBLE_SECOND_SHIFT_AMOUNT = 10; // (Number of milliseconds in a second nibble) == 2 ^ 10; 0x0400
    private static final int DATE_OFFSET_AND_PERIOD_TO_MS_SHIFT_AMOUNT = 22; // (Number of milliseconds in a time period) == 2 ^ 22; 0x400000
    private static final int PERIOD_TO_UNIQUE_DATE_SHIFT_AMOUNT = 8; // (Number of time periods in a date offset) == 2 ^ 8; 0x100
    private static final long NIBBLE_SECOND_MASK = 0x0Fl; // Value for next to smallest time unit used in production logging; one increment of the nibble second value = 1024 ms
    private static final long PERIOD_UNIT_MASK = 0xFFl;
    private static final long BUCKET_UNIT_MASK = 0xFFl;
    private static final long TRUNCATED_MS_MASK = 0x3FFl;
    private static final int NIBBLE_SECOND_TO_BUCKET_UNIT_SHIFT_AMOUNT = 4; // Length of a second nibble in bits
    /**
     * A direct-times run of 9 or more digits is replaced by a count.
     */
    private static final int DIRECT_TIMES_LENGTH_THRESHOLD = 9;

    private static final String COUNT_VALUE_FMT = "#%d";
    private static final String BUCKET_DATA_LABEL_FMT = "+%s";
    private static final String DIRECT_TIMES_VALUE_FMT = "@%s";
    private static final String TALLY_ENTRY_LEAD_FMT = "[%s]";

    private static final char COUNT_VALUE_PREFIX = '#';
    private static final char BUCKET_INDEX_PREFIX = '+';
    private static final char DIRECT_TIMES_VALUE_PREFIX = '@';
    
    public static final String EMPTY_LOG_ENTRY = "";

    private final long mEpochMilliseconds;
    private final long mDateOffset;
    private final int mTimePeriodIndex;
    private final int mBucketIndex;
    private final int mNibbleSeconds;

    /**
     * Creates a new <code>BucketTimestamp</code> object that is set to now.
     * @return A new <code>BucketTimestamp</code> set to now.
     */
    public static BucketTimestamp now()
    {
        return new BucketTimestamp(System.currentTimeMillis());
    }

    /**
     * Builds an epoch millisecond value from its time parts.
     * @param combinedDateOffsetAndTimePeriod - date offset combined with the time period index
     * @param bucketIndex - bucket index
     * @param nibbleSeconds - nibble seconds value
     * @param truncatedMilliseconds - milliseconds below one nibble second
     * @return - the timestamp in long format
     */
    public static long fromParts(int combinedDateOffsetAndTimePeriod, int bucketIndex, int nibbleSeconds, long truncatedMilliseconds)
    {
        // Parts are added, not masked, so an out-of-range part carries into the next field.
        // Example: fromParts(0x103, 0x20, 7, 5) = 0x40C81C05.
        return ((long) combinedDateOffsetAndTimePeriod << DATE_OFFSET_AND_PERIOD_TO_MS_SHIFT_AMOUNT) +
               (bucketIndex << MS_TO_BUCKET_UNIT_SHIFT_AMOUNT) +
               (nibbleSeconds << MS_TO_NIBBLE_SECOND_SHIFT_AMOUNT) +
               truncatedMilliseconds;
    }

    public static long fromParts(String twoByteHexCodeValue, char nibbleSecondsHexCodeValue)
    {
        // Example: "20" and '7' parse as 0x207, which shifted by 10 gives 0x81C00 ms.
        return Long.parseLong(twoByteHexCodeValue + nibbleSecondsHexCodeValue, 16) << MS_TO_NIBBLE_SECOND_SHIFT_AMOUNT;
    }

    public static long fromParts(String combinedDateOffsetTimePeriodValue)
    {
        return Long.parseLong(combinedDateOffsetTimePeriodValue, 16) << MS_TO_BUCKET_UNIT_SHIFT_AMOUNT;
    }

    /**
     * Stores and breaks out the time parts for visual identification by the user.
     * @param epochMilliseconds - number of milliseconds from epoch time to construct this object with.
     */
    public BucketTimestamp(long epochMilliseconds)
    {
        mEpochMilliseconds = epochMilliseconds;
        // Example: 0x40C81C05 gives date offset 1, period 0x03, bucket 0x20 and nibble 7. A
        // negative input keeps its sign only in the date offset, because the other fields are
        // masked.
        mDateOffset = epochMilliseconds >> (DATE_OFFSET_AND_PERIOD_TO_MS_SHIFT_AMOUNT + PERIOD_TO_UNIQUE_DATE_SHIFT_AMOUNT);
        mTimePeriodIndex = (int) ((epochMilliseconds >> DATE_OFFSET_AND_PERIOD_TO_MS_SHIFT_AMOUNT) & PERIOD_UNIT_MASK);
        mBucketIndex = (int) ((epochMilliseconds >> MS_TO_BUCKET_UNIT_SHIFT_AMOUNT) & BUCKET_UNIT_MASK);
        mNibbleSeconds = (int) ((epochMilliseconds >> MS_TO_NIBBLE_SECOND_SHIFT_AMOUNT) & NIBBLE_SECOND_MASK);
    }

    /**
     * @return The epoch milliseconds this timestamp was constructed with.
     */
    public long getEpochMilliseconds()
    {
        return mEpochMilliseconds;
    }

    public long getDateOffset()
    {
        return mDateOffset;
    }

    public int getTimePeriodIndexValue()
    {
        return mTimePeriodIndex;
    }

    public int getBucketIndexValue()
    {
        return mBucketIndex;
    }

    public String getQuintCode()
    {
        // %05X only pads, so a combined value above 0xFFFFF prints wider than five digits.
        return String.format(HEX_QUINT_FMT, getCombinedDateOffsetAndTimePeriod());
    }

    public String getTimePeriodIndexCode()
    {
        return String.format(TWO_HEX_DIGITS, getTimePeriodIndexValue());
    }

    public String getBucketIndexCode()
    {
        return String.format(TWO_HEX_DIGITS, getBucketIndexValue());
    }

    public String getNibbleSeconds()
    {
        return String.format(NIBBLE_SECONDS_FMT, mNibbleSeconds);
    }

    public long getCombinedDateOffsetAndTimePeriod()
    {
        // Example: date offset 1 and period 3 give 0x103, printed by getQuintCode as "00103".
        return (getDateOffset() << PERIOD_TO_UNIQUE_DATE_SHIFT_AMOUNT) | mTimePeriodIndex;
    }

    /**
     * Formats the timestamp as date offset, time period index, bucket index and nibble seconds, i.e. X ##:##.#
     * @return The truncated timestamp
     */
    public String toString()
    {
        // Example: 0x40C81C05 prints as "1 03:20.7".
        return String.format(AS_STRING_FMT, getDateOffset(), getTimePeriodIndexCode(), getBucketIndexCode(), getNibbleSeconds());
    }

    /**
     * Formats the timestamp like {@link #toString()} followed by the milliseconds below one nibble second
     * @return The truncated timestamp with the remaining milliseconds
     */
    public String toExactString()
    {
        // The low 10 bits, 0..1023; 0x40C81C05 gives "1 03:20.7 5ms".
        int millis = (int) (getEpochMilliseconds() & TRUNCATED_MS_MASK);

        return toString() + " " + millis + "ms";
    }

    /**
     * Updates a specified log entry amending the time and count value while preserving other timestamp compression considerations.
     * @param logEntry - a log entry that potentially already includes compressed log entry data
     * @return The resulting compressed log entry string including the initial prefix data and log entry time correction data.
     */
    public String amendLogEntry(String logEntry)
    {
        String entryPrefix      = String.format(TALLY_ENTRY_LEAD_FMT, getQuintCode());
        String bucketDataLabel  = String.format(BUCKET_DATA_LABEL_FMT, getBucketIndexCode());
        boolean newEntry        = true;
        String oldCountValue    = EMPTY_LOG_ENTRY;

        // An entry for a different quint code is not kept: the result starts a fresh
        // "[quint]+bucket" entry.
        if (logEntry.startsWith(entryPrefix))
        {
            int lastBucketIndex = logEntry.lastIndexOf(bucketDataLabel);

            if (lastBucketIndex != -1)
            {
                // Find the length of the original bucket data
                int closingBucketDataIndex = logEntry.indexOf(BUCKET_INDEX_PREFIX, lastBucketIndex + 1);
                if (closingBucketDataIndex == -1)
                {
                    closingBucketDataIndex = logEntry.length();
                }

                // A '#' segment keeps newEntry false, so its count is incremented instead of
                // extended.
                newEntry = false;

                // Strip the bucket data out so it can be inserted into in the right order
                String preBucketData = logEntry.substring(0, lastBucketIndex);
                String postBucketData = logEntry.substring(closingBucketDataIndex);

                // Skips the label and its one mode character ('@' or '#'), leaving only the
                // digits.
                oldCountValue = logEntry.substring(lastBucketIndex + bucketDataLabel.length() + 1, closingBucketDataIndex);

                // Direct times are extended with the new nibble second rather than counted
                if (logEntry.charAt(lastBucketIndex + bucketDataLabel.length()) == DIRECT_TIMES_VALUE_PREFIX)
                {
                    newEntry = true;
                }

                // The matched segment is removed here and written again at the end of the entry.
                logEntry = preBucketData + postBucketData;
            }

            // The existing entry is kept ahead of the amended bucket data
            entryPrefix = logEntry;
        }

        // Add the new nibble second
        String countValue = oldCountValue;
        // In direct mode each hit appends one nibble digit, so the digit count equals the hit
        // count.
        StringBuilder processedNibbleSeconds = new StringBuilder(countValue + getNibbleSeconds());
        int processedNibbleSecondsLength = processedNibbleSeconds.length();

        // Identify if a new log message was added or not and handle it accordingly
        if (newEntry)
        {
            // Don't produce cumbersome logEntry annotation
            boolean usesCountMode = processedNibbleSecondsLength >= DIRECT_TIMES_LENGTH_THRESHOLD;

            // Example: "[00103]+20@7" with nibble 9 becomes "...+20@79". On the 9th digit it
            // becomes "#9", and after that "#10" and so on.
            countValue = usesCountMode ? String.format(COUNT_VALUE_FMT, processedNibbleSecondsLength) : String.format(DIRECT_TIMES_VALUE_FMT, processedNibbleSeconds);
        }
        else
        {
            // oldCountValue holds the decimal digits after '#'; parseInt throws
            // NumberFormatException on anything else.
            countValue = String.format(COUNT_VALUE_FMT, Integer.parseInt(countValue) + 1);
        }

        return entryPrefix + bucketDataLabel + countValue;
    }

    @Override
    public int compareTo(BucketTimestamp bucketTimestamp)
    {
        // Orders by full milliseconds, so two stamps that print alike can still differ.
        return Long.compare(getEpochMilliseconds(), bucketTimestamp.getEpochMilliseconds());
    }
}
