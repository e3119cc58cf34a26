/*
 * Sets up the OIDC token cache from the static OidcConfig and a Supplier read from proxykey56, and
 * stores the returned object under proxykey67 for later steps.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements StartupTask {

    public OidcBuildStep$addDefaultCacheBean1770137752() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext0, Object[] array) {
        array[0] = new OidcRecorder();
        // The configuration comes from a static field on Config rather than from the startup
        // context, unlike the Supplier.
        array[2] = Config.OidcConfig;
        startupContext0.putValue("proxykey67", ((OidcRecorder)array[0]).setupTokenCache((OidcConfig)array[2], (Supplier) startupContext0.getValue("proxykey56")));
    }
}
