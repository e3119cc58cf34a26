/*
 * Looks up the ReactiveGraphqlRouterProducer bean in the Arc container on each call and passes the
 * routing context to apolloWSHandler, which takes graphql-ws WebSocket upgrades and lets other
 * requests pass.
 */
package org.kie.kogito.index.vertx;

import io.quarkus.arc.Arc;
import io.quarkus.vertx.web.runtime.RouteHandler;
import io.vertx.ext.web.RoutingContext;

/**
 * Route handler for ReactiveGraphqlRouterProducer.apolloWSHandler, created by name in
 * ReactiveRoutesProcessor.addAdditionalRoutes.
 */
public class ReactiveGraphqlRouterProducer_RouteHandler_apolloWSHandler_3cc71fae961a9a12f769f79a30d514bb38e4ac54 extends RouteHandler {

    @Override
    public void invoke(RoutingContext context) {
        Arc.container().instance(ReactiveGraphqlRouterProducer.class).get().apolloWSHandler(context);
    }
}
