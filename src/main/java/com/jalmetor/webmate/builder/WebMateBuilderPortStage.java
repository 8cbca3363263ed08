/*
 * Final stage: stores the port and builds the WebMate, which does not start listening until listen
 * is called.
 */
package com.jalmetor.webmate.builder;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

import static com.jalmetor.webmate.builder.WebMate.fromBuilder;

@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
public class WebMateBuilderPortStage {
    private final WebMateBuilder webMateBuilder;

    public WebMate listeningOnPort(final int port) {
        webMateBuilder.port = port;
        return fromBuilder(webMateBuilder);
    }
}
