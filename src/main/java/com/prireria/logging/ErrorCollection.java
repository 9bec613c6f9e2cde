/*
 * Stores warning and error log calls as entries of an ErrorLogStore kept in the private
 * "error-log" shared preferences. Android log levels become severity names and throwables become
 * cause lists. A report is requested only when the caller asks for one and a reporter
 * configuration was set through activateErrorReportSender; before that the store receives null.
 */
package com.prireria.logging;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects warning and error messages and exceptions into an error log store, passing them on to the error report sender once one is configured.
 */
class ErrorCollection
{
    /**
     * Caps how many throwables of one cause chain are stored.
     */
    private final static int CAUSE_CHAIN_LIMIT = 16;
    private final static String PREF_STORE_NAME_ERROR_LOG = "error-log";

    private final ErrorLogStore mErrorLogStore;
    private IErrorReporterConfiguration mReporterConfiguration;

    public ErrorCollection(Context context, String tag, String version)
    {
        Assert.notNull(context, tag, version);

        mReporterConfiguration = null;

        SharedPreferences preferenceStore = context.getSharedPreferences(PREF_STORE_NAME_ERROR_LOG, Context.MODE_PRIVATE);

        mErrorLogStore = new ErrorLogStore(tag, version, preferenceStore);
    }

    /**
     * Stores the reporter configuration and tries to send the collected report with it.
     */
    public void activateErrorReportSender(IErrorReporterConfiguration reporterConfiguration)
    {
        mReporterConfiguration = reporterConfiguration;

        // A send is tried right away with the new configuration instead of waiting for the next
        // reported entry.
        mErrorLogStore.trySendingReport(reporterConfiguration);
    }

    public final void collectMessage(String tag, String logMsg, int logSeverity, boolean sendReport)
    {
        String severity = getSeverityString(logSeverity);
        // Both sendReport false and a missing configuration pass null to the store.
        IErrorReporterConfiguration reporterConfiguration = sendReport ? mReporterConfiguration : null;

        mErrorLogStore.addErrorMessage(severity, tag, logMsg, reporterConfiguration);
    }

    public final void collectThrowable(String tag, Throwable exception, int logSeverity, boolean sendReport)
    {
        String severity = getSeverityString(logSeverity);
        List<Throwable> causeList = linearizeCauses(exception);
        IErrorReporterConfiguration reporterConfiguration = sendReport ? mReporterConfiguration : null;

        mErrorLogStore.addExceptionChain(severity, tag, causeList, reporterConfiguration);
    }

    public void clearLogStore()
    {
        mErrorLogStore.clearLogStore();
    }

    public void dumpLogStore(PrintStream outputStream)
    {
        Object[] margs = new Object[] { mErrorLogStore.getJsonErrorReport().getRawReportText() };
        // Standard streams are flushed first so their pending output doesn't interleave with the
        // dump.
        System.err.flush();
        System.out.flush();
        outputStream.printf("dumpLogStore:%n%s%n", margs);
        outputStream.printf("ReporterConfiguration: %s%n", mReporterConfiguration);
        outputStream.flush();
    }

    public static List<Throwable> linearizeCauses(Throwable exception)
    {
        Set<Throwable> set = new HashSet<>();
        List<Throwable> result = new ArrayList<>();

        // Stops at the chain's end, at a throwable already seen (a getCause cycle), or after 16
        // entries; e.g. A caused by B caused by A gives [A, B].
        while ((exception != null) && !set.contains(exception) && (result.size() < CAUSE_CHAIN_LIMIT))
        {
            result.add(exception);
            set.add(exception);
            exception = exception.getCause();
        }

        return result;
    }

    public static String getSeverityString(int severity)
    {
        switch (severity)
        {
            case android.util.Log.WARN:
                return "Warn";
            case android.util.Log.ERROR:
                return "Error";
            // ASSERT, the wtf level, also reads "Error"; any other level, such as INFO, gives
            // "Unknown".
            case android.util.Log.ASSERT:
                return "Error";
        }

        return "Unknown";
    }
}
