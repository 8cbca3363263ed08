/*
 * Routes a raw request to its use case entry by scanning the entries in order. An earlier
 * registration shadows a later one with the same method and template.
 */
package com.jalmetor.webmate;

import lombok.RequiredArgsConstructor;

import java.util.List;

import static com.jalmetor.webmate.NoUseCaseMappingForWebserviceRequestException.noUseCaseMappingForWebserviceRequestException;

@RequiredArgsConstructor
public final class UseCaseRegistry {
    private final List<UseCaseRegistryEntry> entries;

    /**
     * The first entry in registration order whose mapping matches wins.
     */
    public UseCaseRegistryEntry useCaseForRequest(final RawHttpRequest rawHttpRequest)
            throws NoUseCaseMappingForWebserviceRequestException {
        for (final UseCaseRegistryEntry entry : entries) {
            if (entry.useCaseMapping.matches(rawHttpRequest)) {
                return entry;
            }
        }
        // The message is the method and path, for example "GET /unknown", which exception mappers
        // may put in the body.
        throw noUseCaseMappingForWebserviceRequestException(rawHttpRequest.requestMethod + " "
                + rawHttpRequest.httpRequestPath.path);
    }
}
