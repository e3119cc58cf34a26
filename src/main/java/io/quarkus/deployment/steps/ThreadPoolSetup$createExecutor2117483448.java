/*
 * Builds the executor from the thread pool configuration and stores it under proxykey53, where
 * VertxCoreProcessor.build reads it. It needs the thread factory under proxykey33 and the context
 * handler under proxykey45, which the VertxCoreProcessor thread-factory and context-handler tasks
 * put, so both of those must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        Object[] out = new Object[3];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[2] = Config.ThreadPoolConfig;
        // The recorder is constructed with the pool configuration, so slot 2 has to be filled
        // before slot 0.
        out[0] = new ExecutorRecorder(((ThreadPoolConfig)out[2]));
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        Object threadFactory = startupContext.getValue("proxykey33");
        Object contextHandler = startupContext.getValue("proxykey45");
        // The launch mode is fixed to NORMAL.
        Object executor = ((ExecutorRecorder)out[0]).setupRunTime(((ShutdownContext)shutdownContext), LaunchMode.NORMAL, ((ThreadFactory)threadFactory), ((ContextHandler)contextHandler));
        startupContext.putValue("proxykey53", executor);
    }
}
