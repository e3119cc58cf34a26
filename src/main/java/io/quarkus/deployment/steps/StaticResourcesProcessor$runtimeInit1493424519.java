/*
 * Calls StaticResourcesRecorder.start with an empty set and stores the returned route in the
 * shared StartupContext. In doStart it sits between VertxHttpProcessor.initializeRouter and
 * finalizeRouter.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;
import java.util.Set;

/**
 * Publishes the default route under proxykey133. The set lists the files that the project ships
 * under META-INF/resources: none.
 */
public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        Object[] out = new Object[3];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[0] = new StaticResourcesRecorder();
        // The set is the only argument start receives, so a shipped file has to appear in it for
        // the recorder to see it.
        out[2] = new HashSet();
        Object defaultRoute = ((StaticResourcesRecorder)out[0]).start(((Set)out[2]));
        startupContext.putValue("proxykey133", defaultRoute);
    }
}
