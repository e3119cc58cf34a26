/*
 * Makes two handlers from one SmallRyeMetricsRecorder during static init and stores them in the
 * shared StartupContext, where the router tasks in doStart read them later.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder;

/**
 * Publishes the two metrics handlers, under proxykey131 for /q/metrics/* and proxykey134 for
 * /q/metrics; VertxHttpProcessor.initializeRouter routes them.
 */
public class SmallRyeMetricsProcessor$createRoute1606649290 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeMetricsProcessor.createRoute");
        Object[] out = new Object[2];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[0] = new SmallRyeMetricsRecorder();
        // Both calls pass the same path string, so the only thing that tells the two handlers
        // apart to their readers is the key each is stored under.
        Object wildcardHandler = ((SmallRyeMetricsRecorder)out[0]).handler("/q/metrics");
        startupContext.putValue("proxykey131", wildcardHandler);
        Object handler = ((SmallRyeMetricsRecorder)out[0]).handler("/q/metrics");
        startupContext.putValue("proxykey134", handler);
    }
}
