package com.prireria.lively.utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * Reads a stream to its end as UTF-8 text, and closes it.
 */
public final class InputStreamUtil
{
    private InputStreamUtil()
    {
    }

    /** @return the text, or null for no stream or a failed read. */
    public static String getStringFromInputStream(InputStream inputStream)
    {
        if (inputStream == null)
        {
            return null;
        }
        try (InputStream in = inputStream)
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; )
            {
                out.write(buffer, 0, read);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
        catch (IOException exception)
        {
            Timber.e(exception);
            return null;
        }
    }
}
