/*
 * Contract for a server that runs a WebMate on a port, then stops.
 */
package com.jalmetor.webmate;

import com.jalmetor.webmate.builder.WebMate;

public interface Endpoint {
    void run(int port, WebMate webMate);

    void destroy();
}
