// Stand-in for the Facebook SDK's FileLruCache (image response cache), keeping the entries in memory.
package com.facebook.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class FileLruCache {
    public final String tag;
    public final Limits limits;
    /**
     * Entries stay in memory and are never evicted, so the limits are ignored; the SDK keeps files
     * and trims them to the limits.
     */
    public final Map<String, byte[]> entries = new HashMap<>();

    public FileLruCache(String tag, Limits limits) {
        this.tag = tag;
        this.limits = limits;
    }

    /**
     * The cached bytes of key, or null when nothing is stored under it.
     */
    public InputStream get(String key) throws IOException {
        byte[] data;
        synchronized (entries) {
            data = entries.get(key);
        }
        return data == null ? null : new ByteArrayInputStream(data);
    }

    /**
     * Wraps input so that what is read through it is stored under key when the stream is closed.
     */
    public InputStream interceptAndPut(final String key, InputStream input) throws IOException {
        return new FilterInputStream(input) {
            final ByteArrayOutputStream copy = new ByteArrayOutputStream();

            @Override
            public int read() throws IOException {
                int b = super.read();
                if (b >= 0) {
                    copy.write(b);
                }
                return b;
            }

            @Override
            public int read(byte[] buffer, int offset, int count) throws IOException {
                int n = super.read(buffer, offset, count);
                if (n > 0) {
                    copy.write(buffer, offset, n);
                }
                return n;
            }

            @Override
            public void close() throws IOException {
                super.close();
                synchronized (entries) {
                    entries.put(key, copy.toByteArray());
                }
            }
        };
    }

    /**
     * Size limits of the cache; the defaults apply.
     */
    public static final class Limits {
    }
}
