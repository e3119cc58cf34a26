/*
 * Builds a VertxHttpRecorder from the build-time HTTP configuration and the runtime configuration
 * wrapped in a RuntimeValue, creates the body handler and stores it in the shared StartupContext.
 * In doStart it comes before ReactiveRoutesProcessor.addAdditionalRoutes.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

/**
 * Publishes the body handler under proxykey50, which ReactiveRoutesProcessor.addAdditionalRoutes
 * reads.
 */
public class VertxHttpProcessor$bodyHandler1176441513 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        Object[] out = new Object[4];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[2] = Config.HttpBuildTimeConfig;
        out[3] = Config.HttpConfiguration_2;
        // This constructor takes the build-time configuration first and the runtime one second,
        // the reverse of HttpSecurityRecorder's constructor; slots 2 and 3 follow the same order.
        out[0] = new VertxHttpRecorder(((HttpBuildTimeConfig)out[2]), new RuntimeValue(((HttpConfiguration)out[3])));
        Object bodyHandler = ((VertxHttpRecorder)out[0]).createBodyHandler();
        startupContext.putValue("proxykey50", bodyHandler);
    }
}
