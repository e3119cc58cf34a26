/*
 * Starts the OIDC provider script in a child JVM, waits for its discovery document, then starts
 * the application with --test. All of this happens in the class initializer, so it runs once per
 * test JVM however many test classes touch it, and shutdown hooks stop both on exit.
 */
package io.quarkus.runner;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;

/**
 * Starts the sign-in stand-in (stubs/OidcProvider.java), then the back end as GeneratedMain does,
 * once for all tests, and calls their routes.
 */
final class Backend {

    static final String URL = "http://localhost:" + System.getProperty("quarkus.http.port") + "/";
    /**
     * The port of this URL is passed to the child as oidc.port.
     */
    static final String OIDC_URL = System.getProperty("quarkus.oidc.auth-server-url") + "/";
    static final ApplicationImpl APPLICATION = new ApplicationImpl();

    static {
        try {
            Process provider = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "-Doidc.port=" + URI.create(OIDC_URL).getPort(), "stubs/OidcProvider.java").inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(provider::destroy));
            // Polls every 100 ms until the discovery document answers 200; a child that has exited
            // ends the wait with an error instead of a loop without end.
            while (!answers(OIDC_URL + ".well-known/openid-configuration")) {
                if (!provider.isAlive()) {
                    throw new IllegalStateException("The OIDC stand-in did not start");
                }
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        APPLICATION.start(new String[] { "--test" });
        Runtime.getRuntime().addShutdownHook(new Thread(APPLICATION::stop));
    }

    /**
     * Calling it only forces the class initializer above to run.
     */
    static void start() {
    }

    static HttpResponse<String> send(HttpRequest.Builder request) throws IOException, InterruptedException {
        return HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build().send(request.build(),
                HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> get(String path) throws IOException, InterruptedException {
        return send(HttpRequest.newBuilder(URI.create(URL + path)));
    }

    /**
     * Any I/O failure, such as a refused connection, counts as not answering.
     */
    private static boolean answers(String url) throws InterruptedException {
        try {
            return send(HttpRequest.newBuilder(URI.create(url))).statusCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }
}
