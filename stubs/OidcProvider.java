// Sign-in stand-in, not a real sign-in service: a small OIDC provider for local runs and tests.
// It serves its discovery document, its JSON Web Key Set and a token endpoint that issues JWTs
// (RS256) signed with a key pair made at start, for the user and roles given in the request.
// Start: java -Doidc.port=8180 stubs/OidcProvider.java

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class OidcProvider {

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("oidc.port", 8180);
        String issuer = "http://localhost:" + port;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keys.getPublic();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // The discovery document carries only issuer, jwks_uri, token_endpoint and the signing
        // algorithm, whereas OpenID Connect Discovery also requires authorization_endpoint,
        // response_types_supported and subject_types_supported.
        server.createContext("/.well-known/openid-configuration", exchange -> send(exchange, "{\"issuer\":\"" + issuer
                + "\",\"jwks_uri\":\"" + issuer + "/jwks\",\"token_endpoint\":\"" + issuer + "/token\","
                + "\"id_token_signing_alg_values_supported\":[\"RS256\"]}"));
        server.createContext("/jwks", exchange -> send(exchange, "{\"keys\":[{\"kty\":\"RSA\",\"use\":\"sig\",\"alg\":\"RS256\","
                + "\"kid\":\"stand-in\",\"n\":\"" + base64(publicKey.getModulus()) + "\",\"e\":\""
                + base64(publicKey.getPublicExponent()) + "\"}]}"));
        // Form parameters: username, roles (comma separated), expires_in (seconds, 300 if absent).
        server.createContext("/token", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] parts = pair.split("=", 2);
                form.put(parts[0], parts.length < 2 ? "" : URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
            // Any request to this path gets a token. No grant_type, client credentials or password
            // are checked, and the caller chooses the subject, groups and lifetime, while a real
            // OIDC token endpoint authenticates the client and user first.
            String user = quoted(form.getOrDefault("username", "user"));
            String roles = Arrays.stream(form.getOrDefault("roles", "").split(",")).filter(role -> !role.isEmpty())
                    .map(OidcProvider::quoted).collect(Collectors.joining(","));
            long now = System.currentTimeMillis() / 1000;
            long lifespan = Long.parseLong(form.getOrDefault("expires_in", "300"));
            String token = base64("{\"alg\":\"RS256\",\"typ\":\"JWT\",\"kid\":\"stand-in\"}") + "."
                    + base64("{\"iss\":\"" + issuer + "\",\"sub\":" + user + ",\"preferred_username\":" + user
                            + ",\"groups\":[" + roles + "],\"iat\":" + now + ",\"exp\":" + (now + lifespan) + "}");
            try {
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initSign(keys.getPrivate());
                signature.update(token.getBytes(StandardCharsets.US_ASCII));
                token += "." + Base64.getUrlEncoder().withoutPadding().encodeToString(signature.sign());
            } catch (Exception e) {
                throw new IOException(e);
            }
            send(exchange, "{\"access_token\":\"" + token + "\",\"token_type\":\"Bearer\",\"expires_in\":" + lifespan + "}");
        });
        server.start();
        System.out.println("OIDC stand-in listening on " + issuer);
    }

    private static void send(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String quoted(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String base64(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    private static String base64(BigInteger number) {
        byte[] bytes = number.toByteArray();
        int start = bytes.length > 1 && bytes[0] == 0 ? 1 : 0;
        return Base64.getUrlEncoder().withoutPadding().encodeToString(Arrays.copyOfRange(bytes, start, bytes.length));
    }
}
