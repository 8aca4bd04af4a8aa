// Stand-in for the Facebook SDK's RequestOutputStream interface: told which GraphRequest is being written.
package unnamed;

import com.facebook.GraphRequest;

public interface RequestCallback {
    void setCurrentRequest(GraphRequest request);
}
