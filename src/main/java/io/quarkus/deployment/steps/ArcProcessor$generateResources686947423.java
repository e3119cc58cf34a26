/*
 * Runs one startup step in two calls: deploy names the step on the shared StartupContext and
 * allocates a four-slot scratch array, and deploy_0 fills it, with the recorder in slot 0 and the
 * container and an empty list in slots 2 and 3, before storing the initialized bean container in
 * the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the bean container that the build generated and publishes it under proxykey127. The
 * static supplier beans must be registered first (SyntheticBeansProcessor.initStatic).
 */
public class ArcProcessor$generateResources686947423 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.generateResources");
        Object[] out = new Object[4];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        try {
            out[0] = new ArcRecorder();
            Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
            out[2] = ((ArcRecorder)out[0]).getContainer(((ShutdownContext)shutdownContext));
            out[3] = new ArrayList();
            // initBeanContainer takes the container that getContainer returned on the line before,
            // so that call has to come first; the list it receives is fresh and empty.
            Object beanContainer = ((ArcRecorder)out[0]).initBeanContainer(((ArcContainer)out[2]), ((List)out[3]));
            startupContext.putValue("proxykey127", beanContainer);
        } catch (Exception e) {
            // Any exception is rethrown as IllegalStateException with the original as its cause;
            // thrown inside ApplicationImpl's static initializer, it surfaces as
            // ExceptionInInitializerError.
            throw new IllegalStateException(e);
        }
    }
}
