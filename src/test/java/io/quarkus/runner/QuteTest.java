/*
 * Renders Qute templates from the running container after Backend.start(): a listed template
 * fetched by name with its XML variant selected, and an inline template that calls extension
 * methods on a list and a number.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.qute.Engine;
import io.quarkus.qute.TemplateInstance;
import io.quarkus.qute.Variant;
import io.quarkus.qute.runtime.TemplateProducer;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class QuteTest {

    @BeforeAll
    static void start() {
        Backend.start();
    }

    @Test
    void listedTemplateRendersByItsVariantName() {
        // Setting SELECTED_VARIANT to application/xml picks the XML variant of the named template,
        // so the output must start with an XML declaration and carry the three data values as
        // attributes.
        String xml = Arc.container().instance(TemplateProducer.class).get().getInjectableTemplate("kogito-cache-default")
                .instance().setAttribute(TemplateInstance.SELECTED_VARIANT, Variant.forContentType("application/xml"))
                .data("name", "processes").data("lifespan", 60000).data("maxCount", 100).render();
        assertTrue(xml.startsWith("<?xml") && xml.contains("name=\"processes\"") && xml.contains("lifespan=\"60000\"")
                && xml.contains("max-count=\"100\""), xml);
    }

    @Test
    void templateExtensionsResolve() {
        Engine engine = Arc.container().instance(Engine.class).get();
        // take(2) on [1, 2, 3] gives [1, 2] and 7 mod 3 gives 1, hence "[1, 2] 1".
        assertEquals("[1, 2] 1", engine.parse("{list.take(2)} {num.mod(3)}").data("list", List.of(1, 2, 3))
                .data("num", 7).render());
    }
}
