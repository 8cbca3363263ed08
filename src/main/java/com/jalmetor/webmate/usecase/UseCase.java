/*
 * Describes a use case by its class, its mapping and the public method that gets invoked. That
 * method's parameter types are stored so arguments can be built for it.
 */
package com.jalmetor.webmate.usecase;

import com.jalmetor.webmate.UseCaseMapping;
import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

@ToString
@EqualsAndHashCode
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class UseCase {
    public final Class<?> useCaseClass;
    public final UseCaseMapping useCaseMapping;
    public final Method method;
    public final Class<?>[] parameterTypes;

    /**
     * The use case class's one public method is the one called for each request.
     */
    public static UseCase useCase(final Class<?> useCaseClass, final UseCaseMapping useCaseMapping) {
        // Only methods declared by the class itself count, so inherited ones such as toString are
        // skipped. The JDK returns them in no fixed order, so a class with two public methods has
        // no defined pick. A class with none makes orElseThrow throw NoSuchElementException.
        final Method method = Arrays.stream(useCaseClass.getDeclaredMethods())
                .filter(declaredMethod -> Modifier.isPublic(declaredMethod.getModifiers()))
                .findFirst()
                .orElseThrow();
        return new UseCase(useCaseClass, useCaseMapping, method, method.getParameterTypes());
    }
}
