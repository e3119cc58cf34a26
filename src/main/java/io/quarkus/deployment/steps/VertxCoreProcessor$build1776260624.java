/*
 * Configures Vert.x from its configuration, the shutdown context and the executor that
 * ThreadPoolSetup stored under proxykey53. It then publishes three results for later tasks: the
 * Vert.x instance under proxykey56 and two suppliers under proxykey57 and proxykey58.
 * SyntheticBeansProcessor.initRuntime reads all three into its bean map.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build1776260624 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        Object[] out = new Object[5];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[0] = new VertxCoreRecorder();
        out[2] = Config.VertxConfiguration;
        out[3] = new ArrayList();
        // Slots 3 and 4 hold the same list object, so any change configureVertx makes to it shows
        // through both slots.
        out[4] = out[3];
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        Object executor = startupContext.getValue("proxykey53");
        Object vertx = ((VertxCoreRecorder)out[0]).configureVertx(((VertxConfiguration)out[2]), LaunchMode.NORMAL, ((ShutdownContext)shutdownContext), ((List)out[4]), ((ExecutorService)executor));
        startupContext.putValue("proxykey56", vertx);
        // The suppliers are requested only after configureVertx has returned.
        Object mainSupplier = ((VertxCoreRecorder)out[0]).mainSupplier();
        startupContext.putValue("proxykey57", mainSupplier);
        Object bossSupplier = ((VertxCoreRecorder)out[0]).bossSupplier();
        startupContext.putValue("proxykey58", bossSupplier);
    }
}
