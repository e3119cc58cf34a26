/*
 * Configures Vert.x in one startup step through a new VertxRecorder, passing the Supplier under
 * proxykey56, the context's ShutdownContext and LaunchMode.NORMAL. It then calls forceStart and
 * stores the result under proxykey98.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, new Object[6]);
    }
    public void deploy_0(StartupContext context, Object[] results) {
        results[0] = new VertxRecorder();
        // Both maps passed to configureVertx start empty. Each is placed in two slots, 2 and 3 or
        // 4 and 5, and the second slot of each pair is the one passed in.
        results[2] = new HashMap();
        results[3] = results[2];
        results[4] = new HashMap();
        results[5] = results[4];
        Supplier supplier_ret = (Supplier) context.getValue("proxykey56");
        ShutdownContext shutdownContext_ret = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        VertxRecorder vertxRecorder_ret = (VertxRecorder) results[0];
        vertxRecorder_ret
            .configureVertx(supplier_ret, (Map) results[3], LaunchMode.NORMAL, shutdownContext_ret, (Map) results[5]);
        // forceStart runs only after configureVertx has returned, and it reads proxykey56 from the
        // context again instead of reusing supplier_ret.
        context
            .putValue("proxykey98", vertxRecorder_ret.forceStart((Supplier) context.getValue("proxykey56")));
    }
}
