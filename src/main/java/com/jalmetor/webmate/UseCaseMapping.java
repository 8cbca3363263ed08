/*
 * Decides whether a raw request belongs to a use case, by request method and path template.
 */
package com.jalmetor.webmate;

import com.jalmetor.webmate.http.HttpRequestMethod;
import com.jalmetor.webmate.path.HttpRequestPathTemplate;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@AllArgsConstructor(staticName = "useCaseMapping")
public final class UseCaseMapping {
    public final HttpRequestMethod httpRequestMethod;
    public final HttpRequestPathTemplate httpRequestPathTemplate;

    public boolean matches(final RawHttpRequest rawHttpRequest) {
        // The enum name must match exactly and by case, so "get" never matches GET. The template
        // is checked only when the method agrees.
        return httpRequestMethod.name().equals(rawHttpRequest.requestMethod)
                && httpRequestPathTemplate.matches(rawHttpRequest.httpRequestPath);
    }
}
