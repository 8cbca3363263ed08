/*
 * Calls a use case's method by reflection, on an instance that the factory supplies for each call.
 */
package com.jalmetor.webmate.usecase;

import com.jalmetor.webmate.WebServiceRequest;
import lombok.RequiredArgsConstructor;

import java.lang.reflect.InvocationTargetException;
import java.util.Optional;

@RequiredArgsConstructor
public final class UseCaseInvoker {
    private final UseCaseFactory useCaseFactory;

    /**
     * An exception thrown by the use case leaves as an UnsupportedOperationException caused by the
     * InvocationTargetException, which WebMate unwraps.
     */
    public Optional<Object> invoke(final UseCase useCase, final Object[] parameters,
                                   final WebServiceRequest webServiceRequest) {
        // The factory is asked anew on each invoke; the tests' factory returns one shared instance
        // per class.
        final Object instance = useCaseFactory.createUseCaseInstance(useCase.useCaseClass);
        try {
            // A void method, or a method that returns null, gives an empty Optional.
            return Optional.ofNullable(useCase.method.invoke(instance, parameters));
        } catch (final InvocationTargetException e) {
            throw new UnsupportedOperationException(e);
        } catch (final IllegalAccessException e) {
            // Failing to access the method by reflection is not an error thrown by the use case,
            // so it is kept apart from the wrapping above.
            throw new IllegalStateException(e);
        }
    }
}
