/*
 * Checked exception raised when no registered mapping matches a request; its message is the method
 * and path, such as "POST /greet/ann".
 */
package com.jalmetor.webmate;

public final class NoUseCaseMappingForWebserviceRequestException extends Exception {

    private NoUseCaseMappingForWebserviceRequestException(final String message) {
        super(message);
    }

    public static NoUseCaseMappingForWebserviceRequestException noUseCaseMappingForWebserviceRequestException(
            final String message) {
        return new NoUseCaseMappingForWebserviceRequestException(message);
    }
}
