/*
 * Branch point after the content type is set: either start an upload mapping for one target type,
 * or go straight to the endpoint with no upload mappers.
 */
package com.jalmetor.webmate.builder;

import com.jalmetor.webmate.Endpoint;
import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
public final class WebMateBuilderUploadOrEndpointStage implements WebMateBuilderEndpointStageInterface {
    private final WebMateBuilder webMateBuilder;

    /**
     * Only remembers the type; nothing is registered until by is called on the returned stage.
     */
    public <T> WebMateBuilderUploadStage2<T> mappingFileUploadsIntoObjectsOfType(final Class<T> uploadType) {
        return new WebMateBuilderUploadStage2<>(webMateBuilder, uploadType);
    }

    @Override
    public WebMateBuilderPortStage usingTheEndpoint(final Endpoint endpoint) {
        webMateBuilder.endpoint = endpoint;
        return new WebMateBuilderPortStage(webMateBuilder);
    }
}
