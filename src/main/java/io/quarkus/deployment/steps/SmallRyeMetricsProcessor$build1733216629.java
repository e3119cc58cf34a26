/*
 * Reads the bean container from the shared StartupContext and hands it to a new
 * SmallRyeMetricsRecorder to create the registries. ArcProcessor.generateResources puts that key
 * and runs earlier in the same static list, so the order of those two entries must hold.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder;

/**
 * Creates the application, base and vendor metric registries; needs the bean container
 * (proxykey127).
 */
public class SmallRyeMetricsProcessor$build1733216629 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeMetricsProcessor.build");
        Object[] out = new Object[2];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[0] = new SmallRyeMetricsRecorder();
        Object beanContainer = startupContext.getValue("proxykey127");
        ((SmallRyeMetricsRecorder)out[0]).createRegistries(((BeanContainer)beanContainer));
    }
}
