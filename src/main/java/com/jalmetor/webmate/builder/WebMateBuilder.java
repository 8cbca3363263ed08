/*
 * Mutable state shared by all builder stages; each stage writes its own fields, and fromBuilder
 * reads them once at the end.
 */
package com.jalmetor.webmate.builder;

import com.jalmetor.webmate.Endpoint;
import com.jalmetor.webmate.UploadMapperRegistryEntry;
import com.jalmetor.webmate.UseCaseRegistryEntry;
import com.jalmetor.webmate.http.HttpContentType;
import com.jalmetor.webmate.mapper.ExceptionMapper;
import com.jalmetor.webmate.mapper.RequestMapper;
import com.jalmetor.webmate.mapper.ResponseSerializer;
import com.jalmetor.webmate.usecase.UseCaseFactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class WebMateBuilder {
    public final List<UseCaseRegistryEntry> useCases = new LinkedList<>();
    public UseCaseFactory useCaseFactory;
    /**
     * Keyed by exception class, so registering the same class twice keeps only the last mapper.
     */
    public final Map<Class<? extends Throwable>, ExceptionMapper> exceptionMappings = new HashMap<>();
    /**
     * Preset so that a chain which skips mappingAllOtherExceptionsBy still has a default mapper.
     */
    public ExceptionMapper<Throwable> defaultExceptionMapper = new WebMateBuilderDefaultExceptionMapper();
    public RequestMapper requestMapper;
    public ResponseSerializer responseSerializer;
    public HttpContentType contentTypeForSerializedResponses;
    public final List<UploadMapperRegistryEntry> uploadMappers = new LinkedList<>();
    public Endpoint endpoint;
    /**
     * Stays 0 until the port stage sets it.
     */
    public int port;
}
