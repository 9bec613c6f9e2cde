/*
 * Keeps one process-wide logger behind static methods. createInstance must run first;
 * initErrorCollector can then attach an error collection and an uncaught-exception handler, and
 * after that initErrorReporter can attach a sender. Each log method checks its arguments with
 * Assert and forwards to that logger, using a Class's full name as the tag. The dump methods
 * format bytes as hex-and-text rows logged at verbose level, and the remaining helpers shorten
 * class names and build messages from throwables.
 */
package com.prireria.logging;

import android.content.Context;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Wrapper class for the Android Log class.
 */
public class Log
{
    private static final String PRIRERIA_PREFIX = "com.prireria.";
    /**
     * Set by the first createInstance call and cleared only by tearDownInstance; every logging
     * call reads it.
     */
    private static Log sInstance;      // null by default

    private final AbstractLogger mLogger;

    private Log(final AbstractLogger logger) { this.mLogger = logger; }

    /**
     * Calls made before createInstance throw ExceptionInInitializerError here rather than getting
     * a null logger.
     */
    private static AbstractLogger getLogger()
    {
        if (null == sInstance)
        {
            throw new ExceptionInInitializerError("Must call Log.createInstance first.");
        }

        return sInstance.mLogger;
    }
    
    public static Log createInstance(final String packageName)
    {
        Assert.notNull(packageName);

        android.util.Log.v(Log.class.getName(), "createInstance");
        // replaceAll treats the prefix as a regular expression, so each '.' matches any character;
        // "com.prireria.app" becomes "app".
        String logPackageName = packageName.replaceAll(PRIRERIA_PREFIX, "");

        // Only the first call builds the logger. Later calls return the same instance and ignore
        // their package name until tearDownInstance runs.
        if (null == sInstance)
        {
            final ReleaseLogger baseLogger = new ReleaseLogger(logPackageName);
            sInstance = new Log(baseLogger);
        }

        return sInstance;
    }

