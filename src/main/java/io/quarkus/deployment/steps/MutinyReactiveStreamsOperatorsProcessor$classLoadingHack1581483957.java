/*
 * Makes one call, ReactiveStreamsOperatorsRecorder.classLoaderHack, on a new recorder during
 * startup; it reads nothing from the startup context and stores nothing in it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mutiny.reactive.operators.runtime.ReactiveStreamsOperatorsRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class MutinyReactiveStreamsOperatorsProcessor$classLoadingHack1581483957 implements StartupTask {

    public MutinyReactiveStreamsOperatorsProcessor$classLoadingHack1581483957() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MutinyReactiveStreamsOperatorsProcessor.classLoadingHack");
        // Only slot 0 is written, so the two-slot array has room to spare.
        deploy_0(startupContext, new Object[2]);
    }

    public void deploy_0(StartupContext startupContext0, Object[] array) {
        array[0] = new ReactiveStreamsOperatorsRecorder();
        ((ReactiveStreamsOperatorsRecorder)array[0]).classLoaderHack();
    }
}
