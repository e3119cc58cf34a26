/*
 * Asks a VertxCoreRecorder for the event loop thread count derived from the Vert.x configuration
 * and stores the result in the shared StartupContext. In doStart it runs before
 * VertxCoreProcessor.build and well before openSocket.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

/**
 * Publishes the I/O thread count supplier under proxykey43, which VertxHttpProcessor.openSocket
 * reads.
 */
public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        Object[] out = new Object[3];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[0] = new VertxCoreRecorder();
        out[2] = Config.VertxConfiguration;
        // Config.VertxConfiguration is the only input passed to this calculation.
        Object ioThreads = ((VertxCoreRecorder)out[0]).calculateEventLoopThreads(((VertxConfiguration)out[2]));
        startupContext.putValue("proxykey43", ioThreads);
    }
}
