/*
 * Records the content type used for every serialized body, both normal and exception responses,
 * then moves on to the optional upload mapping or the endpoint.
 */
package com.jalmetor.webmate.builder;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

import static com.jalmetor.webmate.http.HttpContentType.theContentType;

@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
public final class WebMateBuilderContentTypeForSerializedResponsesStage {
    private final WebMateBuilder webMateBuilder;

    public WebMateBuilderUploadOrEndpointStage usingForSerializedResponsesTheContentType(final String contentType) {
        webMateBuilder.contentTypeForSerializedResponses = theContentType(contentType);
        return new WebMateBuilderUploadOrEndpointStage(webMateBuilder);
    }
}
