/*
 * Finds the upload mapper for a parameter type by exact class equality. A subtype finds nothing,
 * and among duplicate entries the first one wins.
 */
package com.jalmetor.webmate;

import lombok.RequiredArgsConstructor;

import java.io.InputStream;
import java.util.List;
import java.util.Optional;

@RequiredArgsConstructor
public final class UploadMapperRegistry {
    private final List<UploadMapperRegistryEntry> entries;

    public boolean isUpload(final Class<?> type) {
        return entryOf(type).isPresent();
    }

    public Object mapUpload(final Class<?> type, final InputStream inputStream) {
        // Throws NoSuchElementException for a type that is not registered, so callers check
        // isUpload first.
        return entryOf(type).get().uploadMapper.map(inputStream);
    }

    private Optional<UploadMapperRegistryEntry> entryOf(final Class<?> type) {
        return entries.stream().filter(entry -> entry.type.equals(type)).findFirst();
    }
}
