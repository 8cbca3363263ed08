/*
 * Declares one method that supplies an untyped instance for a given use-case class.
 */
package com.jalmetor.webmate.usecase;

public interface UseCaseFactory {
    Object createUseCaseInstance(Class<?> useCaseClass);
}
