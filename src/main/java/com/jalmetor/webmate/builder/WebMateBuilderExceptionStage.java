/*
 * Optional exception configuration. Any number of per-class mappers can be registered first. The
 * chain then either sets the catch-all mapper or skips straight to the request mapper, and in the
 * latter case the builder's preset default stays in place.
 */
package com.jalmetor.webmate.builder;

import com.jalmetor.webmate.mapper.ExceptionMapper;
import com.jalmetor.webmate.mapper.RequestMapper;
import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
public final class WebMateBuilderExceptionStage implements WebMateBuilderDeserializationStageInterface{
    private final WebMateBuilder webMateBuilder;

    /**
     * Bounded to Exception subclasses; registering a class again replaces its earlier mapper in
     * the map.
     */
    public <T extends Exception> WebMateBuilderExceptionStage registerExceptionMapper(final Class<T> exceptionClass,
                                                                                      final ExceptionMapper<T> exceptionMapper) {
        webMateBuilder.exceptionMappings.put(exceptionClass, exceptionMapper);
        return this;
    }

    public WebMateBuilderDeserializationStage mappingAllOtherExceptionsBy(final ExceptionMapper<Throwable> exceptionMapper) {
        webMateBuilder.defaultExceptionMapper = exceptionMapper;
        return new WebMateBuilderDeserializationStage(webMateBuilder);
    }

    /**
     * Skips the catch-all step and has the same effect as the deserialization stage's method.
     */
    @Override
    public WebMateBuilderSerializationStage mappingRequestBodiesToUseCaseParametersUsing(final RequestMapper requestMapper) {
        webMateBuilder.requestMapper = requestMapper;
        return new WebMateBuilderSerializationStage(webMateBuilder);
    }
}
