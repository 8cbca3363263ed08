/*
 * Binds one use case to the mapping that selects it; UseCaseRegistry matches on useCaseMapping and
 * returns the whole entry.
 */
package com.jalmetor.webmate;

import com.jalmetor.webmate.usecase.UseCase;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@AllArgsConstructor(staticName = "entry")
public final class UseCaseRegistryEntry {
    public final UseCaseMapping useCaseMapping;
    public final UseCase useCase;
}
