/*
 * Wraps an HTTP status code in an immutable value object, with one named factory for each of five
 * common codes. Lombok adds equality on the code, a string form, and a public theStatusCode(int)
 * factory for any other code.
 */
package com.jalmetor.webmate;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@AllArgsConstructor(staticName = "theStatusCode")
public final class WebServiceResponseStatus {
    private static final int OK = 200;
    private static final int BAD_REQUEST = 400;
    private static final int NOT_FOUND = 404;
    private static final int METHOD_NOT_ALLOWED = 405;
    private static final int INTERNAL_SERVER_ERROR = 500;

    /**
     * Holds whatever int the factory was given; only the named factories pin it to a known code.
     */
    private final int value;

    public static WebServiceResponseStatus ok() {
        return new WebServiceResponseStatus(OK);
    }

    public static WebServiceResponseStatus badRequest() {
        return new WebServiceResponseStatus(BAD_REQUEST);
    }

    public static WebServiceResponseStatus methodNotAllowed() {
        return new WebServiceResponseStatus(METHOD_NOT_ALLOWED);
    }

    public static WebServiceResponseStatus notFound() {
        return new WebServiceResponseStatus(NOT_FOUND);
    }

    public static WebServiceResponseStatus internalServerError() {
        return new WebServiceResponseStatus(INTERNAL_SERVER_ERROR);
    }

    public int intValue() {
        return value;
    }
}
