/*
 * Registers two Vert.x routes on /graphql. For each route, the recorder creates a handler from a
 * class name and stores it in the startup context. It then builds a RouteMatcher and a route
 * function paired with the Handler read from proxykey50, and stores that function too. The two
 * matchers differ only in their last argument, 1 and 2.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.web.runtime.RouteMatcher;
import io.quarkus.vertx.web.runtime.VertxWebRecorder;
import io.vertx.core.Handler;

public class ReactiveRoutesProcessor$addAdditionalRoutes1263278936 implements StartupTask {

    public ReactiveRoutesProcessor$addAdditionalRoutes1263278936() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ReactiveRoutesProcessor.addAdditionalRoutes");
        deploy_0(startupContext, new Object[12]);
    }

    public void deploy_0(StartupContext startupContext0, Object[] array) {
        array[0] = new VertxWebRecorder();
        // The handlers created here are stored under proxykey119 and proxykey122, but both route
        // functions use the handler from proxykey50.
        startupContext0.putValue("proxykey119", ((VertxWebRecorder)array[0]).createHandler("org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer_RouteHandler_apolloWSHandler_3cc71fae961a9a12f769f79a30d514bb38e4ac54"));
        array[2] = new String[0];
        array[3] = new String[0];
        array[4] = new String[0];
        // The three empty arrays are passed in the order 3, 4, 2, which changes nothing because
        // each has length zero.
        array[5] = new RouteMatcher("/graphql", null, (String[]) array[3], (String[]) array[4], (String[]) array[2], 1);
        array[6] = array[5];
        startupContext0.putValue("proxykey121", ((VertxWebRecorder)array[0]).createRouteFunction((RouteMatcher)array[6], (Handler) startupContext0.getValue("proxykey50")));
        startupContext0.putValue("proxykey122", ((VertxWebRecorder)array[0]).createHandler("org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer_RouteHandler_graphQLHandler_034cb31bd975343875f35d49853f5fa273e4711e"));
        array[7] = new String[0];
        array[8] = new String[0];
        array[9] = new String[0];
        array[10] = new RouteMatcher("/graphql", null, (String[])array[8], (String[])array[9], (String[])array[7], 2);
        array[11] = array[10];
        startupContext0.putValue("proxykey123", ((VertxWebRecorder)array[0]).createRouteFunction((RouteMatcher)array[11], (Handler)startupContext0.getValue("proxykey50")));
    }
}
