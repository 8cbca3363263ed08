/*
 * Holds a request as received: the method string, not checked against HttpRequestMethod, the path
 * and the whole body as bytes.
 */
package com.jalmetor.webmate;

import com.jalmetor.webmate.path.HttpRequestPath;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@AllArgsConstructor(staticName = "theRawHttpRequest")
public final class RawHttpRequest {
    public final String requestMethod;
    public final HttpRequestPath httpRequestPath;
    public final byte[] body;
}
