/*
 * Copies all bytes from an input stream to an output stream through buffers of the given size and
 * returns the number of bytes copied.
 */
package com.prireria.http;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class FileUtil implements IFileUtil, ILoggable {

    @Override
    public int copy(InputStream in, OutputStream out, int bufferSize) throws IOException {

        trace();
        Assert.notNull(in, out);
        Assert.withinRange(0, Integer.MAX_VALUE, bufferSize);

        int numberOfBytesCopied = 0;
        byte[] buffer = new byte[bufferSize];

        // Closing the buffered wrappers also closes in and out, so the caller's streams are closed
        // when copy returns.
        try (InputStream inputStream = new BufferedInputStream(in, bufferSize)) {

            int size;

            try (OutputStream outputStream = new BufferedOutputStream(out, bufferSize)) {
                // A 10-byte input with bufferSize 4 may read 4, 4 and then 2 bytes before -1, so
                // copy returns 10.
                while ((size = inputStream.read(buffer, 0, bufferSize)) != -1) {
                    outputStream.write(buffer, 0, size);
                    numberOfBytesCopied += size;
                }
                outputStream.flush();
            }
        }

        return numberOfBytesCopied;
    }
}
