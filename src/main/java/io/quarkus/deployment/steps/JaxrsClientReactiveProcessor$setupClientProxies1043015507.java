/*
 * Builds the serializer registry for the reactive JAX-RS client and then sets up client proxies.
 * One recorder creates a Serialisers object and stores it under proxykey140. For three JSON
 * writers and three JSON readers, it then makes a bean factory from a class name and the
 * BeanContainer read from proxykey127, wraps that factory in an application/json ResourceWriter or
 * ResourceReader, and registers it for a Java type. The last call passes an empty HashMap and an
 * empty immutable map to setupClientProxies.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.jaxrs.client.reactive.runtime.JaxrsClientReactiveRecorder;
import io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.Priorities;

import org.jboss.resteasy.reactive.common.core.Serialisers;
import org.jboss.resteasy.reactive.common.model.ResourceReader;
import org.jboss.resteasy.reactive.common.model.ResourceWriter;
import org.jboss.resteasy.reactive.spi.BeanFactory;

public class JaxrsClientReactiveProcessor$setupClientProxies1043015507 implements StartupTask {

    public JaxrsClientReactiveProcessor$setupClientProxies1043015507() {
    }

    /**
     * Records the step name on the shared context, then runs the body with a fresh 16-slot scratch
     * array; deploy_0 writes up to index 15, so a shorter array would throw
     * ArrayIndexOutOfBoundsException.
     */
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("JaxrsClientReactiveProcessor.setupClientProxies");
        deploy_0(startupContext, new Object[16]);
    }

    public void deploy_0(StartupContext startupContext0, Object[] array) {
        // Slot 0 holds the single recorder used throughout; later lines cast it to
        // ResteasyReactiveCommonRecorder for the factory and register calls, which works only
        // because JaxrsClientReactiveRecorder is of that type.
        array[0] = new JaxrsClientReactiveRecorder();
        // The Serialisers instance is stored first because every registerWriter and registerReader
        // call below reads it back from proxykey140.
        startupContext0.putValue("proxykey140", ((JaxrsClientReactiveRecorder)array[0]).createSerializers());
        // Each factory call turns a class name and the BeanContainer from proxykey127 into a
        // BeanFactory, stores it under its own key, and the next lines read it back to build the
        // writer or reader.
        startupContext0.putValue("proxykey143", ((ResteasyReactiveCommonRecorder)array[0]).factory("io.quarkus.rest.client.reactive.jackson.runtime.serialisers.ClientJacksonMessageBodyWriter", (BeanContainer) startupContext0.getValue("proxykey127")));
        // Writer settings are one media type, not built in, and priority Priorities.USER (5000);
        // the JsonArray and JsonObject writers repeat this pattern.
        array[2] = new ResourceWriter();
        ((ResourceWriter)array[2]).setMediaTypeStrings(Collections.singletonList("application/json"));
        ((ResourceWriter)array[2]).setFactory((BeanFactory) startupContext0.getValue("proxykey143"));
        ((ResourceWriter)array[2]).setBuiltin(false);
        ((ResourceWriter)array[2]).setPriority(Priorities.USER);
        // Copying the reference to slot 3 does not copy the writer; both slots point at the same
        // object that gets registered.
        array[3] = array[2];
        ((ResteasyReactiveCommonRecorder)array[0]).registerWriter((Serialisers) startupContext0.getValue("proxykey140"), "java.lang.Object", (ResourceWriter)array[3]);
        startupContext0.putValue("proxykey144", ((ResteasyReactiveCommonRecorder)array[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayBasicMessageBodyWriter", (BeanContainer) startupContext0.getValue("proxykey127")));
        array[4] = new ResourceWriter();
        ((ResourceWriter)array[4]).setMediaTypeStrings(Collections.singletonList("application/json"));
        ((ResourceWriter)array[4]).setFactory((BeanFactory) startupContext0.getValue("proxykey144"));
        ((ResourceWriter)array[4]).setBuiltin(false);
        ((ResourceWriter)array[4]).setPriority(Priorities.USER);
        array[5] = array[4];
        ((ResteasyReactiveCommonRecorder)array[0]).registerWriter((Serialisers) startupContext0.getValue("proxykey140"), "io.vertx.core.json.JsonArray", (ResourceWriter)array[5]);
        startupContext0.putValue("proxykey145", ((ResteasyReactiveCommonRecorder)array[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectBasicMessageBodyWriter", (BeanContainer) startupContext0.getValue("proxykey127")));
        array[6] = new ResourceWriter();
        ((ResourceWriter)array[6]).setMediaTypeStrings(Collections.singletonList("application/json"));
        ((ResourceWriter)array[6]).setFactory((BeanFactory) startupContext0.getValue("proxykey145"));
        ((ResourceWriter)array[6]).setBuiltin(false);
        ((ResourceWriter)array[6]).setPriority(Priorities.USER);
        array[7] = array[6];
        ((ResteasyReactiveCommonRecorder)array[0]).registerWriter((Serialisers) startupContext0.getValue("proxykey140"), "io.vertx.core.json.JsonObject", (ResourceWriter)array[7]);
        // Readers follow the writer pattern but are marked built in, while the three writers are
        // not; each reader is registered under the same type name as its writer counterpart:
        // java.lang.Object, JsonArray or JsonObject.
        startupContext0.putValue("proxykey146", ((ResteasyReactiveCommonRecorder)array[0]).factory("org.jboss.resteasy.reactive.server.jackson.JacksonBasicMessageBodyReader", (BeanContainer) startupContext0.getValue("proxykey127")));
        array[8] = new ResourceReader();
        ((ResourceReader)array[8]).setMediaTypeStrings(Collections.singletonList("application/json"));
        ((ResourceReader)array[8]).setFactory((BeanFactory) startupContext0.getValue("proxykey146"));
        ((ResourceReader)array[8]).setBuiltin(true);
        ((ResourceReader)array[8]).setPriority(Priorities.USER);
        array[9] = array[8];
        ((ResteasyReactiveCommonRecorder)array[0]).registerReader((Serialisers) startupContext0.getValue("proxykey140"), "java.lang.Object", (ResourceReader)array[9]);
        startupContext0.putValue("proxykey147", ((ResteasyReactiveCommonRecorder)array[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayBasicMessageBodyReader", (BeanContainer) startupContext0.getValue("proxykey127")));
        array[10] = new ResourceReader();
        ((ResourceReader)array[10]).setMediaTypeStrings(Collections.singletonList("application/json"));
        ((ResourceReader)array[10]).setFactory((BeanFactory) startupContext0.getValue("proxykey147"));
        ((ResourceReader)array[10]).setBuiltin(true);
        ((ResourceReader)array[10]).setPriority(Priorities.USER);
        array[11] = array[10];
        ((ResteasyReactiveCommonRecorder)array[0]).registerReader((Serialisers) startupContext0.getValue("proxykey140"), "io.vertx.core.json.JsonArray", (ResourceReader)array[11]);
        startupContext0.putValue("proxykey148", ((ResteasyReactiveCommonRecorder)array[0]).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectBasicMessageBodyReader", (BeanContainer) startupContext0.getValue("proxykey127")));
        array[12] = new ResourceReader();
        ((ResourceReader)array[12]).setMediaTypeStrings(Collections.singletonList("application/json"));
        ((ResourceReader)array[12]).setFactory((BeanFactory) startupContext0.getValue("proxykey148"));
        ((ResourceReader)array[12]).setBuiltin(true);
        ((ResourceReader)array[12]).setPriority(Priorities.USER);
        array[13] = array[12];
        ((ResteasyReactiveCommonRecorder)array[0]).registerReader((Serialisers) startupContext0.getValue("proxykey140"), "io.vertx.core.json.JsonObject", (ResourceReader)array[13]);
        // The first map given to setupClientProxies starts empty, and the second argument is
        // Collections.emptyMap(), which is immutable, so adding to it throws
        // UnsupportedOperationException.
        array[14] = new HashMap();
        array[15] = array[14];
        ((JaxrsClientReactiveRecorder)array[0]).setupClientProxies((Map)array[15], Collections.emptyMap());
    }
}
