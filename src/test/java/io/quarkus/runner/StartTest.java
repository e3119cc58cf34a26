/*
 * Runs smoke checks after Backend.start(): the health route answers, Mutiny's default executor
 * runs tasks, and a JAX-RS client can map a JSON reply to a JsonObject.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.smallrye.mutiny.infrastructure.Infrastructure;
import java.util.concurrent.CompletableFuture;
import javax.json.JsonObject;
import javax.ws.rs.client.ClientBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {

    @BeforeAll
    static void start() {
        Backend.start();
    }

    @Test
    void serverAnswersOnTheConfiguredPort() throws Exception {
        assertEquals(200, Backend.get("q/health").statusCode());
    }

    @Test
    void mutinyRunsTasksOnTheWorkerPool() throws Exception {
        CompletableFuture<String> thread = new CompletableFuture<>();
        Infrastructure.getDefaultExecutor().execute(() -> thread.complete(Thread.currentThread().getName()));
        // The thread name prefix executor-thread shows the task ran on the worker pool rather than
        // the calling thread; get() blocks until the task completes.
        assertTrue(thread.get().startsWith("executor-thread"), thread.get());
    }

    @Test
    void clientReadsJsonThroughTheRegisteredSerialisers() {
        // get(JsonObject.class) only works if a JSON-P message body reader is registered with the
        // client.
        JsonObject health = ClientBuilder.newClient().target(Backend.URL + "q/health").request().get(JsonObject.class);
        assertEquals("UP", health.getString("status"));
    }
}
