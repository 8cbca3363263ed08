/*
 * Runs a small standalone service on the JDK HTTP endpoint. Four nested use cases are handed out
 * from a map. One request mapper builds each argument according to its parameter type, and results
 * are sent through toString as text/plain. main ends with listen, which starts serving on the port
 * given as the first argument.
 */
package com.jalmetor.webmate.example;

import com.jalmetor.webmate.NoUseCaseMappingForWebserviceRequestException;
import com.jalmetor.webmate.validators.CustomTypeValidationException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Scanner;

import static com.jalmetor.webmate.ExceptionResponse.anExceptionResponse;
import static com.jalmetor.webmate.HttpServerEndpoint.anHttpServerEndpoint;
import static com.jalmetor.webmate.WebServiceResponseStatus.badRequest;
import static com.jalmetor.webmate.WebServiceResponseStatus.notFound;
import static com.jalmetor.webmate.builder.WebMate.aWebMateInstance;
import static com.jalmetor.webmate.http.HttpRequestMethod.GET;
import static com.jalmetor.webmate.http.HttpRequestMethod.POST;
import static com.jalmetor.webmate.path.HttpRequestPathTemplate.pathTemplate;
import static com.jalmetor.webmate.validators.RequiredStringValidator.validateNotNullNorEmpty;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves four use cases with plain-text mappers on the port given as the first argument.
 */
public final class WebMateExample {

    public static class Greet {
        public String greet(final String name) {
            // An empty name, as from "/hello/", throws the validation exception, which the
            // registered mapper turns into 400 with its message.
            validateNotNullNorEmpty(name, "name");
            return "Hello, " + name + "!";
        }
    }

    public static class Square {
        public Integer square(final Integer number) {
            // Plain int multiplication wraps on overflow: 50000 squared, which is 2500000000,
            // comes back as -1794967296.
            return number * number;
        }
    }

    public static class CountWords {
        public String countWords(final Scanner upload) {
            // Counts the whitespace-separated tokens of the uploaded body, which is read through
            // the Scanner upload mapper.
            return upload.tokens().count() + " words";
        }
    }

    public static class Download {
        public InputStream download() {
            // Returned as a stream, so it is sent as a download rather than through toString.
            return new ByteArrayInputStream("downloaded text\n".getBytes(UTF_8));
        }
    }

    public static void main(final String[] args) {
        // Serves as the use case factory through useCases::get, with one shared instance per
        // class.
        final Map<Class<?>, Object> useCases = Map.of(Greet.class, new Greet(), Square.class, new Square(),
                CountWords.class, new CountWords(), Download.class, new Download());
        // An Integer parameter is parsed from the trimmed body, so a body of "7\n" sent to /square
        // gives 49. A body that is not a number throws NumberFormatException, which has no mapper
        // registered here. Other parameters get the name path parameter. A request that no mapping
        // covers answers 404 with a body such as "No use case for GET /x". args[0] must be a port
        // number.
        aWebMateInstance()
                .servingTheUseCase(Greet.class).forRequestPath(pathTemplate("/hello/{name}")).andRequestMethod(GET)
                .servingTheUseCase(Square.class).forRequestPath(pathTemplate("/square")).andRequestMethod(POST)
                .servingTheUseCase(CountWords.class).forRequestPath(pathTemplate("/upload")).andRequestMethod(POST)
                .servingTheUseCase(Download.class).forRequestPath(pathTemplate("/download")).andRequestMethod(GET)
                .obtainingUseCaseInstancesUsing(useCases::get)
                .registerExceptionMapper(CustomTypeValidationException.class,
                        e -> anExceptionResponse(badRequest(), e.getMessage()))
                .registerExceptionMapper(NoUseCaseMappingForWebserviceRequestException.class,
                        e -> anExceptionResponse(notFound(), "No use case for " + e.getMessage()))
                .mappingRequestBodiesToUseCaseParametersUsing((request, type) -> type == Integer.class
                        ? Integer.valueOf(request.body.trim()) : request.pathParameters.get("name"))
                .serializingResponseObjectsToResponseBodiesUsing(Object::toString)
                .usingForSerializedResponsesTheContentType("text/plain")
                .mappingFileUploadsIntoObjectsOfType(Scanner.class).by(Scanner::new)
                .usingTheEndpoint(anHttpServerEndpoint())
                .listeningOnPort(Integer.parseInt(args[0]))
                .listen();
    }
}
