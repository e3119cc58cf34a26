/*
 * Passes four fresh empty lists to createContext and stores the returned context in the shared
 * StartupContext. It runs during static init, directly before SyntheticBeansProcessor.initStatic
 * in ApplicationImpl's list.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes the reactive messaging context under proxykey108. The project declares no mediator,
 * worker, emitter or channel, so all four lists are empty.
 */
public class SmallRyeReactiveMessagingProcessor$build1403496486 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
        Object[] out = new Object[6];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[0] = new SmallRyeReactiveMessagingRecorder();
        out[2] = new ArrayList();
        out[3] = new ArrayList();
        out[4] = new ArrayList();
        out[5] = new ArrayList();
        // The lists are still empty at call time. Slots 2 to 5 of the six-slot array hold them in
        // argument order, and slot 0 holds the recorder.
        Object messagingContext = ((SmallRyeReactiveMessagingRecorder)out[0]).createContext(((List)out[2]), ((List)out[3]), ((List)out[4]), ((List)out[5]));
        startupContext.putValue("proxykey108", messagingContext);
    }
}
