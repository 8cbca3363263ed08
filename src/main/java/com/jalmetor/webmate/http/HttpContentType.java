/*
 * Wraps a media type string that HttpServerEndpoint writes as-is into the Content-Type header, for
 * example "text/plain". Two instances are equal when their values are equal.
 */
package com.jalmetor.webmate.http;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class HttpContentType {
    public final String value;

    public static HttpContentType theContentType(final String value) {
        return new HttpContentType(value);
    }
}
