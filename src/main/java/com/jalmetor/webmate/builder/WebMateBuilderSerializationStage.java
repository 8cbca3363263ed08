/*
 * Records the serializer applied to every non-stream use case result and to every exception mapper
 * result, then moves on to choosing the content type for those bodies.
 */
package com.jalmetor.webmate.builder;

import com.jalmetor.webmate.mapper.ResponseSerializer;
import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
public final class WebMateBuilderSerializationStage{
    private final WebMateBuilder webMateBuilder;

    public WebMateBuilderContentTypeForSerializedResponsesStage serializingResponseObjectsToResponseBodiesUsing(
            final ResponseSerializer responseSerializer) {
        webMateBuilder.responseSerializer = responseSerializer;
        return new WebMateBuilderContentTypeForSerializedResponsesStage(webMateBuilder);
    }
}
