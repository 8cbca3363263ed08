package com.jalmetor.webmate;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * What the request mapper sees: the body as text and the path parameters. The upload mapper gets
 * the same body as the stream file.
 */
@ToString
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class WebServiceRequest {
    public final String body;
    public final Map<String, String> pathParameters;
    public final InputStream file;

    public static WebServiceRequest theWebServiceRequest(final RawHttpRequest rawHttpRequest,
                                                         final Map<String, String> pathParameters) {
        final byte[] body = rawHttpRequest.body;
        return new WebServiceRequest(new String(body, UTF_8), pathParameters, new ByteArrayInputStream(body));
    }
}
