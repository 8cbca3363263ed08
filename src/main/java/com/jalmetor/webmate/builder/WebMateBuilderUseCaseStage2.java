/*
 * Carries the use case class and a handle back to stage 1 while the path template is chosen;
 * nothing is written to the builder yet.
 */
package com.jalmetor.webmate.builder;

import com.jalmetor.webmate.path.HttpRequestPathTemplate;
import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
public final class WebMateBuilderUseCaseStage2 {
    private final WebMateBuilder webMateBuilder;
    private final WebMateBuilderUseCaseStage1 stage1;
    private final Class<?> useCaseClass;

    public WebMateBuilderUseCaseStage3 forRequestPath(final HttpRequestPathTemplate pathTemplate) {
        return new WebMateBuilderUseCaseStage3(webMateBuilder, stage1, useCaseClass, pathTemplate);
    }
}
