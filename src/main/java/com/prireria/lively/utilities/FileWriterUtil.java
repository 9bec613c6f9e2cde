package com.prireria.lively.utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * Writes files, replacing or appending to what they hold.
 */
public final class FileWriterUtil
{
    private FileWriterUtil()
    {
    }

    public static void writeFile(File file, byte[] data, boolean append) throws IOException
    {
        try (OutputStream outputStream = new FileOutputStream(file, append))
        {
            outputStream.write(data);
        }
    }

    /**
     * Writes the line and a line break.
     *
     * @return whether the line was written; false for no file or a failed write.
     */
    public static boolean writeLineToFile(File file, String line, boolean append)
    {
        if (file == null)
        {
            return false;
        }
        try
        {
            writeFile(file, (line + "\n").getBytes(StandardCharsets.UTF_8), append);
            return true;
        }
        catch (IOException exception)
        {
            Timber.e(exception);
            return false;
        }
    }
}
