/*
 * Builds one use case argument of the given type from a request.
 */
package com.jalmetor.webmate.mapper;

import com.jalmetor.webmate.WebServiceRequest;

public interface RequestMapper {
    Object map(WebServiceRequest webServiceRequest, Class<?> parameterType);
}
