// Stand-in for the Facebook SDK's GraphRequest: a request whose upload progress is counted.
package com.facebook;

public class GraphRequest {
}
