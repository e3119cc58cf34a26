package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.graphql.client.runtime.SmallRyeGraphQLClientRecorder;

import java.util.HashMap;
import java.util.Map;

/**
 * Publishes the GraphQL client support under proxykey78. The project declares no typesafe
 * client, so the short name map is empty.
 */
public class SmallRyeGraphQLClientProcessor$shortNamesToQualifiedNames126722486 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeGraphQLClientProcessor.shortNamesToQualifiedNames");
        Object[] out = new Object[3];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[0] = new SmallRyeGraphQLClientRecorder();
        out[2] = new HashMap();
        Object clientSupport = ((SmallRyeGraphQLClientRecorder)out[0]).clientSupport(((Map)out[2]));
        startupContext.putValue("proxykey78", clientSupport);
    }
}
