package org.kie.kogito.index.vertx;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ApplicationScoped;

import graphql.GraphQL;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.graphql.ApolloWSHandler;
import io.vertx.ext.web.handler.graphql.GraphQLHandler;

/**
 * Serves /graphql: over HTTP (GET and POST) and over WebSocket with the graphql-ws sub-protocol,
 * both executing against the schema in graphql/schema.graphqls.
 */
@ApplicationScoped
public class ReactiveGraphqlRouterProducer {

    private ApolloWSHandler apolloWSHandler;
    private GraphQLHandler graphQLHandler;

    @PostConstruct
    void init() {
        String schema;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("graphql/schema.graphqls")) {
            schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        GraphQL graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(schema),
                RuntimeWiring.newRuntimeWiring().build())).build();
        apolloWSHandler = ApolloWSHandler.create(graphQL);
        graphQLHandler = GraphQLHandler.create(graphQL);
    }

    // A WebSocket upgrade with the graphql-ws sub-protocol; any other request goes on to the next route.
    public void apolloWSHandler(RoutingContext context) {
        apolloWSHandler.handle(context);
    }

    public void graphQLHandler(RoutingContext context) {
        graphQLHandler.handle(context);
    }
}
