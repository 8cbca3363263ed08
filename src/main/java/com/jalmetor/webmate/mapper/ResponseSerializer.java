/*
 * Turns a use case's result into the text of the response body.
 */
package com.jalmetor.webmate.mapper;

public interface ResponseSerializer {
    String serialize(Object object);
}
