/*
 * Matches request paths against a template and pulls out named segments. Both sides are split by
 * HttpRequestPath.segments, so "/greet/{name}" becomes "", "greet" and "{name}".
 */
package com.jalmetor.webmate.path;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

import java.util.HashMap;
import java.util.Map;

/**
 * A path whose segments written as {name} are parameters, each matching any one path segment.
 */
@ToString
@EqualsAndHashCode
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class HttpRequestPathTemplate {
    private final String[] segments;

    public static HttpRequestPathTemplate pathTemplate(final String template) {
        return new HttpRequestPathTemplate(HttpRequestPath.theRequestPath(template).segments());
    }

    public boolean matches(final HttpRequestPath httpRequestPath) {
        final String[] pathSegments = httpRequestPath.segments();
        // Segment counts must agree, so "/greet/ann/x" (four segments) never matches
        // "/greet/{name}" (three).
        if (pathSegments.length != segments.length) {
            return false;
        }
        for (int i = 0; i < segments.length; i++) {
            // A parameter accepts any segment, even an empty one: "/fail/" matches "/fail/{name}"
            // with an empty name.
            if (!isParameter(segments[i]) && !segments[i].equals(pathSegments[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Expects a path that matches; a shorter path would index past its segments. If a parameter
     * name repeats, the later segment's value is kept.
     */
    public Map<String, String> extractPathParameters(final HttpRequestPath httpRequestPath) {
        final String[] pathSegments = httpRequestPath.segments();
        final Map<String, String> pathParameters = new HashMap<>();
        for (int i = 0; i < segments.length; i++) {
            if (isParameter(segments[i])) {
                // Strips the braces, so "{name}" gives the key "name".
                pathParameters.put(segments[i].substring(1, segments[i].length() - 1), pathSegments[i]);
            }
        }
        return pathParameters;
    }

    private static boolean isParameter(final String segment) {
        return segment.startsWith("{") && segment.endsWith("}");
    }
}
