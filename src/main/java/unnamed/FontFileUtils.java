/*
 * Copies raw font resources into temporary cache files and maps font files from content URIs into
 * read-only byte buffers. The usual path is for createTempFontFile to reserve a fresh file name
 * and for copyResourceToFile to fill that file through writeStreamToFile. In a separate path,
 * loadBuffers maps each successful FontInfo URI with mapUriToBuffer. Most failures come back as
 * false or null instead of exceptions. writeStreamToFile rethrows anything that is not an
 * IOException.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import androidx.core.provider.FontsContractCompat;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FontFileUtils
{
    /**
     * A null argument is accepted, and an IOException from close is discarded.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }
    /**
     * Copies raw resource resId into file. The resource stream is closed even if copying throws.
     */
    public static boolean copyResourceToFile(File file, Resources resources, int resId) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resId);
            return writeStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }
    /**
     * The caller owns inputStream, and this method does not close it. Disk writes are allowed for
     * this thread only while copying. The previous StrictMode policy is restored on success, on
     * IOException and on any other Throwable.
     */
    public static boolean writeStreamToFile(File file, InputStream inputStream) {
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            // Passing false truncates any existing content instead of appending to it.
            fileOutputStream = new FileOutputStream(file,false);
            // The copy runs in 1024-byte chunks until read returns -1. For example, a 2500-byte
            // stream is written as 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read != -1) {
                    fileOutputStream.write(buffer, 0, read);
                } else {
                    closeQuietly(fileOutputStream);
                    StrictMode.setThreadPolicy(oldPolicy);
                    return true;
                }
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(oldPolicy);
            return false;
        } catch (Throwable th) {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(oldPolicy);
            // The policy has already been restored by this point, so rethrowing leaves the thread
            // in its previous state.
            throw th;
        }
    }
    /**
     * Names take the form ".font<pid>-<tid>-<i>" for i from 0 to 99. createNewFile returns false
     * when the name already exists, so the first free name is returned. The result is null when
     * there is no cache directory or when all 100 attempts fail.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException unused) {
            }
        }
        return null;
    }
    public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal cancellationSignal, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // Closing the descriptor and the stream does not invalidate the mapped buffer, because a
        // FileChannel mapping stays usable after its channel closes.
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", cancellationSignal)) {
            // A provider may return no descriptor, and the method then returns null.
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException unused) {
            return null;
        }
    }
    /**
     * Only FontInfo entries with RESULT_CODE_OK are mapped. Each distinct URI is mapped once, and
     * a failed mapping is stored as a null value. For example, the inputs (A ok, A ok, B failed)
     * give {A: buffer}. The returned map is read-only.
     */
    public static Map<Uri, ByteBuffer> loadBuffers( Context context, FontsContractCompat.FontInfo[] bVarArr,  CancellationSignal cancellationSignal) {
        HashMap hashMap = new HashMap();
        for (FontsContractCompat.FontInfo bVar : bVarArr) {
            if (bVar.getResultCode() == FontsContractCompat.Columns.RESULT_CODE_OK) {
                Uri d = bVar.getUri();
                if (!hashMap.containsKey(d)) {
                    hashMap.put(d, mapUriToBuffer(context, cancellationSignal, d));
                }
            }
        }
        return Collections.unmodifiableMap(hashMap);
    }
}
