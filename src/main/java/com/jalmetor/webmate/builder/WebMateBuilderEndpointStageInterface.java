/*
 * Shared endpoint step, offered both with and without a prior upload mapping.
 */
package com.jalmetor.webmate.builder;

import com.jalmetor.webmate.Endpoint;

public interface WebMateBuilderEndpointStageInterface {
    WebMateBuilderPortStage usingTheEndpoint(Endpoint endpoint);
}
