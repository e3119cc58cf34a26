/*
 * Confirms that objects placed in ApplicationImpl.STARTUP_CONTEXT during startup are served by the
 * Arc container as the very same bean instances, checked with assertSame. It also checks that
 * qualified and framework beans resolve, covering event loops, the managed executor, OIDC, basic
 * authentication, the GraphQL client, command-line arguments, Qute and reactive messaging.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.qute.runtime.MessageBundleRecorder;
import io.quarkus.qute.runtime.QuteRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.smallrye.graphql.client.runtime.GraphQLClientSupport;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;
import java.util.function.Supplier;
import javax.enterprise.util.AnnotationLiteral;
import org.eclipse.microprofile.context.ManagedExecutor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SyntheticBeansTest {

    @BeforeAll
    static void start() {
        Backend.start();
    }

    @Test
    void eachSuppliedValueResolvesAsABean() throws Exception {
        ArcContainer container = Arc.container();
        // The context entry for proxykey56 is a Supplier; the bean must be the very instance it
        // supplies, not an equal copy.
        assertSame(supplied("proxykey56"), container.instance(Vertx.class).get());
        // The Router entry is stored as a RuntimeValue rather than a Supplier, so it is unwrapped
        // with getValue instead of going through supplied().
        assertSame(((RuntimeValue<?>) ApplicationImpl.STARTUP_CONTEXT.getValue("proxykey62")).getValue(),
                container.instance(Router.class).get());
        assertNotNull(container.instance(io.vertx.mutiny.ext.web.Router.class).get());
        // The two EventLoopGroup beans share a type and are told apart only by these qualifier
        // literals; each must map to its own context entry.
        EventLoopGroup main = container.instance(EventLoopGroup.class, new AnnotationLiteral<MainEventLoopGroup>() {}).get();
        EventLoopGroup boss = container.instance(EventLoopGroup.class, new AnnotationLiteral<BossEventLoopGroup>() {}).get();
        assertSame(supplied("proxykey57"), main);
        assertSame(supplied("proxykey58"), boss);
        // Running a task and waiting for its result proves the executor bean actually executes
        // work, not just that it exists.
        assertEquals("done", container.instance(ManagedExecutor.class).get().supplyAsync(() -> "done").get());
        assertNotNull(container.instance(TenantConfigBean.class).get().getDefaultTenant());
        assertNotNull(container.instance(DefaultTokenIntrospectionUserInfoCache.class).get());
        assertNotNull(container.instance(BasicAuthenticationMechanism.class).get());
        assertNotNull(container.instance(GraphQLClientSupport.class).get());
        // The argument array is a String[] bean selected by the CommandLineArguments qualifier and
        // must hold exactly --test.
        assertArrayEquals(new String[] { "--test" },
                container.instance(String[].class, new AnnotationLiteral<CommandLineArguments>() {}).get());
        assertNotNull(container.instance(QuteRecorder.QuteContext.class).get().getTemplatePaths());
        assertNotNull(container.instance(MessageBundleRecorder.BundleContext.class).get().getMessageTemplates());
        assertNotNull(container.instance(SmallRyeReactiveMessagingRecorder.SmallRyeReactiveMessagingContext.class).get()
                .getChannelConfigurations());
    }

    /**
     * Casts the stored value to Supplier and calls get; an entry of another kind, such as the
     * RuntimeValue used for the router, would throw ClassCastException here.
     */
    private static Object supplied(String key) {
        return ((Supplier<?>) ApplicationImpl.STARTUP_CONTEXT.getValue(key)).get();
    }
}
