/*
 * Exercises both /graphql routes of the running back end: GET and POST queries over HTTP,
 * including a syntax error, and one graphql-ws exchange over WebSocket, in which keep-alive frames
 * are ignored and the test waits for the complete message before comparing what arrived.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GraphqlRoutesTest {

    static final String URL = Backend.URL.substring("http://".length()) + "graphql";

    @BeforeAll
    static void start() {
        Backend.start();
    }

    @Test
    void httpRouteExecutesQueries() throws Exception {
        HttpClient client = HttpClient.newHttpClient();
        HttpResponse<String> post = client.send(HttpRequest.newBuilder(URI.create("http://" + URL))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"query\":\"{ __schema { queryType { name } } }\"}")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals("{\"data\":{\"__schema\":{\"queryType\":{\"name\":\"Query\"}}}}", post.body());
        // %7B__typename%7D is the URL encoding of {__typename}, sent as the query parameter of a
        // GET.
        HttpResponse<String> get = client.send(HttpRequest.newBuilder(URI.create("http://" + URL + "?query=%7B__typename%7D"))
                .build(), HttpResponse.BodyHandlers.ofString());
        assertEquals("{\"data\":{\"__typename\":\"Query\"}}", get.body());
        // %7B alone is an unterminated query, so the body is an errors list starting with the
        // parser's Invalid Syntax message.
        HttpResponse<String> invalid = client.send(HttpRequest.newBuilder(URI.create("http://" + URL + "?query=%7B"))
                .build(), HttpResponse.BodyHandlers.ofString());
        assertTrue(invalid.body().startsWith("{\"errors\":[{\"message\":\"Invalid Syntax"), invalid.body());
    }

    @Test
    void webSocketRouteSpeaksGraphqlWs() throws Exception {
        List<String> messages = new CopyOnWriteArrayList<>();
        CompletableFuture<Void> complete = new CompletableFuture<>();
        WebSocket socket = HttpClient.newHttpClient().newWebSocketBuilder().subprotocols("graphql-ws")
                .buildAsync(URI.create("ws://" + URL), new WebSocket.Listener() {
                    @Override
                    public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                        // Keep-alive frames can arrive at any time, so they are left out to keep
                        // the comparison independent of timing.
                        if (!data.toString().equals("{\"type\":\"ka\"}")) {
                            messages.add(data.toString());
                        }
                        if (data.toString().contains("\"complete\"")) {
                            complete.complete(null);
                        }
                        // The default onOpen asks for one message; without asking again here, no
                        // further messages would be delivered.
                        webSocket.request(1);
                        return null;
                    }
                }).get(10, TimeUnit.SECONDS);
        assertEquals("graphql-ws", socket.getSubprotocol());
        // connection_init must precede start; the server answers it with connection_ack, the first
        // expected message.
        socket.sendText("{\"type\":\"connection_init\"}", true).get();
        socket.sendText("{\"id\":\"1\",\"type\":\"start\",\"payload\":{\"query\":\"{ __typename }\"}}", true).get();
        // Waits up to 10 seconds for complete, so the list is whole before the comparison.
        complete.get(10, TimeUnit.SECONDS);
        assertEquals(List.of("{\"type\":\"connection_ack\"}",
                "{\"id\":\"1\",\"type\":\"data\",\"payload\":{\"data\":{\"__typename\":\"Query\"}}}",
                "{\"id\":\"1\",\"type\":\"complete\"}"), messages);
    }
}
