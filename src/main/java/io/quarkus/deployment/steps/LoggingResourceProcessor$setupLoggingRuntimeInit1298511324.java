/*
 * Builds a LoggingSetupRecorder around the console runtime configuration and calls
 * initializeLogging once, passing the runtime and build-time log configuration plus fixed
 * arguments. It is the first task in doStart, ahead of every other runtime task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Sets up logging from the quarkus.log settings, which releases the log records held since the
 * start to the console. Runs first at runtime.
 */
public class LoggingResourceProcessor$setupLoggingRuntimeInit1298511324 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        Object[] out = new Object[8];

        deploy_0(startupContext, out);
    }

    public void deploy_0(StartupContext startupContext, Object[] out) {
        out[2] = Config.ConsoleRuntimeConfig;
        out[0] = new LoggingSetupRecorder(new RuntimeValue(((ConsoleRuntimeConfig)out[2])));
        out[3] = Config.LogConfig;
        out[4] = Config.LogBuildTimeConfig;
        out[5] = new ArrayList();
        out[6] = new ArrayList();
        // The three lists are fresh and empty. Apart from the configuration objects, the remaining
        // arguments are constants: false, two RuntimeValue wrappers around Optional.empty(), and
        // LaunchMode.NORMAL. As a result, only LogConfig, LogBuildTimeConfig and the console
        // configuration can differ between starts.
        out[7] = new ArrayList();
        ((LoggingSetupRecorder)out[0]).initializeLogging(((LogConfig)out[3]), ((LogBuildTimeConfig)out[4]), false, new RuntimeValue(Optional.empty()), ((List)out[5]), ((List)out[6]), ((List)out[7]), new RuntimeValue(Optional.empty()), LaunchMode.NORMAL);
    }
}
