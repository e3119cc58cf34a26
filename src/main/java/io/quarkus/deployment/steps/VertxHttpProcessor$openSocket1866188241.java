/*
 * Starts the HTTP server in one startup step, using a VertxHttpRecorder built from the HTTP
 * build-time and runtime config. startServer receives the Supplier under proxykey56, the context's
 * ShutdownContext, the Supplier under proxykey43 and a one-entry sub-protocol list holding
 * "graphql-ws", along with LaunchMode.NORMAL and fixed boolean flags. Any Throwable from this work
 * is rethrown unchanged through rethrow$, so checked exceptions leave deploy_0 without being
 * declared or wrapped.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, new Object[6]);
    }
    public void deploy_0(StartupContext context, Object[] results) {
        try {
            results[4] = Config.HttpBuildTimeConfig;
            results[5] = Config.HttpConfiguration_2;
            HttpBuildTimeConfig httpBuildTimeConfig_ret = (HttpBuildTimeConfig) results[4];
            HttpConfiguration httpConfiguration_ret = (HttpConfiguration) results[5];
            RuntimeValue RuntimeValue_ret = new RuntimeValue(httpConfiguration_ret);
            results[0] = new VertxHttpRecorder(httpBuildTimeConfig_ret, RuntimeValue_ret);
            // The capacity of 1 fits the single sub-protocol added next.
            results[2] = new ArrayList(1);
            List subProtocols_ret = (List) results[2];
            subProtocols_ret.add("graphql-ws");
            results[3] = subProtocols_ret;
            Supplier supplier_ret = (Supplier) context.getValue("proxykey56");
            ShutdownContext shutdownContext_ret = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
            Supplier ioThreads_ret = (Supplier) context.getValue("proxykey43");
            List subProtocolList_ret = (List) results[3];
            ((VertxHttpRecorder) results[0])
                .startServer(supplier_ret, shutdownContext_ret, LaunchMode.NORMAL, false, true, ioThreads_ret, subProtocolList_ret, false);
        } catch (Throwable undeclared$) {
            // rethrow$ never returns normally. The throw here only lets the catch block end in a
            // throw statement under Java's flow rules.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown with its own
        // type and stack trace.
        throw (T) thrown;
    }
}
