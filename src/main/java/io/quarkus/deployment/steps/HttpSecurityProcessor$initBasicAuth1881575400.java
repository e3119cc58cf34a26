/*
 * Builds an HttpSecurityRecorder from the runtime HTTP configuration, wrapped in a RuntimeValue,
 * and the build-time HTTP configuration, asks it for the basic authentication value and stores
 * that value in the shared StartupContext. It runs in doStart, after Config.readConfig has filled
 * the Config fields it reads.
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
 * Publishes the basic authentication mechanism supplier under proxykey31, which
 * SyntheticBeansProcessor.initRuntime registers as a bean.
 */
public class HttpSecurityProcessor$initBasicAuth1881575400 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        Object[] out = new Object[4];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[2] = Config.HttpConfiguration_2;
        out[3] = Config.HttpBuildTimeConfig;
        out[0] = new HttpSecurityRecorder(new RuntimeValue(((HttpConfiguration)out[2])), ((HttpBuildTimeConfig)out[3]));
        // The build-time configuration is passed twice, once to the constructor and once to
        // setupBasicAuth.
        Object basicAuth = ((HttpSecurityRecorder)out[0]).setupBasicAuth(((HttpBuildTimeConfig)out[3]));
        startupContext.putValue("proxykey31", basicAuth);
    }
}
