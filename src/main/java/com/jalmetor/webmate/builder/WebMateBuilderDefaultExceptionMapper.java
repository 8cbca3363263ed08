/*
 * Fallback exception mapper: prints the stack trace to standard error and returns a response built
 * only from the 500 status, so the throwable itself is not passed into the response.
 */
package com.jalmetor.webmate.builder;

import com.jalmetor.webmate.ExceptionResponse;
import com.jalmetor.webmate.mapper.ExceptionMapper;

import static com.jalmetor.webmate.ExceptionResponse.anEmptyExceptionResponseWithResponseStatus;
import static com.jalmetor.webmate.WebServiceResponseStatus.internalServerError;

public class WebMateBuilderDefaultExceptionMapper implements ExceptionMapper<Throwable> {

    @Override
    public ExceptionResponse map(final Throwable exception) {
        exception.printStackTrace(System.err);
        return anEmptyExceptionResponseWithResponseStatus(internalServerError());
    }
}
