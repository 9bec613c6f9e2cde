/*
 * Appends raw event bytes to one buffer file in the app's files directory. On save, that file is
 * renamed to a timestamped name, so later bytes start a new buffer. The constructor only builds
 * the File object, and the file itself is created by the first addEventData call.
 */
package com.prireria.lively.event.buffer;

import android.content.Context;

import com.prireria.lively.R;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.lively.utilities.FileWriterUtil;
import com.prireria.logging.ILoggable;

import java.io.File;
import java.io.IOException;

/**
 * An object that persists events.
 */

public class EventBuffer implements IEventBuffer, ILoggable
{
    private final Context mContext;
    private final String mEventBufferFileName;
    private final String mEventFileFormat;

    private File mEventBuffer;

    /**
     * The constructor for this object.
     *
     * @param context The object's context.
     */
    public EventBuffer(Context context)
    {
        mContext = context;
        mEventBufferFileName = mContext.getString(R.string.file_buffer_name);
        mEventFileFormat = mContext.getString(R.string.file_event_format);
        createEventBufferFile();
    }

    @Override
    public void addEventData(byte[] data)
    {
        trace();

        try
        {
            // createNewFile runs only when the file is missing; if it fails, an error is logged
            // and the write is still attempted.
            if (!mEventBuffer.exists() && !mEventBuffer.createNewFile())
            {
                error("Could not create event buffer.");
            }
            FileWriterUtil.writeFile(mEventBuffer, data, true);
        }
        catch (IOException e)
        {
            // Write failures are logged and reported but not rethrown, so callers cannot tell the
            // bytes were lost.
            error("Unable to write to event buffer.");
            e.printStackTrace();
            ExceptionReporter.logException(e);
        }
    }

    @Override
    public void save()
    {
        trace();

        // The format resource receives the current time in milliseconds as its single argument.
        File eventFile = new File(mContext.getFilesDir(), String.format(mEventFileFormat, System.currentTimeMillis()));
        // If the rename fails, later data keeps appending to the same buffer file.
        if (mEventBuffer.renameTo(eventFile))
        {
            createEventBufferFile();
        }
    }

    private void createEventBufferFile()
    {
        trace();
        mEventBuffer = new File(mContext.getFilesDir(), mEventBufferFileName);
    }
}
