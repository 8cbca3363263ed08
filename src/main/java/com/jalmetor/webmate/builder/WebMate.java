/*
 * Runs the configured web service. The builder stages collect the settings, and fromBuilder turns
 * them into registries. listen passes the port and this instance to the endpoint. handleRequest
 * matches a raw request to a use case, maps the path parameters and body to the use case's
 * arguments, invokes it, and then serializes or streams the result. A missing route and any
 * failure after matching go through the exception mapper registry, so handleRequest builds an
 * error response instead of throwing.
 */
package com.jalmetor.webmate.builder;

import com.jalmetor.webmate.Endpoint;
import com.jalmetor.webmate.ExceptionMapperRegistry;
import com.jalmetor.webmate.ExceptionResponse;
import com.jalmetor.webmate.NoUseCaseMappingForWebserviceRequestException;
import com.jalmetor.webmate.RawHttpRequest;
import com.jalmetor.webmate.UploadMapperRegistry;
import com.jalmetor.webmate.UseCaseMapping;
import com.jalmetor.webmate.UseCaseRegistry;
import com.jalmetor.webmate.UseCaseRegistryEntry;
import com.jalmetor.webmate.WebServiceRequest;
import com.jalmetor.webmate.WebServiceResponse;
import com.jalmetor.webmate.WebServiceResponseStatus;
import com.jalmetor.webmate.http.HttpContentType;
import com.jalmetor.webmate.mapper.ExceptionMapper;
import com.jalmetor.webmate.mapper.RequestMapper;
import com.jalmetor.webmate.mapper.ResponseSerializer;
import com.jalmetor.webmate.path.HttpRequestPath;
import com.jalmetor.webmate.path.HttpRequestPathTemplate;
import com.jalmetor.webmate.usecase.UseCase;
import com.jalmetor.webmate.usecase.UseCaseInvoker;
import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.Optional;

import static com.jalmetor.webmate.WebServiceRequest.theWebServiceRequest;
import static com.jalmetor.webmate.WebServiceResponse.normalResponse;
import static com.jalmetor.webmate.WebServiceResponse.responseByDownload;
import static com.jalmetor.webmate.WebServiceResponseStatus.ok;
import static com.jalmetor.webmate.http.HttpContentType.theContentType;

