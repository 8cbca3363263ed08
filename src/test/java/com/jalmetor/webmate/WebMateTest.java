/*
 * Tests WebMate end to end. Most tests build a WebMate through the builder and call handleRequest
 * directly with a RawHttpRequest, with no network involved. servesOverHttpUntilDestroyed drives
 * the real HTTP endpoint. The use case classes are nested here and handed out from USE_CASES, and
 * the webMate helper fills in the builder stages that most tests share. Responses are checked by
 * status and text body through assertResponse.
 */
package com.jalmetor.webmate;

import com.jalmetor.webmate.builder.WebMate;
import com.jalmetor.webmate.builder.WebMateBuilderDeserializationStageInterface;
import com.jalmetor.webmate.path.HttpRequestPath;
import com.jalmetor.webmate.validators.CustomTypeValidationException;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.Scanner;

import static com.jalmetor.webmate.ExceptionResponse.anExceptionResponse;
import static com.jalmetor.webmate.WebServiceResponseStatus.badRequest;
import static com.jalmetor.webmate.WebServiceResponseStatus.notFound;
import static com.jalmetor.webmate.builder.WebMate.aWebMateInstance;
import static com.jalmetor.webmate.http.HttpRequestMethod.GET;
import static com.jalmetor.webmate.http.HttpRequestMethod.POST;
import static com.jalmetor.webmate.path.HttpRequestPathTemplate.pathTemplate;
import static com.jalmetor.webmate.validators.RequiredStringValidator.validateNotNullNorEmpty;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class WebMateTest {
    /**
     * Gets its name from the helper's request mapper: the name path parameter when the template
     * has one, otherwise the body.
     */
    public static class Greet {
        public String greet(final String name) {
            return "hello " + name;
        }
    }

    /**
     * Returns nothing, to show that a void use case answers 200 with an empty body.
     */
    public static class Ignore {
        public void ignore(final String name) {
        }
    }

    /**
     * Its InputStream result is sent as a download rather than serialized; it holds three bytes so
     * the length can be checked.
     */
    public static class Download {
        public InputStream download() {
            return new ByteArrayInputStream(new byte[]{1, 2, 3});
        }
    }

    public static class Fail {
        public String fail(final String name) {
            // Validation runs first, so an empty name throws CustomTypeValidationException before
            // the choice below.
            validateNotNullNorEmpty(name, "NAME");
            // The name "argument" throws IllegalArgumentException and any other name throws
            // IllegalStateException, so tests can reach both a registered mapper and the default
            // one.
            throw "argument".equals(name) ? new IllegalArgumentException(name) : new IllegalStateException(name);
        }
    }

    public static class CountWords {
        /**
         * The Scanner comes from the upload mapper over the body and the String from the request
         * mapper. tokens splits on whitespace, so "one two\nthree" counts 3.
         */
        public String countWords(final Scanner upload, final String name) {
            return name + ": " + upload.tokens().count();
        }
    }

    /**
     * Ten arguments to Map.of make five pairs of class and instance. USE_CASES::get serves as the
     * use case factory, so each class always gets the same instance.
     */
    private static final Map<Class<?>, Object> USE_CASES = Map.of(Greet.class, new Greet(), Ignore.class,
            new Ignore(), Download.class, new Download(), Fail.class, new Fail(), CountWords.class, new CountWords());
    /**
     * Computed once when the class loads, so every WebMate here is set up for the same port,
     * though only one of them listens.
     */
    private static final int PORT = freePort();

    @Test
    void routesToTheFirstUseCaseWhoseMethodAndTemplateMatch() {
        // Greet and Fail share the same template and method. Greet is registered first, so it
        // answers and Fail never runs.
        final WebMate webMate = webMate(aWebMateInstance()
                .servingTheUseCase(Greet.class).forRequestPath(pathTemplate("/greet/{name}")).andRequestMethod(GET)
                .servingTheUseCase(Fail.class).forRequestPath(pathTemplate("/greet/{name}")).andRequestMethod(GET)
                .obtainingUseCaseInstancesUsing(USE_CASES::get)
                .registerExceptionMapper(NoUseCaseMappingForWebserviceRequestException.class,
                        e -> anExceptionResponse(notFound(), e.getMessage())));
        assertResponse(200, "hello ann", handle(webMate, "GET", "/greet/ann", ""));
        // The path matches but the method does not, so no mapping applies and the 404 body is the
        // exception's message.
        assertResponse(404, "POST /greet/ann", handle(webMate, "POST", "/greet/ann", ""));
        // The path has four segments and the template has three.
        assertResponse(404, "GET /greet/ann/x", handle(webMate, "GET", "/greet/ann/x", ""));
        assertResponse(404, "GET /unknown", handle(webMate, "GET", "/unknown", ""));
    }

    @Test
    void serializesTheResultOrAnswersEmptyForNone() {
        final WebMate webMate = webMate(aWebMateInstance()
                .servingTheUseCase(Greet.class).forRequestPath(pathTemplate("/greet")).andRequestMethod(POST)
                .servingTheUseCase(Ignore.class).forRequestPath(pathTemplate("/ignore")).andRequestMethod(POST)
                .obtainingUseCaseInstancesUsing(USE_CASES::get));
        // "/greet" has no name parameter, so the mapper falls back to the body "bob".
        final WebServiceResponse response = handle(webMate, "POST", "/greet", "bob");
        assertResponse(200, "hello bob", response);
        assertEquals("text/plain", response.contentType.value);
        // A void result still answers 200, with an empty body.
        assertResponse(200, "", handle(webMate, "POST", "/ignore", "bob"));
    }

    @Test
    void sendsAnInputStreamResultAsADownload() throws IOException {
        final WebServiceResponse response = handle(webMate(aWebMateInstance()
                .servingTheUseCase(Download.class).forRequestPath(pathTemplate("/download")).andRequestMethod(GET)
                .obtainingUseCaseInstancesUsing(USE_CASES::get)), "GET", "/download", "");
        assertEquals(200, response.status.intValue());
        // The test expects this content type for a download, not the configured serialized one.
        assertEquals("application/x-msdownload", response.contentType.value);
        // All three bytes are still there to read.
        assertEquals(3, response.download.readAllBytes().length);
    }

    @Test
    void mapsUseCaseExceptionsByTheirClassElseByTheDefaultMapper() {
        final WebMate webMate = webMate(aWebMateInstance()
                .servingTheUseCase(Fail.class).forRequestPath(pathTemplate("/fail/{name}")).andRequestMethod(GET)
                .obtainingUseCaseInstancesUsing(USE_CASES::get)
                .registerExceptionMapper(IllegalArgumentException.class,
                        e -> anExceptionResponse(badRequest(), "bad " + e.getMessage())));
        // IllegalArgumentException has its own mapper, which gives 400 with "bad argument".
        assertResponse(400, "bad argument", handle(webMate, "GET", "/fail/argument", ""));
        // IllegalStateException has no mapper, so the built-in default answers 500 with an empty
        // body.
        assertResponse(500, "", handle(webMate, "GET", "/fail/state", ""));
        final WebMate webMateWithOwnDefault = webMate(aWebMateInstance()
                .servingTheUseCase(Fail.class).forRequestPath(pathTemplate("/fail/{name}")).andRequestMethod(GET)
                .obtainingUseCaseInstancesUsing(USE_CASES::get)
                .mappingAllOtherExceptionsBy(e -> anExceptionResponse(notFound(), "other " + e.getMessage())));
        // mappingAllOtherExceptionsBy replaced the default mapper, so the same exception now
        // answers 404.
        assertResponse(404, "other state", handle(webMateWithOwnDefault, "GET", "/fail/state", ""));
        // Built by hand because its request mapper throws instead of reading the name.
        final WebMate webMateWithFailingMapper = aWebMateInstance()
                .servingTheUseCase(Greet.class).forRequestPath(pathTemplate("/greet")).andRequestMethod(GET)
                .obtainingUseCaseInstancesUsing(USE_CASES::get)
                .registerExceptionMapper(UnsupportedOperationException.class,
                        e -> anExceptionResponse(badRequest(), "unsupported " + e.getMessage()))
                .mappingRequestBodiesToUseCaseParametersUsing((request, type) -> {
                    // Thrown with the body text, so the body "name" shows up in the mapped
                    // message.
                    throw new UnsupportedOperationException(request.body);
                })
                .serializingResponseObjectsToResponseBodiesUsing(Object::toString)
                .usingForSerializedResponsesTheContentType("text/plain")
                .usingTheEndpoint(HttpServerEndpoint.anHttpServerEndpoint())
                .listeningOnPort(PORT);
        // An exception thrown by the request mapper is also mapped by its own class, which gives
        // 400.
        assertResponse(400, "unsupported name", handle(webMateWithFailingMapper, "GET", "/greet", "name"));
    }

    @Test
    void rejectsNullEmptyAndBlankStringsWithAMappableException() {
        final WebMate webMate = webMate(aWebMateInstance()
                .servingTheUseCase(Fail.class).forRequestPath(pathTemplate("/fail/{name}")).andRequestMethod(GET)
                .obtainingUseCaseInstancesUsing(USE_CASES::get)
                .registerExceptionMapper(CustomTypeValidationException.class,
                        e -> anExceptionResponse(badRequest(), e.getMessage())));
        // The empty last segment matches {name}, so Fail gets an empty name and the validator
        // throws.
        assertResponse(400, "NAME must not be empty", handle(webMate, "GET", "/fail/", ""));
        // A lone space is rejected with the same message as an empty name.
        assertResponse(400, "NAME must not be empty", handle(webMate, "GET", "/fail/ ", ""));
        // Null is checked by calling the validator directly.
        assertEquals("NAME must not be empty", assertThrows(CustomTypeValidationException.class,
                () -> validateNotNullNorEmpty(null, "NAME")).getMessage());
    }

    @Test
    void mapsTheUploadTypeFromTheBodyAndOtherParametersByTheRequestMapper() {
        // Built without the helper, because its request mapper returns only the name parameter and
        // it adds the upload stage.
        final WebMate webMate = aWebMateInstance()
                .servingTheUseCase(CountWords.class).forRequestPath(pathTemplate("/count/{name}"))
                .andRequestMethod(POST)
                .obtainingUseCaseInstancesUsing(USE_CASES::get)
                .mappingRequestBodiesToUseCaseParametersUsing((request, type) -> request.pathParameters.get("name"))
                .serializingResponseObjectsToResponseBodiesUsing(Object::toString)
                .usingForSerializedResponsesTheContentType("text/plain")
                .mappingFileUploadsIntoObjectsOfType(Scanner.class).by(Scanner::new)
                .usingTheEndpoint(HttpServerEndpoint.anHttpServerEndpoint())
                .listeningOnPort(PORT);
        // The body "one two\nthree" has three tokens and "notes" comes from the path, which gives
        // "notes: 3".
        assertResponse(200, "notes: 3", handle(webMate, "POST", "/count/notes", "one two\nthree"));
    }

    @Test
    void servesOverHttpUntilDestroyed() throws Exception {
        final WebMate webMate = webMate(aWebMateInstance()
                .servingTheUseCase(Greet.class).forRequestPath(pathTemplate("/greet/{name}")).andRequestMethod(GET)
                .servingTheUseCase(Download.class).forRequestPath(pathTemplate("/download")).andRequestMethod(GET)
                .obtainingUseCaseInstancesUsing(USE_CASES::get));
        final HttpClient client = HttpClient.newHttpClient();
        final String address = "http://localhost:" + PORT;
        final HttpRequest greet = HttpRequest.newBuilder(URI.create(address + "/greet/ann")).build();
        final HttpRequest download = HttpRequest.newBuilder(URI.create(address + "/download")).build();
        // Starts the HTTP endpoint on PORT; the destroy in finally stops it even if an assertion
        // fails.
        webMate.listen();
        try {
            final HttpResponse<String> response = client.send(greet, HttpResponse.BodyHandlers.ofString());
            assertEquals(200, response.statusCode());
            assertEquals("hello ann", response.body());
            // The configured serialized content type reaches the real header.
            assertEquals("text/plain", response.headers().firstValue("Content-Type").orElseThrow());
            // All three bytes of the download arrive over the chunked response.
            assertEquals(3, client.send(download, HttpResponse.BodyHandlers.ofByteArray()).body().length);
        } finally {
            webMate.destroy();
        }
        // After destroy nothing listens on the port, so the send fails with IOException.
        assertThrows(IOException.class, () -> client.send(greet, HttpResponse.BodyHandlers.ofString()));
    }

    /**
     * Completes the builder from the deserialization stage with the settings most tests share.
     * These are a request mapper that takes the name or the body, a toString serializer,
     * text/plain, the JDK HTTP endpoint and PORT. The returned WebMate serves HTTP only after
     * listen.
     */
    private static WebMate webMate(final WebMateBuilderDeserializationStageInterface stage) {
        return stage
                .mappingRequestBodiesToUseCaseParametersUsing(
                        (request, type) -> request.pathParameters.getOrDefault("name", request.body))
                .serializingResponseObjectsToResponseBodiesUsing(Object::toString)
                .usingForSerializedResponsesTheContentType("text/plain")
                .usingTheEndpoint(HttpServerEndpoint.anHttpServerEndpoint())
                .listeningOnPort(PORT);
    }

    /**
     * Builds the same kind of RawHttpRequest that HttpServerEndpoint builds, with the body as
     * UTF-8 bytes, and calls handleRequest with no server.
     */
    private static WebServiceResponse handle(final WebMate webMate, final String method, final String path,
                                             final String body) {
        return webMate.handleRequest(RawHttpRequest.theRawHttpRequest(method, HttpRequestPath.theRequestPath(path),
                body.getBytes(UTF_8)));
    }

    /**
     * Checks only the status and the text body; download responses are checked separately.
     */
    private static void assertResponse(final int status, final String body, final WebServiceResponse response) {
        assertEquals(status, response.status.intValue());
        assertEquals(body, response.body);
    }

    /**
     * Binds port 0 so the system assigns a free port, then closes the socket and returns that
     * number for the WebMates to use.
     */
    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
