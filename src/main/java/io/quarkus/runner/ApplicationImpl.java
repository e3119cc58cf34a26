/*
 * Both startup phases share STARTUP_CONTEXT. The static initializer reads the configuration and
 * deploys its tasks once per class load; doStart stores the arguments and deploys the rest. A
 * value that a static task puts is therefore still present when runtime tasks read the context.
 * The order inside each task array is a dependency order and has to be kept when tasks are added
 * or moved.
 */
package io.quarkus.runner;

import io.quarkus.deployment.steps.*;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Runs the startup tasks: the static-init ones in the static initializer, the runtime-init ones
 * in doStart, each after the tasks that put the context keys it reads. doStop closes the context,
 * which runs the shutdown tasks.
 */
public class ApplicationImpl extends Application {

    /**
     * This comma-separated list is reported by Timing.printStartupTime at the end of doStart.
     */
    static final String FEATURES = "cdi, mutiny, oidc, qute, reactive-routes, rest-client-reactive-jackson, "
            + "smallrye-context-propagation, smallrye-graphql-client, smallrye-health, smallrye-metrics, "
            + "smallrye-reactive-messaging, vertx";

    static final StartupContext STARTUP_CONTEXT;

    static {
        Timing.staticInitStarted(false);
        STARTUP_CONTEXT = new StartupContext();
        // Config.readConfig has to run before the tasks, because several of them read Config
        // fields, such as Config.HttpBuildTimeConfig, when they deploy.
        Config.readConfig();
        // A task that throws stops this loop and, because it is inside a static initializer, fails
        // class initialization with ExceptionInInitializerError; ApplicationImpl then cannot be
        // used in this class loader.
        run(new StartupTask[] {
                new MutinyReactiveStreamsOperatorsProcessor$classLoadingHack1581483957(),
                new SmallRyeContextPropagationProcessor$buildStatic850855720(),
                new QuteProcessor$initialize583145651(),
                new MessageBundleProcessor$initBundleContext87446725(),
                new SmallRyeReactiveMessagingProcessor$build1403496486(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new ArcProcessor$generateResources686947423(),
                new JaxrsClientReactiveProcessor$setupClientProxies1043015507(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms1840628556(),
                new SmallRyeMetricsProcessor$build1733216629(),
                new SmallRyeMetricsProcessor$createRoute1606649290() });
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        // The arguments are stored before any runtime task runs, so a task that reads them from
        // the context sees this start's values.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        run(new StartupTask[] {
                new LoggingResourceProcessor$setupLoggingRuntimeInit1298511324(),
                new VertxCoreProcessor$createVertxThreadFactory1036986175(),
                new VertxCoreProcessor$createVertxContextHandlers784870001(),
                new ThreadPoolSetup$createExecutor2117483448(),
                new MutinyProcessor$runtimeInit1313183820(),
                new VertxCoreProcessor$eventLoopCount1012482323(),
                new VertxCoreProcessor$build1776260624(),
                new VertxProcessor$build609260703(),
                new SmallRyeContextPropagationProcessor$build1300494616(),
                new OidcBuildStep$addDefaultCacheBean1770137752(),
                new OidcBuildStep$setup635434700(),
                new HttpSecurityProcessor$initBasicAuth1881575400(),
                new SmallRyeGraphQLClientProcessor$shortNamesToQualifiedNames126722486(),
                new VertxHttpProcessor$preinitializeRouter1141331088(),
                new VertxHttpProcessor$bodyHandler1176441513(),
                new VertxHttpProcessor$cors1355075351(),
                new ReactiveRoutesProcessor$addAdditionalRoutes1263278936(),
                new SyntheticBeansProcessor$initRuntime975230615(),
                new SmallRyeMetricsProcessor$registerBaseAndVendorMetrics349750083(),
                new VertxHttpProcessor$initializeRouter1092737031(),
                new StaticResourcesProcessor$runtimeInit1493424519(),
                new VertxHttpProcessor$finalizeRouter1136011590(),
                new ShutdownListenerBuildStep$setupShutdown1209845420(),
                new VertxHttpProcessor$openSocket1866188241() });
        // This line is reached only after every runtime task has returned; it reports the name
        // from getName together with FEATURES.
        Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.7.1.Final", FEATURES, "prod", false, false);
    }

    /**
     * Runs the tasks strictly in array order on the shared context, with no error handling, so the
     * first exception skips all remaining tasks.
     */
    private static void run(StartupTask[] tasks) {
        for (StartupTask task : tasks) {
            task.deploy(STARTUP_CONTEXT);
        }
    }

    @Override
    protected void doStop() {
        Timing.staticInitStopped(false);
        // printStopTime runs only after close returns, so the reported stop time includes the work
        // that close does.
        STARTUP_CONTEXT.close();
        Timing.printStopTime(getName(), false);
    }

    @Override
    public String getName() {
        // This fixed application name is used in both timing messages.
        return "backend";
    }
}