@SuppressWarnings({"rawtypes", "unchecked"})
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public final class WebMate {
    // Any use case result that is an InputStream is sent as a download with this fixed content
    // type, whatever type is configured for serialized responses.
    private static final HttpContentType CONTENT_TYPE_OF_DOWNLOADS = theContentType("application/x-msdownload");

    private final UseCaseRegistry useCaseRegistry;
    private final UseCaseInvoker useCaseInvoker;
    private final RequestMapper requestMapper;
    private final ResponseSerializer responseSerializer;
    private final HttpContentType contentTypeOfSerializedResponses;
    private final ExceptionMapperRegistry exceptionMapperRegistry;
    private final UploadMapperRegistry uploadMapperRegistry;

    private final int port;
    private final Endpoint endpoint;

    // Reads each builder field once; the port stage calls this as the last step of the fluent
    // chain.
    public static WebMate fromBuilder(final WebMateBuilder builder) {
        final UseCaseRegistry useCaseRegistry = new UseCaseRegistry(builder.useCases);
        final UseCaseInvoker useCaseInvoker = new UseCaseInvoker(builder.useCaseFactory);
        final ExceptionMapperRegistry exceptionMapperRegistry =
                new ExceptionMapperRegistry(builder.defaultExceptionMapper, builder.exceptionMappings);
        final UploadMapperRegistry uploadMapperRegistry = new UploadMapperRegistry(builder.uploadMappers);
        return new WebMate(useCaseRegistry, useCaseInvoker, builder.requestMapper, builder.responseSerializer,
                builder.contentTypeForSerializedResponses, exceptionMapperRegistry,
                uploadMapperRegistry, builder.port, builder.endpoint);
    }

    public void listen() {
        endpoint.run(port, this);
    }

    public void destroy() {
        endpoint.destroy();
    }

    // Only the no-mapping exception from the lookup is caught here, and it becomes a mapped error
    // response; any other exception from the lookup propagates to the caller.
    public WebServiceResponse handleRequest(final RawHttpRequest rawHttpRequest) {
        final UseCaseRegistryEntry useCaseRegistryEntry;
        try {
            useCaseRegistryEntry = useCaseRegistry.useCaseForRequest(rawHttpRequest);
        } catch (final NoUseCaseMappingForWebserviceRequestException e) {
            return handleException(e);
        }
        try {
            final UseCaseMapping useCaseMapping = useCaseRegistryEntry.useCaseMapping;
            final HttpRequestPathTemplate template = useCaseMapping.httpRequestPathTemplate;
            final HttpRequestPath requestPath = rawHttpRequest.httpRequestPath;
            // The template that selected this use case also pulls the parameter values out of the
            // actual request path.
            final Map<String, String> pathParameters = template.extractPathParameters(requestPath);
            final WebServiceRequest webServiceRequest = theWebServiceRequest(rawHttpRequest, pathParameters);
            final UseCase useCase = useCaseRegistryEntry.useCase;
            final Object[] parameters = prepareParameters(useCase, webServiceRequest);
            final Optional<Object> resultOptional = useCaseInvoker.invoke(useCase, parameters, webServiceRequest);
            // An empty result still gives 200 with an empty body, labelled with the
            // serialized-response content type.
            if (!resultOptional.isPresent()) {
                return normalResponse(ok(), contentTypeOfSerializedResponses, "");
            }
            final Object result = resultOptional.get();
            // Stream results, including any InputStream subclass, are passed through without
            // serialization.
            if (result instanceof InputStream) {
                return responseByDownload(ok(), CONTENT_TYPE_OF_DOWNLOADS, (InputStream) result);
            }
            final String resultString = responseSerializer.serialize(result);
            return normalResponse(ok(), contentTypeOfSerializedResponses, resultString);
        } catch (final UnsupportedOperationException e) {
            // Unwraps the reflective wrapper so the mapper sees the use case's own exception. For
            // example, an IllegalArgumentException wrapped as
            // UnsupportedOperationException(InvocationTargetException(IllegalArgumentException))
            // is mapped as IllegalArgumentException. Any other UnsupportedOperationException is
            // mapped as itself.
            final Throwable cause = e.getCause() instanceof InvocationTargetException ? e.getCause().getCause() : e;
            return handleException(cause);
        } catch (final Throwable e) {
            return handleException(e);
        }
    }

    // Builds the argument array in declaration order. A parameter type registered as an upload is
    // filled from the request's file. Every other type is mapped from the whole request, so two
    // non-upload parameters each get a separate mapping of the same request. A use case with no
    // parameters gets an empty array.
    private Object[] prepareParameters(final UseCase useCase, final WebServiceRequest webServiceRequest) {
        final Class<?>[] parameterTypes = useCase.parameterTypes;
        final int numberOfParameters = parameterTypes.length;
        final Object[] parameters = new Object[numberOfParameters];
        for (int i = 0; i < numberOfParameters; i++) {
            final Class<?> parameterType = parameterTypes[i];
            if (uploadMapperRegistry.isUpload(parameterType)) {
                parameters[i] = uploadMapperRegistry.mapUpload(parameterType, webServiceRequest.file);
            } else {
                parameters[i] = requestMapper.map(webServiceRequest, parameterType);
            }
        }
        return parameters;
    }

    // Picks a mapper by the throwable from a registry built with the default and per-class
    // mappers. The mapper's result goes through the same serializer as normal results, and the
    // mapper's status replaces 200.
    private WebServiceResponse handleException(final Throwable throwable) {
        final ExceptionMapper exceptionMapper = exceptionMapperRegistry.mapperOf(throwable);
        final ExceptionResponse mappedException = exceptionMapper.map(throwable);
        final Object result = mappedException.result;
        final String resultString = responseSerializer.serialize(result);
        final WebServiceResponseStatus status = mappedException.webserviceResponseStatus;
        return normalResponse(status, contentTypeOfSerializedResponses, resultString);
    }

    // Entry point of the fluent builder; the single builder state created here is shared by every
    // stage object returned along the chain.
    public static WebMateBuilderUseCaseStage1 aWebMateInstance() {
        final WebMateBuilder builder = new WebMateBuilder();
        return new WebMateBuilderUseCaseStage1(builder);
    }
}
