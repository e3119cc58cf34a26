/*
 * Checks, once Backend.start has run the application, that the roots Config read hold the
 * configured auth server URL and the expected default values.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.quarkus.qute.runtime.QuteConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigTest {

    @BeforeAll
    static void start() {
        Backend.start();
    }

    @Test
    void rootsAreFilledFromSettingsAndDefaults() {
        // A parent group takes the root's own keys; they name no tenant of the sibling map.
        assertEquals(Optional.of(System.getProperty("quarkus.oidc.auth-server-url")),
                Config.OidcConfig.defaultTenant.authServerUrl);
        assertEquals(Map.of(), Config.OidcConfig.namedTenants);
        assertEquals(HttpConfiguration.InsecureRequests.ENABLED, Config.HttpConfiguration_2.insecureRequests);
        assertEquals(Duration.ofSeconds(30), Config.ThreadPoolConfig.keepAliveTime);
        assertEquals(true, Config.HttpConfiguration_2.corsEnabled);
        // QuteConfig has no static field in Config, so root reads and caches it on this first
        // request.
        assertEquals(List.of("qute.html", "qute.txt", "html", "txt"), Config.root(QuteConfig.class).suffixes);
    }
}
