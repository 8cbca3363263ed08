/*
 * Loop head of the use case section. Each servingTheUseCase chain returns here, so any number of
 * use cases, even none, can be added; obtainingUseCaseInstancesUsing ends the loop by storing the
 * factory.
 */
package com.jalmetor.webmate.builder;

import com.jalmetor.webmate.usecase.UseCaseFactory;
import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
public final class WebMateBuilderUseCaseStage1 {
    private final WebMateBuilder webMateBuilder;

    public WebMateBuilderUseCaseStage2 servingTheUseCase(final Class useCaseClass) {
        return new WebMateBuilderUseCaseStage2(webMateBuilder, this, useCaseClass);
    }

    public WebMateBuilderExceptionStage obtainingUseCaseInstancesUsing(final UseCaseFactory useCaseFactory) {
        webMateBuilder.useCaseFactory = useCaseFactory;
        return new WebMateBuilderExceptionStage(webMateBuilder);
    }
}
