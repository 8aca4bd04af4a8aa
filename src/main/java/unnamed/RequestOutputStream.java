/*
 * Measures upload size per GraphRequest. setCurrentRequest picks the request that later writes are
 * charged to; each write adds its length to that request's RequestProgress, which is created
 * lazily and kept in progressMap, and to a running total. The Handler is passed to each
 * RequestProgress it creates.
 */
package unnamed;

import android.os.Handler;

import com.facebook.GraphRequest;
import com.facebook.RequestProgress;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

// This stream takes in any writes to the output and accumulates the count of bytes written.
// It does not actually write to a stream that it knows about.
public class RequestOutputStream extends OutputStream implements com.facebook.RequestOutputStream {
    public final Handler handler;
    public int totalBytes;
    public final Map<GraphRequest, RequestProgress> progressMap = new HashMap<>();
    public GraphRequest currentRequest;
    public RequestProgress currentProgress;

    public RequestOutputStream(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void setCurrentRequest(GraphRequest currentRequest) {
        this.currentRequest = currentRequest;
        // Reuses the progress already recorded for a request, so switching back to it keeps
        // counting from where it stopped; a null request gets no progress.
        this.currentProgress = currentRequest != null ? progressMap.get(currentRequest) : null;
    }

    public void addBytes(long bytes) {
        // The first write after selecting a request with no entry creates its progress. For
        // example, writing 100 bytes for A, then 50 for B, then 30 for A leaves A at 130, B at 50
        // and totalBytes at 180.
        if (currentProgress == null) {
            currentProgress = new RequestProgress(handler, currentRequest);
            progressMap.put(currentRequest, currentProgress);
        }

        currentProgress.addProgress(bytes);
        totalBytes += bytes;
    }

    @Override
    public void write(byte[] buffer) {
        // Every write counts only the length of the data; the bytes themselves go nowhere.
        addBytes(buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        addBytes(length);
    }

    @Override
    public void write(int oneByte) {
        addBytes(1);
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public Map<GraphRequest, RequestProgress> getProgressMap() {
        return progressMap;
    }
}
