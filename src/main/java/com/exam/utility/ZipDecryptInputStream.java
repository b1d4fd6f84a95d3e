/*
 * Wraps an input stream and hands its bytes on unchanged. The password argument is neither kept
 * nor used, so the bytes read through it must already form a readable zip.
 */
package com.exam.utility;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Stand-in for the decrypting reader of the encrypted database archive. By the owner's rule it
 * decrypts nothing: the password is ignored and the bytes pass through unchanged, so only a plain
 * zip archive can be read through it.
 */
public class ZipDecryptInputStream extends FilterInputStream {

    public ZipDecryptInputStream(InputStream in, String password) {
        super(in);
    }
}
