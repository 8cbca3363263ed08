/*
 * Second half of an upload mapping: pairs the chosen target type with a mapper of the same type,
 * appends the pair to the builder, and continues to the endpoint stage.
 */
package com.jalmetor.webmate.builder;

import com.jalmetor.webmate.mapper.UploadMapper;
import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

import static com.jalmetor.webmate.UploadMapperRegistryEntry.entry;

@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
public final class WebMateBuilderUploadStage2<T> {
    private final WebMateBuilder webMateBuilder;
    private final Class<T> targetType;

    public WebMateBuilderEndpointStage by(final UploadMapper<T> mapper) {
        webMateBuilder.uploadMappers.add(entry(targetType, mapper));
        return new WebMateBuilderEndpointStage(webMateBuilder);
    }
}
