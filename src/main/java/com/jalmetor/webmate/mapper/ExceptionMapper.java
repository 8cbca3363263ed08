/*
 * Turns a thrown exception into the status and result to send.
 */
package com.jalmetor.webmate.mapper;

import com.jalmetor.webmate.ExceptionResponse;

public interface ExceptionMapper<T> {
    ExceptionResponse map(T exception);
}
