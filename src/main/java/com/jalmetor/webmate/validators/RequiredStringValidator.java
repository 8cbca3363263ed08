/*
 * Static check that rejects null or blank strings by throwing an exception whose message names the
 * argument.
 */
package com.jalmetor.webmate.validators;

public final class RequiredStringValidator {

    private RequiredStringValidator() {

    }

    public static void validateNotNullNorEmpty(final String value, final String name) {
        // Trimming first makes whitespace-only input such as "  " fail too.
        if (value == null || value.trim().isEmpty()) {
            throw CustomTypeValidationException.customTypeValidationException(name + " must not be empty");
        }
    }
}
