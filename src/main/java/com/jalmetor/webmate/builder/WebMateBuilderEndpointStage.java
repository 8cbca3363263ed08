/*
 * Reached after an upload mapper is registered. It stores the endpoint and leads only to the port
 * stage, so a chain can add at most one upload type.
 */
package com.jalmetor.webmate.builder;

import com.jalmetor.webmate.Endpoint;
import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
public class WebMateBuilderEndpointStage implements WebMateBuilderEndpointStageInterface{
    private final WebMateBuilder webMateBuilder;

    @Override
    public WebMateBuilderPortStage usingTheEndpoint(final Endpoint endpoint) {
        webMateBuilder.endpoint = endpoint;
        return new WebMateBuilderPortStage(webMateBuilder);
    }
}
