package com.prireria.touch.updaterinterface;

import android.os.RemoteException;

import com.prireria.aidlutils.ITransportedResultListener;
import com.prireria.assertions.Assert;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Provides support for translating and transporting an Exception across an AIDL/Binder/Bindee interface.
 */
public class TranslatedExceptionEntry
{
    private final String mClassname;
    private final String mMessage;
    private final String mStackTrace;

    /**
     * Creating for internal use only
     *
     * @param t object for which to create a translation entry
     */
    TranslatedExceptionEntry(final Throwable t)
    {
        Assert.notNull(t);

        // getClass().getName() gives the fully qualified class name.
        final String classname = t.getClass().getName();
        final String message = t.getMessage();
        String stackTrace;
        stackTrace = traceElementsToString(t.getStackTrace());

        // Null placeholders are substituted so ResultListener.failed's no-null-member assertions
        // hold.
        mClassname = (classname == null) ? "Unknown class" : classname;
        mMessage = (message == null) ? "Unknown error" : message;
        // Never null: traceElementsToString returns a placeholder for missing traces.
        mStackTrace = stackTrace;
    }

    /**
     * Operation that makes a success call to the listener.
     *
     * @param resultListener listener to transport the success
     * @throws RemoteException
     */
    public static void transportSuccess(final ITransportedResultListener resultListener) throws RemoteException
    {
        Assert.notNull(resultListener);
        resultListener.success();
    }

    /**
     * Operation that makes a fail call to the listener given the failure Exception that caused the failure.
     *
     * @param exception      exception causing the failure
     * @param resultListener listener to transport the failure
     * @throws RemoteException
     */
    public static void transportException(final Exception exception, final ITransportedResultListener resultListener)
        throws RemoteException
    {
        Assert.notNull(exception, resultListener);

        // Walks the cause chain. Entry 0 is the exception itself and later entries are its
        // successive causes; a cause-less exception gives one entry.
        List<TranslatedExceptionEntry> entryList = new ArrayList<>();
        Throwable currentEntry = exception;
        while (currentEntry != null)
        {
            entryList.add(new TranslatedExceptionEntry(currentEntry));
            currentEntry = currentEntry.getCause();
        }

        // based on the entryList build the underlying results for the resultlistener failure.
        String[] classnames = new String[entryList.size()];
        String[] messages = new String[entryList.size()];
        String[] stackTraces = new String[entryList.size()];
        // All three arrays have the same length, matching the parity assertions in
        // ResultListener.failed.
        for (int i = 0; i < classnames.length; i++)
        {
            classnames[i] = entryList.get(i).mClassname;
            messages[i] = entryList.get(i).mMessage;
            stackTraces[i] = entryList.get(i).mStackTrace;
        }

        // A single call carries the whole cause chain.
        resultListener.failed(classnames, messages, stackTraces);
    }

    /**
     * Translates StackTraceElement[] to a StringBuilder string.
     *
     * @param traceElements stack trace elements to translate
     * @return the formatted stack trace
     */
    private static String traceElementsToString(final StackTraceElement[] traceElements)
    {
        if (traceElements == null || traceElements.length == 0)
        {
            // A placeholder keeps the entry non-empty for the receiver's assertions.
            return "No stack trace available";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < traceElements.length; ++i)
        {
            StackTraceElement traceElement = traceElements[i];
            // The index is zero-padded to two digits with a fixed locale for stable ASCII digits.
            // Index 3 gives "[03] " and index 120 gives "[120] ". A missing file name is appended
            // as "null".
            stringBuilder.append("[" + String.format(Locale.US, "%02d", i) + "] ")
                .append(traceElement.getClassName())
                .append(" exception: ")
                .append(traceElement.getMethodName())
                .append(" (")
                .append(traceElement.getFileName())
                .append(":")
                .append(traceElement.getLineNumber())
                .append(")\n");
        }
        return stringBuilder.toString();
    }
}
