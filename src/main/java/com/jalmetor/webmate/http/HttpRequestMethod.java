/*
 * Methods a use case can be mapped to; their names are compared with raw method strings.
 */
package com.jalmetor.webmate.http;

public enum HttpRequestMethod {
    GET,
    POST,
    PUT,
    DELETE
}
