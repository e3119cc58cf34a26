/*
 * Configures Mutiny at startup by passing the recorder an ExecutorService read from proxykey53 and
 * the ShutdownContext stored under its fully qualified class name.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mutiny.runtime.MutinyInfrastructure;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ExecutorService;

public class MutinyProcessor$runtimeInit1313183820 implements StartupTask {

    public MutinyProcessor$runtimeInit1313183820() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MutinyProcessor.runtimeInit");
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext0, Object[] array) {
        // Both context values are cast without checks, so a value of another type under either key
        // throws ClassCastException before the recorder is called.
        array[0] = new MutinyInfrastructure();
        ((MutinyInfrastructure)array[0]).configureMutinyInfrastructure((ExecutorService) startupContext0.getValue("proxykey53"), (ShutdownContext) startupContext0.getValue("io.quarkus.runtime.ShutdownContext"));
    }
}
