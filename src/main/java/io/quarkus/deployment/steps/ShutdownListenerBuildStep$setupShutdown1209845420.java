package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Hands the shutdown listeners to the shutdown recorder: the graceful shutdown filter that
 * VertxHttpProcessor.finalizeRouter puts under proxykey139, so it runs after that task.
 */
public class ShutdownListenerBuildStep$setupShutdown1209845420 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        Object[] out = new Object[4];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[2] = Config.ShutdownConfig;
        out[0] = new ShutdownRecorder(((ShutdownConfig)out[2]));
        out[3] = new ArrayList(1);
        ((Collection)out[3]).add(startupContext.getValue("proxykey139"));
        ((ShutdownRecorder)out[0]).setListeners(((List)out[3]));
    }
}
