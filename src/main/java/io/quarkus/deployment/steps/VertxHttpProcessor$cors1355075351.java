/*
 * Builds a CORSRecorder directly on the runtime HTTP configuration, with no RuntimeValue wrapper,
 * and stores whatever corsHandler returns in the shared StartupContext. In doStart it runs right
 * after the body handler task and before ReactiveRoutesProcessor.addAdditionalRoutes.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

/**
 * Publishes the CORS filter under proxykey41; it is null while quarkus.http.cors is off.
 */
public class VertxHttpProcessor$cors1355075351 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.cors");
        Object[] out = new Object[3];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[2] = Config.HttpConfiguration_2;
        out[0] = new CORSRecorder(((HttpConfiguration)out[2]));
        Object corsHandler = ((CORSRecorder)out[0]).corsHandler();
        startupContext.putValue("proxykey41", corsHandler);
    }
}
