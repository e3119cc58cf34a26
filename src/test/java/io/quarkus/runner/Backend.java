package io.quarkus.runner;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** Starts the back end once for all tests, as GeneratedMain does, and calls its routes. */
final class Backend {

    static final String URL = "http://localhost:" + System.getProperty("quarkus.http.port") + "/";
    static final ApplicationImpl APPLICATION = new ApplicationImpl();

    static {
        APPLICATION.start(new String[] { "--test" });
        Runtime.getRuntime().addShutdownHook(new Thread(APPLICATION::stop));
    }

    static void start() {
    }

    static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> get(String path) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(URL + path)));
    }
}
