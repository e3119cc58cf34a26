/*
 * Calls registerBaseMetrics and then registerVendorMetrics on a fresh recorder, and stores nothing
 * in the context. In doStart it runs after SyntheticBeansProcessor.initRuntime and before
 * VertxHttpProcessor.initializeRouter. The registries themselves come from
 * SmallRyeMetricsProcessor.build in the static phase.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder;

/**
 * Registers the JVM's base and vendor metrics, which /q/metrics then reports.
 */
public class SmallRyeMetricsProcessor$registerBaseAndVendorMetrics349750083 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeMetricsProcessor.registerBaseAndVendorMetrics");
        Object[] out = new Object[2];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[0] = new SmallRyeMetricsRecorder();
        ((SmallRyeMetricsRecorder)out[0]).registerBaseMetrics();
        ((SmallRyeMetricsRecorder)out[0]).registerVendorMetrics();
    }
}
