/*
 * Reads the first entry of a zip archive fully into memory, and writes a byte array to a stream.
 * Each call closes the stream it is given, even when it fails.
 */
package com.exam.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipInputStream;

/**
 * Reads the file held in a zip archive and writes extracted bytes out.
 */
public class ZipIOUtility {

    /**
     * Returns the bytes of the archive's first entry; an archive without entries throws.
     */
    public static byte[] getFileFromZip(InputStream zipStream) throws IOException {
        // Closing the ZipInputStream also closes zipStream, so the caller's stream cannot be
        // reused after this call.
        try (ZipInputStream zip = new ZipInputStream(zipStream)) {
            if (zip.getNextEntry() == null) {
                throw new IOException("Zip archive has no entry");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            // read returns -1 at the end of the current entry, so any entries after the first are
            // never read. A file larger than the heap allows cannot be extracted this way.
            while ((count = zip.read(buffer)) > 0) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        }
    }

    /**
     * Writes the bytes and closes the stream.
     */
    public static void writeExtractedFileToDisk(byte[] data, OutputStream out) throws IOException {
        try {
            out.write(data);
            out.flush();
        } finally {
            // Closing in finally releases the stream even if the write or flush throws; the
            // exception still reaches the caller.
            out.close();
        }
    }
}
