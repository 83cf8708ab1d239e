/*
 * Reads files as UTF-8 text and writes byte arrays. Some methods do the work directly and others
 * delegate to FileHelper.
 */
package com.lanviza.utils;

import com.lanviza.capture.FileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils
{
    public static String readFile(final File file) throws IOException
    {
        // The length is cast to int, so the file must be under 2 GB. A larger size overflows, and
        // the allocation either fails or covers only part of the file.
        long length = file.length();
        FileInputStream inputStream = new FileInputStream(file);
        byte[] bytes = new byte[(int) length];
        int offset = 0;
        int numRead = 0;

        // Loops because read may return fewer bytes than asked. It stops at end of stream, so if
        // the file shrank, the unfilled tail stays zero and decodes as NUL characters.
        while (offset < bytes.length && (numRead = inputStream.read(bytes, offset, bytes.length - offset)) > 0)
        {
            offset += numRead;
        }

        inputStream.close();
        return new String(bytes, "UTF-8");
    }

    /**
     * Reads a file and returns its content
     *
     * @param filename the file name to read
     * @return the content
     */
    public static String readFile(final String filename) throws IOException
    {
        return FileHelper.readFileText(new File(filename));
    }

    public static void writeFile(final String filename, final byte[] data) throws IOException
    {
        FileHelper.writeFile(new File(filename), data);
    }

    public static void writeFile(final File file, final byte[] data) throws IOException
    {
        // FileOutputStream truncates an existing file, so the old contents are replaced.
        FileOutputStream outputStream = new FileOutputStream(file);
        outputStream.write(data);
        outputStream.flush();
        outputStream.close();
    }

    /**
     * Only IOException maps to false; other exceptions still propagate to the caller.
     */
    public static boolean tryWriteFile(final File file, final byte[] data)
    {
        try
        {
            FileHelper.writeFile(file, data);
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }
}
