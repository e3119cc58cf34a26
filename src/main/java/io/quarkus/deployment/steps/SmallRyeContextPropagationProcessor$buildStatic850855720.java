/*
 * Creates a context propagation recorder and hands it, through configureStaticInit, two
 * one-element lists: one holds an ArcContextProvider, the other a MutinyContextManagerExtension.
 * It is the second entry in ApplicationImpl's static list.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.context.ArcContextProvider;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.smallrye.mutiny.context.MutinyContextManagerExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Static half of the context propagation set-up: the providers and extensions that the class path
 * declares as services. SmallRyeContextPropagationProcessor.build finishes it at runtime.
 */
public class SmallRyeContextPropagationProcessor$buildStatic850855720 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        Object[] out = new Object[4];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[0] = new SmallRyeContextPropagationRecorder();
        // Each list is sized for its single element. These two lists are the only arguments
        // configureStaticInit receives, so any further provider or extension has to be added to
        // them.
        out[2] = new ArrayList(1);
        ((Collection)out[2]).add(new ArcContextProvider());
        out[3] = new ArrayList(1);
        ((Collection)out[3]).add(new MutinyContextManagerExtension());
        ((SmallRyeContextPropagationRecorder)out[0]).configureStaticInit(((List)out[2]), ((List)out[3]));
    }
}
