/*
 * Builds a second router in one startup step and registers health and metrics routes on it. It
 * also adds two routes to the main router. A VertxHttpRecorder made from the HTTP build-time and
 * runtime config calls initializeRouter, and the result is stored under proxykey136. Each of
 * /health, /health/live, /health/ready, /health/group, /health/well and /health/started then gets
 * a new BasicRoute and a new SmallRye handler on that router. Two routes defined by a Function and
 * a Handler from the context go on the main router under proxykey62, which the preinitializeRouter
 * step must already have stored. The finalizeRouter step later mounts proxykey136 at "/q/".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // There are 32 slots because index 31, which holds the runtime HTTP config, is the highest
        // one used.
        deploy_0(context, new Object[32]);
    }
    public void deploy_0(StartupContext context, Object[] results) {
        results[30] = Config.HttpBuildTimeConfig;
        results[31] = Config.HttpConfiguration_2;
        HttpBuildTimeConfig httpBuildTimeConfig_ret = (HttpBuildTimeConfig) results[30];
        HttpConfiguration httpConfiguration_ret = (HttpConfiguration) results[31];
        RuntimeValue RuntimeValue_ret = new RuntimeValue(httpConfiguration_ret);
        results[0] = new VertxHttpRecorder(httpBuildTimeConfig_ret, RuntimeValue_ret);
        Supplier supplier_ret = (Supplier) context.getValue("proxykey56");
        VertxHttpRecorder vertxHttpRecorder_ret = (VertxHttpRecorder) results[0];
        // Every later addRoute call for the health and metrics routes reads the router back from
        // proxykey136 instead of using a local variable, so this key must match those reads.
        context.putValue("proxykey136", vertxHttpRecorder_ret.initializeRouter(supplier_ret));
        // Each health route takes four slots: the route, the route again, the handler, and the
        // handler again. Six routes times four slots fill indexes 2 through 25, so a new route
        // needs four fresh indexes and a larger array.
        results[2] = new BasicRoute();
        BasicRoute basicRoute_ret = (BasicRoute) results[2];
        basicRoute_ret.setPath("/health");
        results[3] = basicRoute_ret;
        results[4] = new SmallRyeHealthHandler();
        SmallRyeHealthHandler smallRyeHealthHandler_ret = (SmallRyeHealthHandler) results[4];
        results[5] = smallRyeHealthHandler_ret;
        Object healthRouter_ret = context.getValue("proxykey136");
        BasicRoute healthRoute_ret = (BasicRoute) results[3];
        SmallRyeHealthHandler healthHandler_ret = (SmallRyeHealthHandler) results[5];
        // BLOCKING is passed for all six health routes and both metrics routes, and NORMAL only
        // for the two main-router routes.
        vertxHttpRecorder_ret
            .addRoute((RuntimeValue) healthRouter_ret, healthRoute_ret, healthHandler_ret, HandlerType.BLOCKING);
        results[6] = new BasicRoute();
        BasicRoute livenessBasicRoute_ret = (BasicRoute) results[6];
        livenessBasicRoute_ret.setPath("/health/live");
        results[7] = livenessBasicRoute_ret;
        results[8] = new SmallRyeLivenessHandler();
        SmallRyeLivenessHandler smallRyeLivenessHandler_ret = (SmallRyeLivenessHandler) results[8];
        results[9] = smallRyeLivenessHandler_ret;
        Object livenessRouter_ret = context.getValue("proxykey136");
        BasicRoute livenessRoute_ret = (BasicRoute) results[7];
        SmallRyeLivenessHandler livenessHandler_ret = (SmallRyeLivenessHandler) results[9];
        vertxHttpRecorder_ret
            .addRoute((RuntimeValue) livenessRouter_ret, livenessRoute_ret, livenessHandler_ret, HandlerType.BLOCKING);
        results[10] = new BasicRoute();
        BasicRoute readinessBasicRoute_ret = (BasicRoute) results[10];
        readinessBasicRoute_ret.setPath("/health/ready");
        results[11] = readinessBasicRoute_ret;
        results[12] = new SmallRyeReadinessHandler();
        SmallRyeReadinessHandler smallRyeReadinessHandler_ret = (SmallRyeReadinessHandler) results[12];
        results[13] = smallRyeReadinessHandler_ret;
        Object readinessRouter_ret = context.getValue("proxykey136");
        BasicRoute readinessRoute_ret = (BasicRoute) results[11];
        SmallRyeReadinessHandler readinessHandler_ret = (SmallRyeReadinessHandler) results[13];
        vertxHttpRecorder_ret
            .addRoute((RuntimeValue) readinessRouter_ret, readinessRoute_ret, readinessHandler_ret, HandlerType.BLOCKING);
        results[14] = new BasicRoute();
        BasicRoute groupBasicRoute_ret = (BasicRoute) results[14];
        groupBasicRoute_ret.setPath("/health/group");
        results[15] = groupBasicRoute_ret;
        results[16] = new SmallRyeHealthGroupHandler();
        SmallRyeHealthGroupHandler smallRyeHealthGroupHandler_ret = (SmallRyeHealthGroupHandler) results[16];
        results[17] = smallRyeHealthGroupHandler_ret;
        Object groupRouter_ret = context.getValue("proxykey136");
        BasicRoute groupRoute_ret = (BasicRoute) results[15];
        SmallRyeHealthGroupHandler groupHandler_ret = (SmallRyeHealthGroupHandler) results[17];
        vertxHttpRecorder_ret
            .addRoute((RuntimeValue) groupRouter_ret, groupRoute_ret, groupHandler_ret, HandlerType.BLOCKING);
        results[18] = new BasicRoute();
        BasicRoute wellnessBasicRoute_ret = (BasicRoute) results[18];
        wellnessBasicRoute_ret.setPath("/health/well");
        results[19] = wellnessBasicRoute_ret;
        results[20] = new SmallRyeWellnessHandler();
        SmallRyeWellnessHandler smallRyeWellnessHandler_ret = (SmallRyeWellnessHandler) results[20];
        results[21] = smallRyeWellnessHandler_ret;
        Object wellnessRouter_ret = context.getValue("proxykey136");
        BasicRoute wellnessRoute_ret = (BasicRoute) results[19];
        SmallRyeWellnessHandler wellnessHandler_ret = (SmallRyeWellnessHandler) results[21];
        vertxHttpRecorder_ret
            .addRoute((RuntimeValue) wellnessRouter_ret, wellnessRoute_ret, wellnessHandler_ret, HandlerType.BLOCKING);
        results[22] = new BasicRoute();
        BasicRoute startupBasicRoute_ret = (BasicRoute) results[22];
        startupBasicRoute_ret.setPath("/health/started");
        results[23] = startupBasicRoute_ret;
        results[24] = new SmallRyeStartupHandler();
        SmallRyeStartupHandler smallRyeStartupHandler_ret = (SmallRyeStartupHandler) results[24];
        results[25] = smallRyeStartupHandler_ret;
        Object startupRouter_ret = context.getValue("proxykey136");
        BasicRoute startupRoute_ret = (BasicRoute) results[23];
        SmallRyeStartupHandler startupHandler_ret = (SmallRyeStartupHandler) results[25];
        vertxHttpRecorder_ret
            .addRoute((RuntimeValue) startupRouter_ret, startupRoute_ret, startupHandler_ret, HandlerType.BLOCKING);
        // These two routes go on the main router stored under proxykey62 by the
        // preinitializeRouter step. Each is defined by a Function instead of a BasicRoute, pairing
        // proxykey121 with proxykey119 and proxykey123 with proxykey122.
        Object mainRouter_ret = context.getValue("proxykey62");
        vertxHttpRecorder_ret
            .addRoute((RuntimeValue) mainRouter_ret, (Function) context.getValue("proxykey121"), (Handler) context.getValue("proxykey119"), HandlerType.NORMAL);
        Object secondMainRouter_ret = context.getValue("proxykey62");
        vertxHttpRecorder_ret
            .addRoute((RuntimeValue) secondMainRouter_ret, (Function) context.getValue("proxykey123"), (Handler) context.getValue("proxykey122"), HandlerType.NORMAL);
        // The wildcard metrics route is added before the exact /metrics route, and each uses its
        // own handler from the context: proxykey131 for this route and proxykey134 for the next.
        results[26] = new BasicRoute();
        BasicRoute metricsWildcardBasicRoute_ret = (BasicRoute) results[26];
        metricsWildcardBasicRoute_ret.setPath("/metrics/*");
        results[27] = metricsWildcardBasicRoute_ret;
        Object metricsWildcardRouter_ret = context.getValue("proxykey136");
        BasicRoute metricsWildcardRoute_ret = (BasicRoute) results[27];
        vertxHttpRecorder_ret
            .addRoute((RuntimeValue) metricsWildcardRouter_ret, metricsWildcardRoute_ret, (Handler) context.getValue("proxykey131"), HandlerType.BLOCKING);
        // Slots 28 and 29 are the last free ones before the config values in 30 and 31, so another
        // route here would also mean enlarging the array.
        results[28] = new BasicRoute();
        BasicRoute metricsBasicRoute_ret = (BasicRoute) results[28];
        metricsBasicRoute_ret.setPath("/metrics");
        results[29] = metricsBasicRoute_ret;
        Object metricsRouter_ret = context.getValue("proxykey136");
        BasicRoute metricsRoute_ret = (BasicRoute) results[29];
        vertxHttpRecorder_ret
            .addRoute((RuntimeValue) metricsRouter_ret, metricsRoute_ret, (Handler) context.getValue("proxykey134"), HandlerType.BLOCKING);
    }
}
