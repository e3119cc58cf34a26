/*
 * Looks up the ReactiveGraphqlRouterProducer bean in the Arc container on each call and passes the
 * routing context to graphQLHandler, which runs GET and POST queries against the schema.
 */
package org.kie.kogito.index.vertx;

import io.quarkus.arc.Arc;
import io.quarkus.vertx.web.runtime.RouteHandler;
import io.vertx.ext.web.RoutingContext;

/**
 * Route handler for ReactiveGraphqlRouterProducer.graphQLHandler, created by name in
 * ReactiveRoutesProcessor.addAdditionalRoutes.
 */
public class ReactiveGraphqlRouterProducer_RouteHandler_graphQLHandler_034cb31bd975343875f35d49853f5fa273e4711e extends RouteHandler {

    @Override
    public void invoke(RoutingContext context) {
        Arc.container().instance(ReactiveGraphqlRouterProducer.class).get().graphQLHandler(context);
    }
}
