/*
 * Result of handling one request. Each of the two factories sets one payload field, and
 * HttpServerEndpoint checks download for null to decide which one to send.
 */
package com.jalmetor.webmate;

import com.jalmetor.webmate.http.HttpContentType;
import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

import java.io.InputStream;

/**
 * Holds either a text body or, for a download, the stream to copy out; the other one is null.
 */
@ToString
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class WebServiceResponse {
    public final WebServiceResponseStatus status;
    public final HttpContentType contentType;
    public final String body;
    public final InputStream download;

    /**
     * Used for serialized text; HttpServerEndpoint encodes body as UTF-8 when it writes it.
     */
    public static WebServiceResponse normalResponse(final WebServiceResponseStatus status,
                                                    final HttpContentType contentType,
                                                    final String body) {
        return new WebServiceResponse(status, contentType, body, null);
    }

    /**
     * HttpServerEndpoint copies this stream to the client and then closes it.
     */
    public static WebServiceResponse responseByDownload(final WebServiceResponseStatus status,
                                                        final HttpContentType contentType,
                                                        final InputStream download) {
        return new WebServiceResponse(status, contentType, null, download);
    }
}
