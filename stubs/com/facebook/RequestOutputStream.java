// Stand-in for the Facebook SDK's RequestOutputStream interface: told which GraphRequest is being written.
package com.facebook;

public interface RequestOutputStream {
    void setCurrentRequest(GraphRequest request);
}