    public static void initErrorCollector(final Context context, final String preferenceStoreName)
    {
        Assert.notNull(context, preferenceStoreName);
        android.util.Log.v(Log.class.getName(), "initErrorCollector");

        if (null == sInstance)
        {
            throw new ExceptionInInitializerError("Must call Log.createInstance first.");
        }

        final String packageName = sInstance.mLogger.mPackageName;

        // Built from the package name held by the logger and the named preference store.
        final ErrorCollection errorCollection = new ErrorCollection(context, packageName, preferenceStoreName);

        sInstance.mLogger.activateErrorCollection(errorCollection);

        // Replaces the default handler for every thread: an uncaught throwable is printed, passed
        // to the error collection, and then the process is killed.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            final String methodName = "defaultUncaughtExceptionHandler";
            final boolean postStackTraceToConsole = true;

            throwable.printStackTrace(System.out);
            errorCollection.collectThrowable(methodName, throwable, 6, postStackTraceToConsole);
            // The process ends right after collection, so any handler installed before this one is
            // never called.
            android.os.Process.killProcess(android.os.Process.myPid());
        });
    }

    public static void initErrorReporter(final IErrorReporterConfiguration reporterConfiguration)
    {
        Assert.notNull(reporterConfiguration);
        android.util.Log.v(Log.class.getName(), "initErrorReporter");

        if (null == sInstance)
        {
            throw new ExceptionInInitializerError("Must call Log.createInstance first.");
        }

        // Sending depends on an error collection, so initErrorCollector must already have run.
        if (!sInstance.mLogger.hasErrorCollection())
        {
            throw new ExceptionInInitializerError("Must call Log.initErrorCollector first.");
        }

        sInstance.mLogger.activateErrorReportSender(reporterConfiguration);
    }

    /**
     * Missing setup is reported as text on the stream rather than thrown, so this can be called at
     * any point.
     */
    public static void dumpErrorCollectorState(final PrintStream outStream)
    {
        Assert.notNull(outStream);
        android.util.Log.v(Log.class.getName(), "dumpErrorCollectorState");

        if (null == sInstance)
        {
            outStream.println("Log.createInstance has not yet been called");
        }
        else if (!sInstance.mLogger.hasErrorCollection())
        {
            outStream.println("Log.initErrorCollector has not yet been called");
        }
        else
        {
            sInstance.mLogger.mErrorCollection.dumpLogStore(outStream);
        }
    }

    /**
     * Like dumpErrorCollectorState, missing setup is printed to System.err instead of thrown.
     */
    public static void clearErrorCollectorState()
    {
        android.util.Log.v(Log.class.getName(), "clearErrorCollectorState");

        if (null == sInstance)
        {
            System.err.println("Log.createInstance has not yet been called");
        }
        else if (!sInstance.mLogger.hasErrorCollection())
        {
            System.err.println("Log.initErrorCollector has not yet been called");
        }
        else
        {
            sInstance.mLogger.mErrorCollection.clearLogStore();
        }
    }

    /**
     * Package-private reset that lets a later createInstance build a new logger.
     */
    static void tearDownInstance() { sInstance = null; }

    /**
     * trace only checks that its argument is not null and logs nothing.
     */
    public static void trace(final Class tracingClass)      { Assert.notNull(tracingClass); }
    public static void trace(final String logMessageTag)    { Assert.notNull(logMessageTag); }
    /**
     * Class overloads use the fully qualified class name as the tag, e.g. com.prireria.app.Main.
     */
    public static void verbose(final Class tracingClass, final String logMessage) { Assert.notNull(tracingClass, logMessage); getLogger().verbose(tracingClass.getName(), logMessage); }
    public static void verbose(final String logMessageTag, final String logMessage) { Assert.notNull(logMessageTag, logMessage); getLogger().verbose(logMessageTag, logMessage); }
    public static void debug(final Class tracingClass, final String logMessage) { Assert.notNull(tracingClass, logMessage); getLogger().debug(tracingClass.getName(), logMessage); }
    public static void debug(final String logMessageTag, final String logMessage) { Assert.notNull(logMessageTag, logMessage); getLogger().debug(logMessageTag, logMessage); }
    public static void info(final Class tracingClass, final String logMessage)  { Assert.notNull(tracingClass, logMessage); getLogger().info(tracingClass.getName(), logMessage); }
    public static void info(final String logMessageTag, final String logMessage)    { Assert.notNull(logMessageTag, logMessage); getLogger().info(logMessageTag, logMessage); }
    public static void warn(final Class tracingClass, final String logMessage)     { Assert.notNull(tracingClass, logMessage); getLogger().warn(tracingClass.getName(), logMessage); }
    public static void warn(final Class tracingClass, final Throwable throwable)     { Assert.notNull(tracingClass, throwable); getLogger().warn(tracingClass.getName(), throwable); }
    public static void warn(final Class tracingClass, final String logMessage, final Throwable throwable) { Assert.notNull(tracingClass, logMessage, throwable); getLogger().warn(tracingClass.getName(), logMessage, throwable); }
    public static void warn(final String logMessageTag, final String logMessage)    { Assert.notNull(logMessageTag, logMessage); getLogger().warn(logMessageTag, logMessage); }
    public static void warn(final String logMessageTag, final String logMessage, final Throwable throwable)   { Assert.notNull(logMessageTag, logMessage, throwable); getLogger().warn(logMessageTag, logMessage, throwable); }
    public static void error(final Class tracingClass, final String logMessage)    { Assert.notNull(tracingClass, logMessage); getLogger().error(tracingClass.getName(), logMessage); }
    public static void error(final String logMessageTag, final String logMessage)   { Assert.notNull(logMessageTag, logMessage); getLogger().error(logMessageTag, logMessage); }
    public static void error(final Class tracingClass, final String logMessage, final Throwable throwable) { Assert.notNull(tracingClass, logMessage, throwable); getLogger().error(tracingClass.getName(), logMessage, throwable); }
    public static void error(final Class tracingClass, final Throwable throwable) { Assert.notNull(tracingClass, throwable); getLogger().error(tracingClass.getName(), throwable); }
    public static void error(final String logMessageTag, final String logMessage, final Throwable throwable)   { Assert.notNull(logMessageTag, logMessage, throwable); getLogger().error(logMessageTag, logMessage, throwable); }
    public static void wtf(final Class tracingClass, final String logMessage)      { Assert.notNull(tracingClass, logMessage); getLogger().wtf(tracingClass.getName(), logMessage); }
    public static void wtf(final String logMessageTag, final String logMessage)     { Assert.notNull(logMessageTag, logMessage); getLogger().wtf(logMessageTag, logMessage); }
    public static void wtf(final Class tracingClass, final String msg, final Throwable throwable)        { Assert.notNull(tracingClass, msg, throwable); getLogger().wtf(tracingClass.getName(), msg, throwable); }
    public static void wtf(final String logMessageTag, final String logMessage, final Throwable throwable) { Assert.notNull(logMessageTag, logMessage, throwable); getLogger().wtf(logMessageTag, logMessage, throwable); }
    /**
     * Unlike the other Class overloads, dump tags with the simple name, e.g. Main.
     */
    public static void dump(final Class tracingClass, byte[] data, int offset, int dataLength, int bytesPerLine) { Assert.notNull(tracingClass, data); dump(tracingClass.getSimpleName(), data, offset, dataLength, bytesPerLine); }
    public static void dump(final String logMessageTag, byte[] data, int offset, int dataLength, int bytesPerLine) {
        Assert.notNull(logMessageTag, data);

        // Validate arguments.
        if ((offset < 0) || (bytesPerLine == 0) || (data.length < dataLength) || (offset + dataLength) > data.length)
            throw new IllegalArgumentException();

        // Each row shows its start index, the bytes as uppercase hex and the same bytes as text.
        // For example, offset 0, dataLength 20 and bytesPerLine 16 give row 0000 with 16 bytes,
        // then row 0016 with 4 bytes and 12 blank slots.
        StringBuilder msg = new StringBuilder();

        msg.append("\nTotal length: ").append(dataLength).append("\n");

        for (int z = offset; z < offset + dataLength; z += bytesPerLine)
        {
            int i;

            // The index is printed as four decimal digits, not in hex.
            msg.append(String.format(Locale.US, "%04d:  ", z));

            for (i = 0; i < bytesPerLine; i++)
            {
                // Past the end of the range, three spaces keep the text column aligned.
                if (z + i < offset + dataLength)
                {
                    // Formatter adds 256 to a negative byte for %x, so -1 prints as FF and every
                    // byte takes exactly two digits.
                    msg.append(String.format("%02x ", data[z + i]).toUpperCase());
                }
                else
                {
                    msg.append("   ");
                }
            }

            if (z < data.length)
            {
                // k is the number of bytes in this row: 16 for a full row, or 20 - 16 = 4 for the
                // last row of the example above.
                int k = Math.min(bytesPerLine, offset + dataLength - z);
                String replacementCode = "" + '\u00b7';

                msg.append(" |  ");
                // The row's bytes are decoded as UTF-8, and every character outside printable
                // ASCII becomes a middle dot, so control codes and line breaks keep out of the row
                // layout.
                msg.append(new String(data, z, k, StandardCharsets.UTF_8)
                           .replaceAll("[^\\x20-\\x7E]", replacementCode)
                           .replaceAll("\r\n", " ")
                           .replaceAll("\n", " "));
            }

            // %n ends each row with the platform line separator.
            msg.append(String.format("%n"));
        }

        // The whole dump goes out as one verbose message under the given tag.
        verbose(logMessageTag, msg.toString());
    }

    /**
     * Keeps the text after the last dot: com.prireria.app.Main gives Main, a name without dots is
     * returned unchanged, and null gives the text null.
     */
    public static String getLoggedName(final String fullName)
    {
        String className = (null == fullName) ? "null" : fullName;
        int lastDotIndex = className.lastIndexOf('.');

        if (-1 != lastDotIndex)
        {
            int simpleNameIndex = lastDotIndex + 1;

            className = className.substring(simpleNameIndex);
        }

        return className;
    }

    /**
     * Null gives Unspecified error. An IOException with message eof gives java.io.IOException:
     * eof, and one with a null or empty message gives java.io.IOException error.
     */
    public static String getMessageFromThrowable(final Throwable throwable)
    {
        String msg;

         if (throwable == null)
        {
            msg = "Unspecified error";
        }
        else
        {
            final String exceptionClassName = throwable.getClass().getName();
            final String exceptionMsg = throwable.getMessage();

            if (exceptionMsg == null || exceptionMsg.isEmpty())
            {
                msg = String.format("%s error", exceptionClassName);

            }
            else
            {
                msg = String.format("%s: %s", exceptionClassName, exceptionMsg);
            }
        }

        return msg;
    }

    /**
     * Returns the method name, file and line of the first stack frame from index 4 onward whose
     * method name lacks trace, e.g. doWork (Main.java:42), or an empty string when no frame
     * qualifies.
     */
    private static String getTraceMessage()
    {
        StackTraceElement[] stackTraceArray = Thread.currentThread().getStackTrace();
        String traceMessage = "";
        final int TRACE_DETAIL_LOCATION = 4;
        int methodIndex = -1;

        // The loop stops as soon as methodIndex is set, so the nearest matching frame wins.
        for (int i = TRACE_DETAIL_LOCATION; i < stackTraceArray.length && methodIndex == -1; i++)
        {
            if (!stackTraceArray[i].getMethodName().contains("trace"))
            {
                methodIndex = i;
            }
        }

        if (methodIndex != -1)
        {
            StackTraceElement element = stackTraceArray[methodIndex];
            traceMessage = element.getMethodName() + " (" + element.getFileName() + ":" + element.getLineNumber() + ")";
        }

        return traceMessage;
    }
}
