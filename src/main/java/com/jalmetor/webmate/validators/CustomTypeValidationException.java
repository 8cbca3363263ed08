/*
 * Unchecked, so validators can throw it from use case methods without declaring it; a mapper
 * registered for it turns it into a response.
 */
package com.jalmetor.webmate.validators;

public final class CustomTypeValidationException extends RuntimeException {

    private CustomTypeValidationException(final String message) {
        super(message);
    }

    public static CustomTypeValidationException customTypeValidationException(final String message) {
        return new CustomTypeValidationException(message);
    }
}
