/*
 * Collects eleven bean values from the shared startup context into a map and hands it to
 * ArcRecorder.initRuntimeSupplierBeans. deploy records the step name and passes a four-slot array
 * to deploy_0, which keeps the recorder in slot 0 and the map in slots 2 and 3. Three values, read
 * under proxykey62, proxykey63 and proxykey78, are first wrapped as suppliers and stored under new
 * keys, then read back while the map is filled. The values under proxykey56, proxykey57 and
 * proxykey58 are put by VertxCoreProcessor.build, so that task must run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        // The step name is set on the shared context first, before any value is read or written.
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        Object[] out = new Object[4];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[0] = new ArcRecorder();
        Object routerValue = startupContext.getValue("proxykey62");
        // The stored value is cast to RuntimeValue before wrapping, so a value of any other type
        // under that key throws ClassCastException here.
        Object routerSupplier = ((ArcRecorder)out[0]).createSupplier(((RuntimeValue)routerValue));
        // The supplier goes under a new key rather than straight into the map, and proxykey113 is
        // read back further down like every other entry.
        startupContext.putValue("proxykey113", routerSupplier);
        Object mutinyRouterValue = startupContext.getValue("proxykey63");
        Object mutinyRouterSupplier = ((ArcRecorder)out[0]).createSupplier(((RuntimeValue)mutinyRouterValue));
        startupContext.putValue("proxykey114", mutinyRouterSupplier);
        Object clientSupportValue = startupContext.getValue("proxykey78");
        Object clientSupportSupplier = ((ArcRecorder)out[0]).createSupplier(((RuntimeValue)clientSupportValue));
        startupContext.putValue("proxykey115", clientSupportSupplier);
        // Map of synthetic bean identifiers to their runtime suppliers
        out[2] = new HashMap();
        Object beanSuppliers = out[2];
        Object bossGroup = startupContext.getValue("proxykey58");
        ((HashMap)beanSuppliers).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", bossGroup);
        Object vertx = startupContext.getValue("proxykey56");
        ((HashMap)beanSuppliers).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", vertx);
        // This reads back the supplier stored above under proxykey114, so that putValue has to
        // come before this line.
        Object mutinyRouter = startupContext.getValue("proxykey114");
        ((HashMap)beanSuppliers).put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", mutinyRouter);
        Object router = startupContext.getValue("proxykey113");
        ((HashMap)beanSuppliers).put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", router);
        Object managedExecutor = startupContext.getValue("proxykey65");
        ((HashMap)beanSuppliers).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", managedExecutor);
        Object basicAuthMechanism = startupContext.getValue("proxykey31");
        ((HashMap)beanSuppliers).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", basicAuthMechanism);
        Object graphQLClientSupport = startupContext.getValue("proxykey115");
        ((HashMap)beanSuppliers).put("io_quarkus_smallrye_graphql_client_runtime_GraphQLClientSupport_97d170e1550eee4afc0af065b78cda302a97674c", graphQLClientSupport);
        // The command-line arguments are read under a descriptive key instead of a numbered one,
        // and they go into the map without being wrapped.
        Object commandLineArgs = startupContext.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        ((HashMap)beanSuppliers).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", commandLineArgs);
        Object mainGroup = startupContext.getValue("proxykey57");
        ((HashMap)beanSuppliers).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", mainGroup);
        Object tenantConfigBean = startupContext.getValue("proxykey69");
        ((HashMap)beanSuppliers).put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", tenantConfigBean);
        Object userInfoCache = startupContext.getValue("proxykey67");
        ((HashMap)beanSuppliers).put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", userInfoCache);
        // All eleven keys are distinct, so no put overwrites another and the recorder gets every
        // entry in one call.
        out[3] = beanSuppliers;
        ((ArcRecorder)out[0]).initRuntimeSupplierBeans(((Map)out[3]));
    }
}
