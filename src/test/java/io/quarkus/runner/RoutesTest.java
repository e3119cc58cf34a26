/*
 * Sends HTTP requests through Backend to check three things: every health route answers 200 with
 * status UP, metrics come back as text or JSON depending on the Accept header, and an unrouted
 * path yields 404.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RoutesTest {

    @BeforeAll
    static void start() {
        Backend.start();
    }

    @Test
    void healthRoutesReportUp() throws Exception {
        // The empty suffix covers q/health itself; passing the suffix as the assertion message
        // names the route that failed.
        for (String path : new String[] { "", "/live", "/ready", "/started", "/well", "/group" }) {
            HttpResponse<String> response = Backend.get("q/health" + path);
            assertEquals(200, response.statusCode(), path);
            // Matches a space after the colon, so this depends on how the health JSON is
            // formatted, not only on its content.
            assertTrue(response.body().contains("\"status\": \"UP\""), path);
        }
    }

    @Test
    void metricsReportBaseAndVendorMetrics() throws Exception {
        String text = Backend.send(HttpRequest.newBuilder(URI.create(Backend.URL + "q/metrics")).header("Accept", "text/plain"))
                .body();
        assertTrue(text.contains("# TYPE base_thread_count gauge") && text.contains("vendor_"), text);
        // Asking for JSON on the base scope must give an object keyed by dotted names such as
        // thread.count, where the text form uses base_thread_count.
        HttpResponse<String> json = Backend.send(HttpRequest.newBuilder(URI.create(Backend.URL + "q/metrics/base"))
                .header("Accept", "application/json"));
        assertTrue(json.body().trim().startsWith("{") && json.body().contains("\"thread.count\""), json.body());
    }

    @Test
    void unknownPathIsNotFound() throws Exception {
        assertEquals(404, Backend.get("nowhere").statusCode());
    }
}
