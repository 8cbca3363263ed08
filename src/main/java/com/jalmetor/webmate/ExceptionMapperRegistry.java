package com.jalmetor.webmate;

import com.jalmetor.webmate.mapper.ExceptionMapper;
import lombok.RequiredArgsConstructor;

import java.util.Map;

@SuppressWarnings("rawtypes")
@RequiredArgsConstructor
public final class ExceptionMapperRegistry {
    private final ExceptionMapper<Throwable> defaultMapper;
    private final Map<Class<? extends Throwable>, ExceptionMapper> mappings;

    /**
     * Looks up the throwable's own class only; a subclass of a registered class gets the default.
     */
    public ExceptionMapper mapperOf(final Throwable throwable) {
        return mappings.getOrDefault(throwable.getClass(), defaultMapper);
    }
}
