/*
 * Keeps the timing state that decides when an error report may be sent, and stores error details
 * into SharedPreferences. The outer class persists its dates, cool-off interval and version fields
 * through loadFrom and writeTo, and shouldTrySendingReport checks them against the clock. An
 * AppendOnlyEdits instance, bound to one SettingsValues, gathers stamped messages and compacted
 * stack traces under path-shaped keys. commitEdits then merges those with stored values into an
 * editor and writes the outer fields after them. Methods reading or writing the mutable fields are
 * synchronized on the instance, and edits change mDateLastError only through commitEdits.
 */
package com.prireria.logging;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public class SettingsValues {
    public static final String KEY_DATE_INITIALIZED = "DateInitialized";
    public static final String KEY_VERSION_MARKER = "VersionMarker";
    public static final String KEY_PRIOR_VERSION_REPORT = "PriorVersionReport";
    public static final String KEY_COOL_OFF_INTERVAL = "CoolOffInterval";
    public static final String KEY_DATE_LAST_ERROR = "DateLastError";
    public static final String KEY_DATE_LAST_ERROR_REPORTED = "DateLastErrorReported";
    public static final String KEY_DATE_LAST_APPROVED_SEND = "DateLastApprovedSend";
    public static final String KEY_DATE_LAST_SEND_FAILED = "DateLastSendFailed";
    /**
     * Stack-trace set keys take the form "Stacktrace/<code>", and getStackTraceCodeFromKey strips
     * this prefix off again.
     */
    private static final String STACK_TRACE_KEY_PREFIX = "Stacktrace/";
    private static final String STACK_TRACE_KEY_FMT = STACK_TRACE_KEY_PREFIX + "%s";
    private static final String MOST_RECENT_MESSAGE_KEY_FMT = "%s/Latest";
    private static final char PATH_SEPARATOR = '/';
    /**
     * Exception path parts take the form "/<name>/<trace code>", and message keys add "/Latest" to
     * the full path.
     */
    private static final String NAME_TRACE_CODE_PART_FMT = PATH_SEPARATOR + "%s/%s";
    private static final String PERIOD_RECORDINGS_KEY_FMT = "%s/%s";
    /**
     * Message lead is epoch milliseconds followed by the bracketed application id, as "<millis>
     * [app] :: ".
     */
    private static final String STAMPED_ERROR_MESSAGE_LEAD_FMT = "%d [%s] :: ";
    private static final String GENERIC_LABEL_PART = "/Console";
    /**
     * Starting cool-off wait, doubled on each approved send up to MAX_COOL_OFF_WAIT_MS.
     */
    public static final long FIRST_COOL_OFF_WAIT_MS = BucketTimestamp.fromParts(0,0,4,0);
    public static final long MAX_COOL_OFF_WAIT_MS = BucketTimestamp.fromParts(1, 0, 0, 0);

    private final String mApplicationId;
    private final String mCurrentVersionMarker;
    private long mDateInitialized;
    private long mDateLastError;
    private long mDateLastErrorReported;
    private long mDateLastApprovedSend;
    private long mDateLastSendFailed;
    private long mCoolOffInterval;
    private String mVersionMarker;
    private String mPriorVersionReport;

    public SettingsValues(String applicationId, String currentVersionMarker) {
        mApplicationId = applicationId;
        mCurrentVersionMarker = currentVersionMarker;

        // Sets the defaults that loadFrom falls back on for keys missing from storage.
        reset();
    }

    public synchronized void reset() {
        mDateInitialized = System.currentTimeMillis();
        mDateLastError = 0;
        mDateLastErrorReported = 0;
        mDateLastApprovedSend = 0;
        mDateLastSendFailed = 0;
        mCoolOffInterval = FIRST_COOL_OFF_WAIT_MS;
        mVersionMarker = mCurrentVersionMarker;
        mPriorVersionReport = null;
    }

    public synchronized boolean loadFrom(SharedPreferences source) {
        // Each read falls back to the current field value, so absent keys leave the defaults from
        // reset() in place.
        mDateInitialized = source.getLong(KEY_DATE_INITIALIZED, mDateInitialized);
        mDateLastError = source.getLong(KEY_DATE_LAST_ERROR, mDateLastError);
        mDateLastErrorReported = source.getLong(KEY_DATE_LAST_ERROR_REPORTED, mDateLastErrorReported);
        mDateLastApprovedSend = source.getLong(KEY_DATE_LAST_APPROVED_SEND, mDateLastApprovedSend);
        mDateLastSendFailed = source.getLong(KEY_DATE_LAST_SEND_FAILED, mDateLastSendFailed);
        mCoolOffInterval = source.getLong(KEY_COOL_OFF_INTERVAL, mCoolOffInterval);
        mVersionMarker = source.getString(KEY_VERSION_MARKER, mVersionMarker);
        mPriorVersionReport = source.getString(KEY_PRIOR_VERSION_REPORT, mPriorVersionReport);

        // Re-reads with null and 0 defaults to tell stored values apart from fallbacks. The result
        // is true only when a non-empty version marker and a nonzero initialization date were both
        // stored.
        String verisonMarker = source.getString(KEY_VERSION_MARKER, null);
        long dateInitialized = source.getLong(KEY_DATE_INITIALIZED, 0);

        return ((verisonMarker != null) && (!verisonMarker.isEmpty()) && (dateInitialized != 0));
    }

    public synchronized void writeTo(SharedPreferences.Editor target) {
        target.putLong(KEY_DATE_INITIALIZED, mDateInitialized);
        target.putLong(KEY_DATE_LAST_ERROR, mDateLastError);
        target.putLong(KEY_DATE_LAST_ERROR_REPORTED, mDateLastErrorReported);
        target.putLong(KEY_DATE_LAST_APPROVED_SEND, mDateLastApprovedSend);
        target.putLong(KEY_DATE_LAST_SEND_FAILED, mDateLastSendFailed);
        target.putLong(KEY_COOL_OFF_INTERVAL, mCoolOffInterval);
        target.putString(KEY_VERSION_MARKER, mVersionMarker);
        // A null report, such as after setDateLastErrorReported, goes to putString as null, which
        // on a SharedPreferences editor removes the key.
        target.putString(KEY_PRIOR_VERSION_REPORT, mPriorVersionReport);
    }

    public synchronized boolean matchesCurrentVersion() {
        // False whenever no current marker was given, even if the stored marker is also null.
        return ((mCurrentVersionMarker != null) && (mCurrentVersionMarker.equals(mVersionMarker)));
    }

    public synchronized long getDateLastError() {
        return mDateLastError;
    }

    public synchronized void setDateLastErrorReported(long updatedValue) {
        mDateLastErrorReported = updatedValue;

        // Clear potential "prior version error" report:
        mPriorVersionReport = null;
    }

    public synchronized void setPriorVersionReport(JsonErrorReport errorReport) {
        // An empty report is kept as null, so writeTo removes the key rather than saving empty
        // text.
        mPriorVersionReport = (errorReport.isEmpty() ? null : errorReport.getRawReportText());
    }

    /**
     * Doubling happens on every approved send: an interval X becomes 2X, 4X and 8X over three
     * sends, then stays at the maximum once it reaches it.
     */
    public synchronized void setDateLastApprovedSend(long updatedValue) {
        mDateLastApprovedSend = updatedValue;

        // Double "cool off interval" (up to a maximum defined by MAX_COOL_OFF_WAIT_MS):
        mCoolOffInterval = Math.min(mCoolOffInterval * 2, MAX_COOL_OFF_WAIT_MS);
    }

    public synchronized void setSendFailed(long updatedValue) {
        mDateLastSendFailed = updatedValue;
    }

    public synchronized boolean shouldTrySendingReport() {
        boolean readyToSend = false;

        // Ready to transmit error report when...

        // ...error occurred...
        if (mDateLastError != 0) {
            // ...and error hasn't already been reported...
            if ((mDateLastErrorReported == 0) || (mDateLastErrorReported < mDateLastError)) {
                // ...and we've waited long enough from any prior approved send:
                long currentTimestamp = System.currentTimeMillis();

                // Comparison is strictly greater, so a send exactly one interval after the last
                // approved one is still held back. abs() counts a clock set backwards as elapsed
                // time too. Failed-send dates play no part in this check. Example: an error at
                // 5000 that was reported at 4000, with no approved send yet, gives true.
                if ((mDateLastApprovedSend == 0) || (Math.abs(currentTimestamp - mDateLastApprovedSend) > mCoolOffInterval)) {
                    readyToSend = true;
                }
            }
        }

        return readyToSend;
    }

    public AppendOnlyEdits newAppendOnlyEdits(String applicationId, String basePath) {
        // Edits are bound to this instance, so committing them can advance its last-error date.
        return new AppendOnlyEdits(applicationId,basePath);
    }

    // Note: Appending outside SettingsValues methods requires synchronization:
    public synchronized void commitEdits(SharedPreferences sourcePreferences, SharedPreferences.Editor targetPreferencesEditor, AppendOnlyEdits pendingEdits) {
        // Edits are written first because they can raise mDateLastError, which writeTo then
        // stores; the reverse order would save the older date. Nothing reaches storage until the
        // caller applies or commits the editor.
        pendingEdits.writeAllEditsTo(sourcePreferences, targetPreferencesEditor);
        writeTo(targetPreferencesEditor);
    }

    public static String getStackTraceCodeFromKey(String stackTraceKey) {
        String extractedCode;

        // Requires at least one character after the prefix: "Stacktrace/ab" gives "ab", while
        // "Stacktrace/" alone or any other key gives null.
        if ((stackTraceKey.startsWith(STACK_TRACE_KEY_PREFIX)) && (stackTraceKey.length() > STACK_TRACE_KEY_PREFIX.length())) {
            extractedCode = stackTraceKey.substring(STACK_TRACE_KEY_PREFIX.length());
        } else {
            extractedCode = null;
        }

        return extractedCode;
    }

    private static String buildExceptionName(Class<? extends Throwable> exceptionClass) {
        // replaceFirst removes only the first match: "IllegalStateException" gives "IllegalState",
        // "ExceptionInInitializerError" gives "InInitializerError", and a name without the word is
        // unchanged.
        return exceptionClass.getSimpleName().replaceFirst("Exception", "");
    }

    /**
     * Collects one batch of error records in memory. mCurrentErrorPath grows with each put call
     * and is never reset, so later records get keys nested under earlier ones: base "/x", then
     * "/x/Console", then "/x/Console/<name>/<code>".
     */
    public class AppendOnlyEdits {
        private final BucketTimestamp mTimestamp;
        private final String mMessageLead;
        private final StringBuilder mCurrentErrorPath;
        private final Map<String,String> mLatestMessages;
        private final Map<String, Set<String>> mStackTraceSets;

        public AppendOnlyEdits(String applicationId, String basePath) {
            // A null or empty id falls back to the outer instance's id.
            applicationId = ((applicationId == null || applicationId.isEmpty()) ? mApplicationId : applicationId);

            // One clock reading feeds both the bucketed timestamp and the message lead, so every
            // message in the batch carries the same time.
            long currentTimestamp = System.currentTimeMillis();
            mTimestamp = new BucketTimestamp(currentTimestamp);
            mMessageLead = String.format(STAMPED_ERROR_MESSAGE_LEAD_FMT, currentTimestamp, applicationId);
            mCurrentErrorPath = new StringBuilder(basePath);
            mLatestMessages = new HashMap<String,String>();
            mStackTraceSets = new HashMap<String, Set<String>>();
        }

        public void putConsoleErrorMessage(String errorText) {
            // The path gains "/Console" before the key is built, so the message lands under
            // "<path>/Console/Latest".
            mCurrentErrorPath.append(GENERIC_LABEL_PART);

            if (errorText == null) {
                errorText = "Unknown";
            }

            setLatestMessageForCurrentPath(errorText);
        }

        public void putExceptionErrorMessage(Throwable error) {
            // Isolate portion of Exception class name without "Exception" suffix:
            String exceptionName = buildExceptionName(error.getClass());

            // Capture message text and compacted stack trace:
            String errorText = Log.getMessageFromThrowable(error);
            // getKey supplies the code that names the trace's set and path part, and getValue is
            // the compacted text stored in that set.
            CompactedStackTrace compactedTrace = new CompactedStackTrace(error.getStackTrace());
            String traceCode = compactedTrace.getKey();

            // Normalize stack trace and add to list in case other (similar) stack traces come from the same location:
            String setName = String.format(STACK_TRACE_KEY_FMT, traceCode);
            Set<String> tempSet = mStackTraceSets.get(setName);

            if (tempSet == null) {
                // A sorted concurrent set keeps one copy of each distinct compacted trace that
                // shares this code.
                tempSet = new ConcurrentSkipListSet<String>();
                mStackTraceSets.put(setName, tempSet);
            }

            tempSet.add(compactedTrace.getValue());

            // Extend path to isolate stamped error message:
            String partialPath = String.format(NAME_TRACE_CODE_PART_FMT, exceptionName, traceCode);
            mCurrentErrorPath.append(partialPath);
            setLatestMessageForCurrentPath(errorText);
        }

        private void setLatestMessageForCurrentPath(String errorText) {
            String key = String.format(MOST_RECENT_MESSAGE_KEY_FMT, mCurrentErrorPath.toString());
            String fullMessage = mMessageLead + errorText;

            // A later message for the same path replaces the earlier one in this batch.
            mLatestMessages.put(key, fullMessage);
        }

        private void writeAllEditsTo(SharedPreferences source, SharedPreferences.Editor target) {
            // An empty batch writes nothing and leaves the last-error date untouched.
            if ((!mLatestMessages.isEmpty()) || (!mStackTraceSets.isEmpty())) {
                // Ensure most recent error timestamp recorded:
                mDateLastError = Math.max(mDateLastError, mTimestamp.getEpochMilliseconds());

                // Save StringSet-based stack trace data:
                for (Map.Entry<String, Set<String>> setEntry : mStackTraceSets.entrySet()) {
                    String setName = setEntry.getKey();
                    Set<String> pendingSetData = setEntry.getValue();
                    // getStringSet returns the default object itself when the key is absent, so
                    // the identity check below tells stored data from none. Stored values are
                    // copied into the pending set, and the returned set is left unmodified.
                    Set<String> storedSetData = source.getStringSet(setName, pendingSetData);

                    // If setName already exists in source and current edit didn't already import the data,
                    // merge data desired to be added:
                    if (pendingSetData != storedSetData) {
                        pendingSetData.addAll(storedSetData);
                    }

                    // Stores the union, so traces from earlier batches are kept.
                    target.putStringSet(setName, pendingSetData);
                }

                // Save "latest message" data:
                for (Map.Entry<String, String> messageEntry : mLatestMessages.entrySet()) {
                    // Overwrites any stored message at the same key.
                    target.putString(messageEntry.getKey(), messageEntry.getValue());
                }

                // Update "appended time periods" data:
                String timeFilterCode = mTimestamp.getTimePeriodIndexCode();
                // The key is built from the path as it stands after all puts, so each batch keeps
                // one period record, under its deepest path.
                String keyForTimePeriodRecordings = String.format(PERIOD_RECORDINGS_KEY_FMT, mCurrentErrorPath.toString(), timeFilterCode);

                String recordedPeriods = source.getString(keyForTimePeriodRecordings, "");
                // amendLogEntry receives the stored text, or empty text when none exists, and its
                // result replaces the stored value.
                String updatedValue = mTimestamp.amendLogEntry(recordedPeriods);

                target.putString(keyForTimePeriodRecordings, updatedValue);
            }
        }
    }
}
