/*
 * Keeps an error log in a SharedPreferences store and sends it out through a reporter. Each add
 * method builds an append-only edit set from the shared SettingsValues and commits it under
 * mEditLock. It may then try a send, and a successful send clears the logged entries while
 * rewriting the settings values. mEditLock serializes every commit to the store, and sending waits
 * at most 700 ms for it. At construction the store is reset if its settings can't be loaded, or
 * turned into a prior-version report if they belong to another version.
 */
package com.prireria.logging;

import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class ErrorLogStore
{
    /**
     * Longest time trySendingReport waits for mEditLock before giving up on that send; the unit
     * comes from WAIT_UNITS.
     */
    private static final long MAX_EDIT_WAIT_DURATION = 700; // msec
    private static final TimeUnit WAIT_UNITS = TimeUnit.MILLISECONDS;

    private final String mApplicationId;
    private final SettingsValues mValues;
    private final SharedPreferences mLogStore;
    /**
     * Guards every store commit and the SettingsValues changes written with it, so an append, a
     * clear, a migration and a send run one at a time.
     */
    private final ReentrantLock mEditLock = new ReentrantLock();
    /**
     * Counts checkSendReport calls in progress; only the call that raises it from zero to one goes
     * on to check whether a send is due.
     */
    private final AtomicInteger mCheckSendReportsActiveCount = new AtomicInteger();

    public ErrorLogStore(final String aplicationId,
                         final String preferenceId,
                         final SharedPreferences logStore)
    {
        mApplicationId = aplicationId;
        mLogStore = logStore;
        mValues = new SettingsValues(aplicationId, preferenceId);

        // Settings that can't be loaded are replaced by cleared, freshly written values; settings
        // that load but belong to another version are migrated instead.
        if (!mValues.loadFrom(mLogStore))
        {
            clearLogStore();
        }
        else if (!mValues.matchesCurrentVersion())
        {
            migrateLogStore();
        }
    }

    /**
     * Use this method to add something more serious than a console warning or error, but less serious than an exception.
     */
    public final void addErrorMessage(final String format, final String tag, String caughtException, final IErrorReporterConfiguration reporter)
    {
        final SettingsValues.AppendOnlyEdits newValues = mValues.newAppendOnlyEdits(tag, format);

        newValues.putConsoleErrorMessage(caughtException);

        // The send check follows the commit, so a report sent from here already holds this
        // message.
        commitEditsAndValueUpdates(newValues);
        checkSendReport(reporter);
    }

    /**
     * Use this method to notify of exceptions that can otherwise extend out to the UI level.
     */
    public final void addExceptionChain(final String format, final String tag, List<? extends Throwable> exceptionList, final IErrorReporterConfiguration reporter)
    {
        final SettingsValues.AppendOnlyEdits newValues = mValues.newAppendOnlyEdits(tag, format);

        if (exceptionList == null || exceptionList.isEmpty())
        {
            newValues.putConsoleErrorMessage("Internal error: exception list is null or empty");
        }
        else
        {
            for (Throwable exception : exceptionList)
            {
                newValues.putExceptionErrorMessage(exception);
            }

            commitEditsAndValueUpdates(newValues);
            checkSendReport(reporter);
        }
    }

    /**
     * SettingsValues writes the appended entries and its own updated values into one editor, and
     * the commit happens while mEditLock is held, so appends from different threads land one after
     * another.
     */
    private void commitEditsAndValueUpdates(final SettingsValues.AppendOnlyEdits newValues)
    {
        mEditLock.lock();

        try
        {
            final SharedPreferences.Editor logStoreEditor = mLogStore.edit();

            mValues.commitEdits(mLogStore, logStoreEditor, newValues);
            // commit() writes synchronously, so the store is updated before the lock is released.
            logStoreEditor.commit();
        }
        finally
        {
            mEditLock.unlock();
        }
    }

    public void clearLogStore()
    {
        mEditLock.lock();

        try
        {
            final SharedPreferences.Editor logStoreEditor = mLogStore.edit();

            // Editor.clear() is applied first when the editor commits, whatever the call order, so
            // the fresh values written below survive the wipe.
            logStoreEditor.clear();
            mValues.reset();
            mValues.writeTo(logStoreEditor);

            logStoreEditor.commit();
        }
        finally
        {
            mEditLock.unlock();
        }
    }

    private void migrateLogStore()
    {
        mEditLock.lock();

        try
        {
            final SharedPreferences.Editor logStoreEditor = mLogStore.edit();

            logStoreEditor.clear();
            mValues.reset();
            // The editor's clear takes effect only at commit, so getJsonErrorReport still reads
            // the old version's entries here, and they are kept as the prior-version report after
            // the reset.
            mValues.setPriorVersionReport(getJsonErrorReport());
            mValues.writeTo(logStoreEditor);

            logStoreEditor.commit();
        }
        finally
        {
            mEditLock.unlock();
        }
    }

    private void checkSendReport(final IErrorReporterConfiguration reporter)
    {
        try
        {
            // If multiple threads call checkSendReport in close succession, we only want one to actually check/send.
            if (mCheckSendReportsActiveCount.incrementAndGet() == 1 && reporter != null)
            {
                // SettingsValues decides whether a send is due; trySendingReport itself makes no
                // such check.
                if (mValues.shouldTrySendingReport())
                {
                    trySendingReport(reporter);
                }
            }
        }
        finally
        {
            // Runs on every call, including skipped ones, so the count falls back to zero once all
            // callers leave. For example, if thread A raises it to 1 and thread B to 2, only A
            // checks, and both decrement.
            mCheckSendReportsActiveCount.decrementAndGet();
        }
    }

    /**
     * Sends the whole store at once. On a null reporter, a lock timeout or an interrupt it prints
     * to System.err and returns without throwing.
     */
    public void trySendingReport(final IErrorReporterConfiguration reporter)
    {
        if (reporter == null)
        {
            System.err.printf("trySendingReport: Reporter is null.%n");
        }
        else
        {
            try
            {
                // Waits up to 700 ms; on timeout this send is dropped and nothing in the store
                // changes.
                if (mEditLock.tryLock(MAX_EDIT_WAIT_DURATION, WAIT_UNITS))
                {
                    try
                    {
                        final JsonErrorReport jsonErrorReport = getJsonErrorReport();

                        // A report with no keys posts nothing and changes no settings values.
                        if (!jsonErrorReport.isEmpty())
                        {
                            final String deviceId = reporter.getDeviceId();
                            final long dateLastError = mValues.getDateLastError();
                            final String reportBody = jsonErrorReport.getReportBody(mApplicationId, deviceId, dateLastError);
                            final long sendApprovedTime = System.currentTimeMillis();

                            // The approval time is recorded before posting, so it is written even
                            // when the post fails.
                            mValues.setDateLastApprovedSend(sendApprovedTime);

                            final int status = reporter.postJsonBody(reportBody);
                            final long sendFinishedTime = System.currentTimeMillis();
                            System.err.printf("postJsonBody(|reportBody|=%d): status=%d)%n", reportBody.length(), status);

                            final SharedPreferences.Editor logStoreEditor = mLogStore.edit();

                            // A non-negative status counts as delivered: the entries are cleared
                            // and the date of the last reported error advances. A negative status
                            // records the failure time instead.
                            if (status >= 0)
                            {
                                logStoreEditor.clear();
                                mValues.setDateLastErrorReported(dateLastError);
                            }
                            else
                            {
                                mValues.setSendFailed(sendFinishedTime);
                            }

                            // Written after the possible clear, which the editor applies first at
                            // commit, so the settings values are put back into the emptied store.
                            mValues.writeTo(logStoreEditor);
                            logStoreEditor.commit();
                        }
                    }
                    finally
                    {
                        mEditLock.unlock();
                    }
                }
                else
                {
                    System.err.printf("trySendingReport: Timed out waiting to edit store.%n");
                }
            }
            catch (InterruptedException ex)
            {
                System.err.printf("trySendingReport: Interrupted: [%s].%n", ex);
            }
        }
    }

    public JsonErrorReport getJsonErrorReport()
    {
        // Snapshots every key now in the store, including whatever SettingsValues wrote there.
        return new JsonErrorReport(mLogStore.getAll());
    }
}
