/*
 * Lets both the exception stage and the deserialization stage offer the same request-mapper step.
 */
package com.jalmetor.webmate.builder;

import com.jalmetor.webmate.mapper.RequestMapper;

public interface WebMateBuilderDeserializationStageInterface {
    WebMateBuilderSerializationStage mappingRequestBodiesToUseCaseParametersUsing(RequestMapper requestMapper);
}
