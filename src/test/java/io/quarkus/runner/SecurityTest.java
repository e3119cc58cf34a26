/*
 * Checks bearer-token handling and CORS on the graphql endpoint, sending a small {__typename}
 * query with or without signed tokens fetched from the token endpoint at Backend.OIDC_URL.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.net.http.HttpRequest;
import javax.json.Json;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SecurityTest {

    @BeforeAll
    static void start() {
        Backend.start();
    }

    @Test
    void bearerTokensAreVerifiedAgainstTheProvider() throws Exception {
        String token = token("username=alice&roles=admin");
        assertEquals(200, query(token));
        // Overwriting the last four characters damages the signature, so verification must reject
        // the token.
        assertEquals(401, query(token.substring(0, token.length() - 4) + "AAAA"));
        // expires_in=-60 makes exp a minute before the issue time, so the token is already expired
        // when sent.
        assertEquals(401, query(token("username=alice&expires_in=-60")));
        // With no Authorization header the query still succeeds, so the endpoint admits anonymous
        // calls and refuses only a bad token.
        assertEquals(200, query(null));
    }

    @Test
    void corsPreflightIsAnswered() throws Exception {
        // A preflight is an OPTIONS request with Origin and Access-Control-Request-Method; the
        // answer must echo that origin and allow POST.
        var response = Backend.send(HttpRequest.newBuilder(URI.create(Backend.URL + "graphql"))
                .method("OPTIONS", HttpRequest.BodyPublishers.noBody()).header("Origin", "http://example.org")
                .header("Access-Control-Request-Method", "POST"));
        assertEquals("http://example.org", response.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        assertEquals("POST", response.headers().firstValue("Access-Control-Allow-Methods").orElse(null));
    }

    private static int query(String token) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(Backend.URL + "graphql?query=%7B__typename%7D"));
        return Backend.send(token == null ? request : request.header("Authorization", "Bearer " + token)).statusCode();
    }

    private static String token(String form) throws Exception {
        String body = Backend.send(HttpRequest.newBuilder(URI.create(Backend.OIDC_URL + "token"))
                .POST(HttpRequest.BodyPublishers.ofString(form))).body();
        return Json.createReader(new java.io.StringReader(body)).readObject().getString("access_token");
    }
}
