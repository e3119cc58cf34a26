/*
 * Runs OIDC setup with the static OidcConfig, the static TlsConfig and the same Supplier under
 * proxykey56 that the token cache step reads, then stores the result under proxykey69.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup635434700 implements StartupTask {

    public OidcBuildStep$setup635434700() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OidcBuildStep.setup");
        deploy_0(startupContext, new Object[4]);
    }

    public void deploy_0(StartupContext startupContext0, Object[] array) {
        array[0] = new OidcRecorder();
        array[2] = Config.OidcConfig;
        array[3] = Config.TlsConfig;
        // The argument order is config, supplier, TLS config; slots 2 and 3 are read by position,
        // so swapping their contents would make the casts throw at runtime.
        startupContext0.putValue("proxykey69", ((OidcRecorder)array[0]).setup((OidcConfig)array[2], (Supplier) startupContext0.getValue("proxykey56"), (TlsConfig)array[3]));
    }
}
