/*
 * Finishes the HTTP routing setup in one startup step, using a VertxHttpRecorder built from the
 * HTTP build-time and runtime config. It stores a graceful shutdown handler under proxykey139,
 * mounts the router under proxykey136 onto the router under proxykey62 at "/q/", and then calls
 * finalizeRouter with three filters and several values read back from the context. The
 * preinitializeRouter step stores proxykey62 and proxykey63, and the initializeRouter step stores
 * proxykey136, so both of those steps must run before this one. The results array is a table of
 * slots that carries each value from the line that creates it to the line that uses it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // The step name is set on the context before any work starts, so it is already in place if
        // deploy_0 throws.
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // Fifteen slots cover index 14, the highest one used below.
        deploy_0(context, new Object[15]);
    }
    public void deploy_0(StartupContext context, Object[] results) {
        results[13] = Config.HttpBuildTimeConfig;
        results[14] = Config.HttpConfiguration_2;
        HttpBuildTimeConfig httpBuildTimeConfig_ret = (HttpBuildTimeConfig) results[13];
        HttpConfiguration httpConfiguration_ret = (HttpConfiguration) results[14];
        RuntimeValue RuntimeValue_ret = new RuntimeValue(httpConfiguration_ret);
        results[0] = new VertxHttpRecorder(httpBuildTimeConfig_ret, RuntimeValue_ret);
        VertxHttpRecorder vertxHttpRecorder_ret = (VertxHttpRecorder) results[0];
        // The handler goes into the context first, and finalizeRouter reads it back under the same
        // key at the end of this method, so both uses must name proxykey139.
        context.putValue("proxykey139", vertxHttpRecorder_ret.createGracefulShutdownHandler());
        Object mainRouter_ret = context.getValue("proxykey62");
        Object frameworkRouter_ret = context.getValue("proxykey136");
        // This reads proxykey136, which the initializeRouter step wrote, so that step must have
        // run before this line.
        vertxHttpRecorder_ret.mountFrameworkRouter((RuntimeValue) mainRouter_ret, (RuntimeValue) frameworkRouter_ret, "/q/");
        // The capacity of 3 matches the three filters added below.
        results[8] = new ArrayList(3);
        results[2] = new Filters.SimpleFilter();
        Filters.SimpleFilter simpleFilter_ret = (Filters.SimpleFilter) results[2];
        simpleFilter_ret.setHandler((Handler) context.getValue("proxykey38"));
        // The filters built from proxykey38, proxykey39 and proxykey41 get priorities 200, 100 and
        // 300, and the list keeps them in that insertion order.
        simpleFilter_ret.setPriority(200);
        results[3] = simpleFilter_ret;
        results[4] = new Filters.SimpleFilter();
        Filters.SimpleFilter secondSimpleFilter_ret = (Filters.SimpleFilter) results[4];
        secondSimpleFilter_ret.setHandler((Handler) context.getValue("proxykey39"));
        secondSimpleFilter_ret.setPriority(100);
        results[5] = secondSimpleFilter_ret;
        results[6] = new Filters.SimpleFilter();
        Filters.SimpleFilter thirdSimpleFilter_ret = (Filters.SimpleFilter) results[6];
        thirdSimpleFilter_ret.setHandler((Handler) context.getValue("proxykey41"));
        thirdSimpleFilter_ret.setPriority(300);
        results[7] = thirdSimpleFilter_ret;
        List filterList_ret = (List) results[8];
        Filters.SimpleFilter firstEntry_ret = (Filters.SimpleFilter) results[3];
        filterList_ret.add(firstEntry_ret);
        Filters.SimpleFilter secondEntry_ret = (Filters.SimpleFilter) results[5];
        filterList_ret.add(secondEntry_ret);
        Filters.SimpleFilter thirdEntry_ret = (Filters.SimpleFilter) results[7];
        filterList_ret.add(thirdEntry_ret);
        results[9] = filterList_ret;
        results[10] = Config.LiveReloadConfig_2;
        results[11] = Optional.empty();
        results[12] = Config.ShutdownConfig;
        BeanContainer beanContainer_ret = (BeanContainer) context.getValue("proxykey127");
        Consumer defaultRouteHandler_ret = (Consumer) context.getValue("proxykey133");
        List filters_ret = (List) results[9];
        Supplier supplier_ret = (Supplier) context.getValue("proxykey56");
        LiveReloadConfig liveReloadConfig_ret = (LiveReloadConfig) results[10];
        Optional optional_ret = (Optional) results[11];
        Object routerValue_ret = context.getValue("proxykey62");
        Object mutinyRouter_ret = context.getValue("proxykey63");
        // The arguments must follow finalizeRouter's parameter order. The root path "/",
        // LaunchMode.NORMAL, false and null are fixed here, and the GracefulShutdownFilter is the
        // Object stored under proxykey139 above, cast back to that type.
        vertxHttpRecorder_ret
            .finalizeRouter(beanContainer_ret, defaultRouteHandler_ret, filters_ret, supplier_ret, liveReloadConfig_ret, optional_ret, (RuntimeValue) routerValue_ret, (RuntimeValue) mutinyRouter_ret, "/", LaunchMode.NORMAL, false, null, (GracefulShutdownFilter) context.getValue("proxykey139"), (ShutdownConfig) results[12], (Executor) context.getValue("proxykey53"));
    }
}
