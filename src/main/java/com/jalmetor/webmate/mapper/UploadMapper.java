/*
 * Turns the request body stream into an object of upload type T.
 */
package com.jalmetor.webmate.mapper;

import java.io.InputStream;

public interface UploadMapper<T> {
    T map(InputStream inputStream);
}
