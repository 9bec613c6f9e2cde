/*
 * Gathers event files from the app's external storage directory and its internal files directory,
 * parses each one, and writes its events and raw bytes to event storage. It then hands all the
 * events gathered in one run to every event processor. External files are handled first, so their
 * events come first in the combined list. External files stay on disk and go through addNewEvents;
 * internal files go through addEvents and are deleted once read.
 */
package com.prireria.lively.event.processor;

import android.content.Context;

import com.prireria.assertions.Assert;
import com.prireria.lively.R;
import com.prireria.lively.event.Event;
import com.prireria.lively.event.parser.IEventFileParser;
import com.prireria.lively.remote.database.events.IEventStorage;
import com.prireria.lively.utilities.ExceptionReporter;
import com.prireria.lively.utilities.ExternalStorageUtil;
import com.prireria.lively.utilities.FileReaderUtil;
import com.prireria.logging.ILoggable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Processes event files in Local internal storage storage and from Imported external storage.
 */
public class EventFileProcessor implements IEventFileProcessor, ILoggable {
    private final Context mContext;
    private final IEventStorage mEventStorage;
    private final IEventFileParser mEventFileParser;
    /**
     * Called in list order by processEventFiles, and each processor gets the same combined list.
     */
    private final List<IEventProcessor> mEventProcessors;
    private final String mEventFileExtension;


    /**
     * Initializes an instance of the {@link EventFileProcessor} class.
     *
     * @param context         The application context.
     * @param eventStorage    The Local storage event database.
     * @param eventFileParser The file parser used to process the event file.
     * @param eventProcessors The list of event processors used to process events.
     */
    public EventFileProcessor(
            Context context,
            IEventStorage eventStorage,
            IEventFileParser eventFileParser,
            List<IEventProcessor> eventProcessors) {
        Assert.notNull(context, eventStorage, eventFileParser, eventProcessors);

        this.mContext = context;
        this.mEventStorage = eventStorage;
        this.mEventFileParser = eventFileParser;
        this.mEventProcessors = eventProcessors;

        this.mEventFileExtension = context.getString(R.string.file_extension);
    }

    /**
     * Processes all events files in internal and external storage
     */
    @Override
    public void processEventFiles() {
        trace();

        List<Event> events = new ArrayList<Event>();
        events.addAll(syncExternalEventFiles());
        events.addAll(syncInternalEventFiles());

        // When neither location yields events, the processors are not called at all, so they never
        // receive an empty list.
        if (events.size() > 0) {
            for (IEventProcessor eventProcessor : mEventProcessors) {
                eventProcessor.processEvents(events);
            }
        }
    }


    /**
     * The whole external pass is skipped, returning an empty list, when external storage is not
     * readable. A file counts only if the parser returns a non-null list; only then are its raw
     * bytes logged and its events collected.
     */
    private List<Event> syncExternalEventFiles() {
        List<Event> events = new ArrayList<Event>();
        if (ExternalStorageUtil.isExternalStorageReadable()) {

            File appDirectory = ExternalStorageUtil.getApplicationExternalStorageDirectory();
            File[] eventFiles = getEventFiles(appDirectory);

            // listFiles returns null when the directory is missing or cannot be read, which is
            // treated as no files.
            if (eventFiles != null) {
                for (File file : eventFiles) {
                    try {
                        byte[] data = FileReaderUtil.readFile(file);
                        List<Event> fileEvents = mEventFileParser.parseEventFile(data);
                        if (storeNewEvents(fileEvents)) {
                            storeEventLog(data);
                            events.addAll(fileEvents);
                        }
                    } catch (IOException ex) {
                        // A failure is logged and reported, then the loop moves on to the next
                        // file.
                        error("Unable to read event file: " + file.getName());
                        ex.printStackTrace();
                        ExceptionReporter.logException(ex);
                    }
                }
            }
        }

        return events;
    }

    private List<Event> syncInternalEventFiles() {
        trace();
        List<Event> events = new ArrayList<Event>();

        File[] eventFiles = getEventFiles(mContext.getFilesDir());
        if (eventFiles != null) {
            for (File file : eventFiles) {
                try {
                    byte[] data = FileReaderUtil.readFile(file);
                    List<Event> fileEvents = mEventFileParser.parseEventFile(data);
                    if (storeEvents(fileEvents)) {
                        storeEventLog(data);
                        events.addAll(fileEvents);
                    }

                    // Deletion runs whether or not the parser yielded events, so an internal file
                    // is consumed after one successful read. An IOException jumps past this step
                    // and leaves the file for the next run.
                    if (!file.delete()) {
                        error("Unable to delete event file: " + file.getName());
                    }
                } catch (IOException ex) {
                    error("Unable to read event file: " + file.getName());
                    ex.printStackTrace();
                    ExceptionReporter.logException(ex);
                }
            }
        }

        return events;
    }

    private void storeEventLog(byte[] data) {
        trace();
        // Each stored file gets its own log entry, stamped with the current wall-clock time rather
        // than the events' own timestamps.
        mEventStorage.addEventLog(System.currentTimeMillis(), data);
    }

    /**
     * Returns false only when the parser gave null. An empty list still returns true, so that
     * file's bytes are still logged.
     */
    private boolean storeEvents(List<Event> events) {
        trace();
        boolean success = false;
        if (events != null) {
            mEventStorage.addEvents(events);
            success = true;
        }

        return success;
    }

    private boolean storeNewEvents(List<Event> events) {
        trace();
        boolean success = false;
        if (events != null) {
            mEventStorage.addNewEvents(events);
            success = true;
        }

        return success;
    }

    private File[] getEventFiles(File eventsDirectory) {
        trace();
        // The filter matches any file name that contains the extension string anywhere, not only
        // as a suffix.
        return eventsDirectory.listFiles((dir, name) -> name.contains(mEventFileExtension));
    }
}
