package com.prireria.logging;

class AbstractLogger
{
    /**
     * The first placeholder takes the name from Log.getLoggedName and the second the message, e.g.
     * "[Foo] :: started".
     */
    private static final String LOG_LINE_FMT = "[%s] :: %s";

    protected final String mPackageName;
    /**
     * Stays null until activateErrorCollection runs; every collecting method checks it before use,
     * so until then output goes only to Android's log.
     */
    protected ErrorCollection mErrorCollection;

    AbstractLogger(String packageName)
    {
        Assert.notNull(packageName);

        mPackageName = packageName;
        mErrorCollection = null;
    }

    public boolean hasErrorCollection()
    {
        return mErrorCollection != null;
    }

    public void activateErrorCollection(ErrorCollection errorCollection)
    {
        Assert.notNull(errorCollection);

        mErrorCollection = errorCollection;
    }

    /**
     * Precondition: activateErrorCollection must have run first, since mErrorCollection is used
     * here without a null check.
     */
    public void activateErrorReportSender(IErrorReporterConfiguration reporterConfiguration)
    {
        Assert.notNull(reporterConfiguration);

        mErrorCollection.activateErrorReportSender(reporterConfiguration);
    }

    public void verbose(String loggedName, String logLine)
    {
        // Assert.notNull throws on any null argument, so nothing is written for bad input.
        Assert.notNull(loggedName, logLine);

        android.util.Log.v(mPackageName, buildLogLine(loggedName, logLine));
    }

    public void debug(String loggedName, String logLine)
    {
        Assert.notNull(loggedName, logLine);

        android.util.Log.d(mPackageName, buildLogLine(loggedName, logLine));
    }

    public void info(String loggedName, String logLine)
    {
        Assert.notNull(loggedName, logLine);

        android.util.Log.i(mPackageName, buildLogLine(loggedName, logLine));
    }

    public void warn(String loggedName, String logLine)
    {
        Assert.notNull(loggedName, logLine);

        android.util.Log.w(mPackageName, buildLogLine(loggedName, logLine));

        if (mErrorCollection != null)
        {
            mErrorCollection.collectMessage(loggedName, logLine, android.util.Log.WARN, /* sendReport = */ false);
        }
    }

    public void warn(String loggedName, Throwable throwable)
    {
        Assert.notNull(loggedName, throwable);

        // The text comes from the throwable, and the throwable itself is also handed to Android so
        // its stack trace is printed.
        String logLine = Log.getMessageFromThrowable(throwable);

        android.util.Log.w(mPackageName, buildLogLine(loggedName, logLine), throwable);

        if (mErrorCollection != null)
        {
            mErrorCollection.collectThrowable(loggedName, throwable, android.util.Log.WARN, /* sendReport = */ false);
        }
    }

    public void warn(String loggedName, String logLine, Throwable throwable)
    {
        Assert.notNull(loggedName, logLine, throwable);

        android.util.Log.w(mPackageName, buildLogLine(loggedName, logLine), throwable);

        if (mErrorCollection != null)
        {
            // Message and throwable become two separate entries, both at warn level, and warnings
            // never ask for a report.
            mErrorCollection.collectMessage(loggedName, logLine, android.util.Log.WARN, /* sendReport = */ false);
            mErrorCollection.collectThrowable(loggedName, throwable, android.util.Log.WARN, /* sendReport = */ false);
        }
    }
    
    public void error(String loggedName, String logLine)
    {
        Assert.notNull(loggedName, logLine);

        android.util.Log.e(mPackageName, buildLogLine(loggedName, logLine));

        if (mErrorCollection != null)
        {
            mErrorCollection.collectMessage(loggedName, logLine, android.util.Log.ERROR, /* sendReport = */ false);
        }

    }

    public void error(String loggedName, Throwable throwable)
    {
        Assert.notNull(loggedName, throwable);

        String logLine = Log.getMessageFromThrowable(throwable);

        android.util.Log.e(mPackageName, buildLogLine(loggedName, logLine), throwable);

        if (mErrorCollection != null)
        {
            // Unlike the warn overloads, a throwable logged as an error asks the collection to
            // send a report.
            mErrorCollection.collectThrowable(loggedName, throwable, android.util.Log.ERROR, /* sendReport = */ true);
        }
    }

    public void error(String loggedName, String logLine, Throwable throwable)
    {
        Assert.notNull(loggedName, logLine, throwable);

        android.util.Log.e(mPackageName, buildLogLine(loggedName, logLine), throwable);

        if (mErrorCollection != null)
        {
            // Only the throwable entry requests a report, so a single call yields at most one send
            // request.
            mErrorCollection.collectMessage(loggedName, logLine, android.util.Log.ERROR, /* sendReport = */ false);
            mErrorCollection.collectThrowable(loggedName, throwable, android.util.Log.ERROR, /* sendReport = */ true);
        }

    }

    public void wtf(String loggedName, String logLine)
    {
        Assert.notNull(loggedName, logLine);

        android.util.Log.wtf(mPackageName, buildLogLine(loggedName, logLine));

        if (mErrorCollection != null)
        {
            // wtf is collected at ERROR severity, and with no throwable the message itself
            // requests the report.
            mErrorCollection.collectMessage(loggedName, logLine, android.util.Log.ERROR, /* sendReport = */ true);
        }
    }

    public void wtf(String loggedName, String logLine, Throwable throwable)
    {
        Assert.notNull(loggedName, logLine, throwable);

        android.util.Log.wtf(mPackageName, buildLogLine(loggedName, logLine), throwable);

        if (mErrorCollection != null)
        {
            mErrorCollection.collectMessage(loggedName, logLine, android.util.Log.ERROR, /* sendReport = */ false);
            mErrorCollection.collectThrowable(loggedName, throwable, android.util.Log.ERROR, /* sendReport = */ true);
        }
    }

    /**
     * Builds the "[name] :: message" text shared by every level.
     */
    private static String buildLogLine(String loggedName, String msg)
    {
        return String.format(LOG_LINE_FMT, Log.getLoggedName(loggedName), msg);
    }

}
