/*
 * Loads a whole file into memory as one byte array via Files.readAllBytes; a missing or unreadable
 * file reaches the caller as IOException.
 */
package com.prireria.lively.utilities;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads whole files.
 */
public final class FileReaderUtil
{
    private FileReaderUtil()
    {
    }

    public static byte[] readFile(File file) throws IOException
    {
        return Files.readAllBytes(file.toPath());
    }
}
