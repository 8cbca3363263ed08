/*
 * Pairs an upload type with its mapper under one type variable, so entry(Scanner.class,
 * Scanner::new) compiles only when the mapper produces that type.
 */
package com.jalmetor.webmate;

import com.jalmetor.webmate.mapper.UploadMapper;
import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class UploadMapperRegistryEntry<T> {
    public final Class<T> type;
    public final UploadMapper<T> uploadMapper;

    public static <T> UploadMapperRegistryEntry<T> entry(final Class<T> type, final UploadMapper<T> uploadMapper) {
        return new UploadMapperRegistryEntry<>(type, uploadMapper);
    }
}
