/*
 * Takes the worker executor and the shutdown context from the shared StartupContext and lets the
 * recorder finish its runtime set-up with them. It then builds the managed executor on the same
 * executor key and stores the result. It runs in doStart, after the static buildStatic task has
 * started the same set-up.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

/**
 * Finishes the context manager with the worker pool (proxykey53) and publishes the managed
 * executor supplier under proxykey65.
 */
public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        Object[] out = new Object[2];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[0] = new SmallRyeContextPropagationRecorder();
        Object executor = startupContext.getValue("proxykey53");
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        ((SmallRyeContextPropagationRecorder)out[0]).configureRuntime(((ExecutorService)executor), ((ShutdownContext)shutdownContext));
        // This line reads proxykey53 a second time instead of reusing executor; nothing in this
        // method puts a value under that key in between.
        Object managedExecutor = ((SmallRyeContextPropagationRecorder)out[0]).initializeManagedExecutor(((ExecutorService)startupContext.getValue("proxykey53")));
        startupContext.putValue("proxykey65", managedExecutor);
    }
}
