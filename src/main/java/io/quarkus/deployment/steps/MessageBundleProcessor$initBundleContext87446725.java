/*
 * Creates the message bundle context by passing two new, empty HashMaps to
 * MessageBundleRecorder.createContext, and stores the result under proxykey93 for later steps.
 */
package io.quarkus.deployment.steps;

import io.quarkus.qute.runtime.MessageBundleRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class MessageBundleProcessor$initBundleContext87446725 implements StartupTask {

    public MessageBundleProcessor$initBundleContext87446725() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MessageBundleProcessor.initBundleContext");
        deploy_0(startupContext, new Object[6]);
    }

    public void deploy_0(StartupContext startupContext0, Object[] array) {
        array[0] = new MessageBundleRecorder();
        // Each argument gets its own HashMap, so the two maps are distinct objects even though
        // both start empty.
        array[2] = new HashMap();
        array[3] = array[2];
        array[4] = new HashMap();
        array[5] = array[4];
        startupContext0.putValue("proxykey93", ((MessageBundleRecorder)array[0]).createContext((Map) array[3], (Map)array[5]));
    }
}
