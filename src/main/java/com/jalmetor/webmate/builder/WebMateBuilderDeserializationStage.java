/*
 * Reached after the catch-all exception mapper is set; records the request mapper that turns each
 * request into use case arguments, then moves to the serializer step.
 */
package com.jalmetor.webmate.builder;

import com.jalmetor.webmate.mapper.RequestMapper;
import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
public final class WebMateBuilderDeserializationStage implements WebMateBuilderDeserializationStageInterface {
    private final WebMateBuilder webMateBuilder;

    @Override
    public WebMateBuilderSerializationStage mappingRequestBodiesToUseCaseParametersUsing(final RequestMapper requestMapper) {
        webMateBuilder.requestMapper = requestMapper;
        return new WebMateBuilderSerializationStage(webMateBuilder);
    }
}
