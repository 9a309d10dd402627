// Stand-in for the Facebook SDK's GraphResponse: the stand-in Graph requests never fail.
package com.facebook;

public class GraphResponse {
    public FacebookException getError() {
        return null;
    }
}
