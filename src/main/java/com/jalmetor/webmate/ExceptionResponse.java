package com.jalmetor.webmate;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@AllArgsConstructor(staticName = "anExceptionResponse")
public final class ExceptionResponse {
    public final WebServiceResponseStatus webserviceResponseStatus;
    public final Object result;

    /**
     * The result is an empty string, which the serializer turns into the body.
     */
    public static ExceptionResponse anEmptyExceptionResponseWithResponseStatus(final WebServiceResponseStatus status) {
        return anExceptionResponse(status, "");
    }
}
