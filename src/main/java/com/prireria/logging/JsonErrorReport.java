/*
 * Turns a flat key/value map, such as a SharedPreferences snapshot, into both a JSON object and a
 * readable text form, built in one pass over the keys in sorted order. getReportBody wraps that
 * JSON in an envelope with the application id, the device id and two formatted timestamps for
 * posting. toTimestampString formats epoch milliseconds with the default locale and time zone.
 */
package com.prireria.logging;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TimeZone;
import java.util.TreeSet;

public class JsonErrorReport
{
    /**
     * Date, a literal T, the time with milliseconds, and a numeric zone offset such as +0100.
     */
    private static final String PRIRERIA_TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final String DEVICE_ID_PROPERTY_NAME = "SerialID";
    private static final String ENVELOPE_PROPERTY_NAME = "Args";
    private static final String APPLICATION_ID_PROPERTY_NAME = "Application";
    private static final String ERROR_BODY_PROPERTY_NAME = "Error";
    private static final String ERROR_TIMESTAMP_PROPERTY_NAME = "DateTimeOccurred";
    private static final String REPORT_TIMESTAMP_PROPERTY_NAME = "DateTimeSent";
    private static final String ERROR_CODE_PROPERTY_NAME = "Code";

    private final JsonObject mJsonObject;
    /**
     * One line per key, e.g. {count}: 3 for a number, {tags}: (a), (b) for a set and {msg}:
     * <<oops>> for anything else.
     */
    private final String mRawReportText;

    /**
     * True only when the source map had no keys.
     */
    public boolean isEmpty()
    {
        return mJsonObject.size() == 0;
    }

    public JsonErrorReport(final Map<String, ?> reportValues)
    {
        StringBuilder rawTextBuilder = new StringBuilder();
        mJsonObject = jsonifyPreferencesMapping(reportValues, rawTextBuilder);
        mRawReportText = rawTextBuilder.toString();
    }

    public String getRawReportText()
    {
        return mRawReportText;
    }

    /**
     * Builds a new object on each call, so DateTimeSent is the moment of this call; a
     * dateLastError of zero or less becomes Never.
     */
    public String getReportBody(final String applicationId, final String deviceId, final long dateLastError)
    {
        final JsonObject reportBody = new JsonObject();

        reportBody.addProperty(DEVICE_ID_PROPERTY_NAME, deviceId);
        reportBody.addProperty(ERROR_CODE_PROPERTY_NAME, 5);
        reportBody.addProperty(ERROR_TIMESTAMP_PROPERTY_NAME, toTimestampString(dateLastError)); // Report body timestamp describes reported error.
        reportBody.addProperty(REPORT_TIMESTAMP_PROPERTY_NAME, toTimestampString(System.currentTimeMillis())); // Sent timestamp in body describes when body was sent.

        final JsonObject envelope = new JsonObject();

        // The report data goes under Args.Error, next to Args.Application.
        envelope.add(ERROR_BODY_PROPERTY_NAME, mJsonObject);
        envelope.addProperty(APPLICATION_ID_PROPERTY_NAME, applicationId);

        reportBody.add(ENVELOPE_PROPERTY_NAME, envelope);

        return reportBody.toString();
    }

    private static JsonObject jsonifyPreferencesMapping(final Map<String,?> reportValues, final StringBuilder reportTextBuilder)
    {
        final JsonObject jsonObject = new JsonObject();
        // TreeSet uses natural String order, so both outputs list keys the same way on every call;
        // keys b, a, C come out as C, a, b because uppercase sorts first.
        final SortedSet<String> errorKeys = new TreeSet<>(reportValues.keySet());//report values are unsorted -> sort them before display

        for (final String key : errorKeys)
        {
            final Object value = reportValues.get(key);

            reportTextBuilder.append("{").append(key).append("}: ");

            if (value instanceof Set<?>)
            {
                final Set<?> originalOfSetType = (Set<?>)value;
                // Items keep the set's own iteration order, which is not sorted, and are stored as
                // their toString text.
                final JsonArray jsonArrayOfStrings = new JsonArray(originalOfSetType.size());
                String delimiter = "";

                for (Object item : originalOfSetType)
                {
                    final String itemText = item.toString();

                    jsonArrayOfStrings.add(itemText);
                    // The delimiter is empty before the first item and a comma after it, giving
                    // (x), (y) with no leading comma.
                    reportTextBuilder.append(delimiter).append("(").append(itemText).append(")");
                    delimiter = ", ";
                }

                jsonObject.add(key, jsonArrayOfStrings);
            }
            else if (value instanceof Number)
            {
                final Number numericValue = (Number)value;

                // Numbers stay numeric in the JSON, so 3 serializes as 3, not "3".
                jsonObject.addProperty(key, numericValue);
                reportTextBuilder.append(numericValue);
            }
            else
            {
                // Any other type, e.g. Boolean true, is stored as the string "true".
                final String stringValue = value.toString();

                jsonObject.addProperty(key, stringValue);
                reportTextBuilder.append("<<").append(stringValue).append(">>");
            }

            reportTextBuilder.append('\n');
        }

        return jsonObject;
    }

    public static String toTimestampString(final long time_in_msec)
    {
        // Zero or negative times print as Never rather than as a date.
        if (time_in_msec <= 0) return "Never";

        // A new SimpleDateFormat is made per call; instances are not thread-safe, so one shared
        // formatter would need locking.
        final SimpleDateFormat timestampFormat = new SimpleDateFormat(PRIRERIA_TIMESTAMP_FORMAT, Locale.getDefault());

        timestampFormat.setTimeZone(TimeZone.getDefault());

        return timestampFormat.format(new Date(time_in_msec));
    }
}
