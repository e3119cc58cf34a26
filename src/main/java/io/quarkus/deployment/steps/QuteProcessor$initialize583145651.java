/*
 * Builds the Qute template engine context from twenty value resolver class names, a list naming
 * one template file, an empty list, a map from a name to a list of file names, and a final empty
 * list. All five are passed to QuteRecorder.createContext in that order. The returned context is
 * stored under proxykey111 for later steps to read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.qute.runtime.QuteRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuteProcessor$initialize583145651 implements StartupTask {

    public QuteProcessor$initialize583145651() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("QuteProcessor.initialize");
        // The body writes slot 0 and slots 2 to 13, so fourteen slots is the minimum.
        deploy_0(startupContext, new Object[14]);
    }

    public void deploy_0(StartupContext startupContext0, Object[] array) {
        array[0] = new QuteRecorder();
        // The initial capacity of 20 matches the twenty class names added below, so the list never
        // grows; adding more names still works but makes it resize.
        array[2] = new ArrayList(20);
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_takeLast_61a55da54cd4263e9dff1c28f2ed031026e30ccf");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.NumberTemplateExtensions_Extension_ValueResolver_mod_bd066910099671b808afec3771a44518fddd2bc9");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_getByIndex_657afe9a25009c92a9bdafe71a002284cc5c15d2");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Namespace_Extension_ValueResolver_714eea0f4c980736bde0065fe73f573487f08e3a_5");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_get_61a55da54cd4263e9dff1c28f2ed031026e30ccf");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.MapTemplateExtensions_Extension_ValueResolver_containsKey_c312eb3fc6948f9b67e43528a7682ca853ccafa2");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_take_61a55da54cd4263e9dff1c28f2ed031026e30ccf");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.ConfigTemplateExtensions_Namespace_Extension_ValueResolver_dfba7aade0868074c2861c98e2a9a92f3178a51b_6");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.ConfigTemplateExtensions_Namespace_Extension_ValueResolver_dfba7aade0868074c2861c98e2a9a92f3178a51b_7");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Namespace_Extension_ValueResolver_3442496b96dd01591a8cd44b1eec1368ab728aba_2");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.MapTemplateExtensions_Extension_ValueResolver_map_2916869ff3e33525b6b33460e43bcf5d56e2e69c");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Extension_ValueResolver_format_20fff29d757fefef0946b2d3432680c31e8cb1e1");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_reversed_c79dcd7e0c0c2e87acbcdb6425088ca1593854ca");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.ConfigTemplateExtensions_Namespace_Extension_ValueResolver_dfba7aade0868074c2861c98e2a9a92f3178a51b_5");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Extension_ValueResolver_fmtInstance_0e0c8527d491c736ae8021d28078331a20315a36");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Extension_ValueResolver_fmtInstance_6f657fb2a556a9885d398f282d9ed1dab1b37921");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Extension_ValueResolver_format_751439945e2ab1b1668ce644124b107cc3b9867b");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Extension_ValueResolver_format_9d2fa65ff1dc33288b60815fc775a809a8f911d2");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Namespace_Extension_ValueResolver_3442496b96dd01591a8cd44b1eec1368ab728aba_3");
        ((Collection)array[2]).add("io.quarkus.qute.runtime.extensions.MapTemplateExtensions_Extension_ValueResolver_get_bc0571c57a00283edd7750dce31b35b7894dab35");
        // Slot 3 is only a second reference to the resolver list, which createContext receives as
        // its first argument.
        array[3] = array[2];
        // This one-entry list of template file names becomes the second argument to createContext.
        array[4] = new ArrayList(1);
        ((Collection)array[4]).add("kogito-cache-default.xml");
        array[5] = array[4];
        // This list stays empty and becomes the third argument.
        array[6] = new ArrayList();
        array[7] = array[6];
        // The map is created before the list it holds, but the put below runs after that list is
        // filled, so the entry is complete when createContext sees it.
        array[10] = new HashMap();
        // This list is separate from the one in slot 4, although it holds the same file name, so
        // changing one does not change the other.
        array[8] = new ArrayList();
        ((Collection)array[8]).add("kogito-cache-default.xml");
        array[9] = array[8];
        ((Map)array[10]).put("kogito-cache-default", array[9]);
        array[11] = array[10];
        // This is the fifth and last argument, passed empty.
        array[12] = new ArrayList();
        array[13] = array[12];
        // Argument positions matter: slots 3, 5, 7, 11 and 13 must stay in this order to match
        // createContext's parameters.
        startupContext0.putValue("proxykey111", ((QuteRecorder)array[0]).createContext((List)array[3], (List) array[5], (List) array[7], (Map) array[11], (List) array[13]));
    }
}
