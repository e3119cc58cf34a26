/*
 * Asks a new VertxCoreRecorder for an execution context handler and stores it under proxykey45,
 * where ThreadPoolSetup.createExecutor reads it, so this task has to run before that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxContextHandlers784870001 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        Object[] out = new Object[2];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[0] = new VertxCoreRecorder();
        // Nothing is read from the context, so this task depends on no earlier task.
        Object contextHandler = ((VertxCoreRecorder)out[0]).executionContextHandler();
        startupContext.putValue("proxykey45", contextHandler);
    }
}
