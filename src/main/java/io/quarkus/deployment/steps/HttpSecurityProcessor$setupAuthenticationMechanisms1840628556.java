/*
 * Builds one HttpSecurityRecorder from the runtime and build-time HTTP configuration and takes two
 * handlers from that same instance, storing each in the shared StartupContext. Unlike
 * initBasicAuth, it runs in ApplicationImpl's static initializer, after Config.readConfig.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

/**
 * Publishes the authentication filter under proxykey38 and the authorization filter under
 * proxykey39; VertxHttpProcessor.finalizeRouter installs both.
 */
public class HttpSecurityProcessor$setupAuthenticationMechanisms1840628556 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        Object[] out = new Object[4];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[2] = Config.HttpConfiguration_2;
        out[3] = Config.HttpBuildTimeConfig;
        out[0] = new HttpSecurityRecorder(new RuntimeValue(((HttpConfiguration)out[2])), ((HttpBuildTimeConfig)out[3]));
        // Of the build-time auth settings, only the proactive flag reaches the authentication
        // handler. The permission handler below takes no arguments, and both keys are put within
        // this one deploy.
        Object authenticationHandler = ((HttpSecurityRecorder)out[0]).authenticationMechanismHandler(((HttpBuildTimeConfig)out[3]).auth.proactive);
        startupContext.putValue("proxykey38", authenticationHandler);
        Object permissionHandler = ((HttpSecurityRecorder)out[0]).permissionCheckHandler();
        startupContext.putValue("proxykey39", permissionHandler);
    }
}
