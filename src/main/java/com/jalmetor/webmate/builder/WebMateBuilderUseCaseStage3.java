/*
 * Last step of one use case registration, holding the class and path template gathered so far
 * until the request method completes the mapping.
 */
package com.jalmetor.webmate.builder;

import com.jalmetor.webmate.UseCaseMapping;
import com.jalmetor.webmate.UseCaseRegistryEntry;
import com.jalmetor.webmate.http.HttpRequestMethod;
import com.jalmetor.webmate.path.HttpRequestPathTemplate;
import com.jalmetor.webmate.usecase.UseCase;
import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
public final class WebMateBuilderUseCaseStage3 {
    private final WebMateBuilder webMateBuilder;
    private final WebMateBuilderUseCaseStage1 stage1;
    private final Class<?> useCaseClass;
    private final HttpRequestPathTemplate pathTemplate;

    /**
     * Builds the mapping from method and template, creates a use case from the class and that
     * mapping, and appends the entry to the builder's list in registration order. It then returns
     * the shared stage 1 so more use cases can be registered.
     */
    public WebMateBuilderUseCaseStage1 andRequestMethod(final HttpRequestMethod requestMethod) {
        final UseCaseMapping useCaseMapping = UseCaseMapping.useCaseMapping(requestMethod, pathTemplate);
        final UseCase useCase = UseCase.useCase(useCaseClass, useCaseMapping);
        final UseCaseRegistryEntry entry = UseCaseRegistryEntry.entry(useCaseMapping, useCase);
        webMateBuilder.useCases.add(entry);
        return stage1;
    }
}
