/*
 * Fills a map with three bean values read from the shared startup context and passes it to
 * ArcRecorder.initStaticSupplierBeans. It uses the same slot layout as the runtime step: the
 * recorder in slot 0 and the map in slots 2 and 3. Unlike the runtime step, it wraps none of the
 * values, and each value goes into the map as it was stored.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        Object[] out = new Object[4];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[0] = new ArcRecorder();
        // Map of synthetic bean identifiers to their static suppliers
        out[2] = new HashMap();
        Object beanSuppliers = out[2];
        // Each key read here has to have been filled by an earlier task, because the value is put
        // into the map unchecked.
        Object messagingContext = startupContext.getValue("proxykey108");
        ((HashMap)beanSuppliers).put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", messagingContext);
        Object quteContext = startupContext.getValue("proxykey111");
        ((HashMap)beanSuppliers).put("io_quarkus_qute_runtime_QuteRecorder$QuteContext_97d170e1550eee4afc0af065b78cda302a97674c", quteContext);
        Object bundleContext = startupContext.getValue("proxykey93");
        ((HashMap)beanSuppliers).put("io_quarkus_qute_runtime_MessageBundleRecorder$BundleContext_97d170e1550eee4afc0af065b78cda302a97674c", bundleContext);
        out[3] = beanSuppliers;
        ((ArcRecorder)out[0]).initStaticSupplierBeans(((Map)out[3]));
    }
}
