/*
 * Creates a thread factory for the NORMAL launch mode and stores it under proxykey33 for
 * ThreadPoolSetup.createExecutor, which casts it to ThreadFactory, so this task must run before
 * that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        Object[] out = new Object[2];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[0] = new VertxCoreRecorder();
        // The launch mode is passed as a fixed NORMAL value rather than read from the context.
        Object threadFactory = ((VertxCoreRecorder)out[0]).createThreadFactory(LaunchMode.NORMAL);
        startupContext.putValue("proxykey33", threadFactory);
    }
}
