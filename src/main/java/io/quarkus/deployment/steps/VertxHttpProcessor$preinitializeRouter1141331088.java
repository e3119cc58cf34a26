/*
 * Creates the main router in one startup step and stores it under proxykey62. It then passes that
 * router to createMutinyRouter and stores the result under proxykey63. The initializeRouter step
 * reads proxykey62, and the finalizeRouter step reads both keys, so this step must run before
 * those two.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, new Object[4]);
    }
    public void deploy_0(StartupContext context, Object[] results) {
        results[2] = Config.HttpBuildTimeConfig;
        results[3] = Config.HttpConfiguration_2;
        HttpBuildTimeConfig httpBuildTimeConfig_ret = (HttpBuildTimeConfig) results[2];
        HttpConfiguration httpConfiguration_ret = (HttpConfiguration) results[3];
        RuntimeValue RuntimeValue_ret = new RuntimeValue(httpConfiguration_ret);
        results[0] = new VertxHttpRecorder(httpBuildTimeConfig_ret, RuntimeValue_ret);
        Supplier supplier_ret = (Supplier) context.getValue("proxykey56");
        VertxHttpRecorder vertxHttpRecorder_ret = (VertxHttpRecorder) results[0];
        // The initializeRouter step makes the same call and stores its result under proxykey136,
        // so each router is kept under its own key.
        context.putValue("proxykey62", vertxHttpRecorder_ret.initializeRouter(supplier_ret));
        // This reads proxykey62 back just after it is stored, so it has to stay after the put
        // above.
        context
            .putValue("proxykey63", vertxHttpRecorder_ret.createMutinyRouter((RuntimeValue) context.getValue("proxykey62")));
    }
}
