/*
 * Works in three passes over classes read straight from the class path. First, index walks class
 * files outward from a set of root names to build a Jandex index. Next, BeanProcessor turns that
 * index, plus the synthetic and configuration beans added in registerSyntheticBeans, into
 * container classes; the bytecode transformers it requests are collected per class and applied
 * with ASM once processing ends. Template extension resolvers form a separate pass with their own
 * index. Synthetic bean creators look up a supplier by a fixed id in ArcRecorder.supplierMap, so
 * startup has to fill that map before such a bean is created.
 */
package io.quarkus.runner;

import io.quarkus.arc.processor.AnnotationsTransformer;
import io.quarkus.arc.processor.BeanProcessor;
import io.quarkus.arc.processor.BeanRegistrar;
import io.quarkus.arc.processor.BytecodeTransformer;
import io.quarkus.arc.processor.ResourceOutput;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.gizmo.FieldDescriptor;
import io.quarkus.gizmo.MethodDescriptor;
import io.quarkus.gizmo.ResultHandle;
import io.quarkus.qute.TemplateExtension;
import io.quarkus.qute.generator.ExtensionMethodGenerator;
import io.quarkus.runtime.generated.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.Dependent;
import javax.enterprise.context.RequestScoped;
import javax.inject.Singleton;

import org.jboss.jandex.AnnotationInstance;
import org.jboss.jandex.AnnotationTarget;
import org.jboss.jandex.AnnotationValue;
import org.jboss.jandex.ClassInfo;
import org.jboss.jandex.DotName;
import org.jboss.jandex.Index;
import org.jboss.jandex.Indexer;
import org.jboss.jandex.MethodInfo;
import org.jboss.jandex.Type;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;

/**
 * Build step, run by the Maven build after compilation: generates the bean container with ArC's
 * processor from the beans that the startup tasks and routes look up and from the synthetic beans
 * whose suppliers SyntheticBeansProcessor puts in ArcRecorder.supplierMap, and writes the
 * generated classes, the ComponentsProvider service file, the transformed library classes and Qute's
 * value resolvers for quarkus-qute's template extensions into the build output given as the only
 * argument.
 */
public class BeanContainerGenerator {

    // The beans, each a singleton where the class declares no scope.
    static final String[] BEANS = {
            "org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer",
            "io.smallrye.config.inject.ConfigProducer",
            "io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider",
            "io.smallrye.health.SmallRyeHealthReporter",
            "io.smallrye.health.AsyncHealthCheckFactory",
            "io.smallrye.metrics.MetricsRequestHandler",
            "io.smallrye.metrics.MetricRegistries",
            "io.quarkus.vertx.http.runtime.CurrentVertxRequest",
            "io.quarkus.vertx.http.runtime.security.HttpAuthenticator",
            "io.quarkus.vertx.http.runtime.security.HttpAuthorizer",
            "io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy",
            "io.quarkus.security.runtime.IdentityProviderManagerCreator",
            "io.quarkus.security.runtime.SecurityIdentityAssociation",
            "io.quarkus.security.runtime.AnonymousIdentityProvider",
            "io.quarkus.security.spi.runtime.AuthorizationController",
            "io.quarkus.rest.client.reactive.jackson.runtime.serialisers.ClientJacksonMessageBodyWriter",
            "io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayBasicMessageBodyWriter",
            "io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectBasicMessageBodyWriter",
            "org.jboss.resteasy.reactive.server.jackson.JacksonBasicMessageBodyReader",
            "io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayBasicMessageBodyReader",
            "io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectBasicMessageBodyReader",
            "io.quarkus.jackson.runtime.ObjectMapperProducer",
            "io.quarkus.oidc.runtime.OidcAuthenticationMechanism",
            "io.quarkus.oidc.runtime.OidcIdentityProvider",
            "io.quarkus.oidc.runtime.DefaultTenantConfigResolver",
            "io.quarkus.oidc.runtime.DefaultTokenStateManager",
            "io.quarkus.arc.runtime.LaunchModeProducer",
            "io.quarkus.qute.runtime.EngineProducer",
            "io.quarkus.qute.runtime.TemplateProducer",
            "io.quarkus.qute.runtime.ContentTypes",
            "io.quarkus.qute.i18n.MessageBundles",
    };

    // The classes whose template extension methods get Qute's value resolvers.
    static final String[] TEMPLATE_EXTENSIONS = {
            "io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions",
            "io.quarkus.qute.runtime.extensions.ConfigTemplateExtensions",
            "io.quarkus.qute.runtime.extensions.MapTemplateExtensions",
            "io.quarkus.qute.runtime.extensions.NumberTemplateExtensions",
            "io.quarkus.qute.runtime.extensions.StringTemplateExtensions",
            "io.quarkus.qute.runtime.extensions.TimeTemplateExtensions",
    };

    // Configuration roots that beans inject; each is a bean created by Config.root.
    static final String[] CONFIG_ROOTS = {
            "io.quarkus.jackson.runtime.JacksonBuildTimeConfig",
            "io.quarkus.qute.runtime.QuteConfig",
            "io.quarkus.qute.runtime.QuteRuntimeConfig",
            "io.quarkus.runtime.LocalesBuildTimeConfig",
    };

    // The types and qualifiers of the synthetic beans.
    static final String[] SYNTHETIC_TYPES = {
            "io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext",
            "io.quarkus.qute.runtime.QuteRecorder$QuteContext",
            "io.quarkus.qute.runtime.MessageBundleRecorder$BundleContext",
            "io.netty.channel.EventLoopGroup",
            "io.quarkus.netty.BossEventLoopGroup",
            "io.quarkus.netty.MainEventLoopGroup",
            "io.vertx.core.Vertx",
            "io.vertx.mutiny.ext.web.Router",
            "io.vertx.ext.web.Router",
            "io.smallrye.context.SmallRyeManagedExecutor",
            "org.eclipse.microprofile.context.ManagedExecutor",
            "io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism",
            "io.quarkus.smallrye.graphql.client.runtime.GraphQLClientSupport",
            "io.quarkus.oidc.runtime.TenantConfigBean",
            "io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache",
            "io.quarkus.runtime.annotations.CommandLineArguments",
    };

    /**
     * Expects the output directory as args[0]; with no argument, the method fails with
     * ArrayIndexOutOfBoundsException before anything is read. IOExceptions from reading or writing
     * class files propagate out of main and end the build.
     */
    public static void main(String[] args) throws IOException {
        File output = new File(args[0]);
        // The context class loader serves both indexing and the later reread of the classes to
        // transform, so both steps see the same class path.
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        // BEANS are the only roots whose member types are followed; for synthetic types and
        // configuration roots, only their supertypes and annotations are indexed. The same index
        // is given to the processor as both the bean archive index and the application index.
        Index index = index(classLoader, List.of(BEANS), List.of(SYNTHETIC_TYPES), List.of(CONFIG_ROOTS));
        Map<String, List<BytecodeTransformer>> transformers = new HashMap<>();
        // Transformers are grouped by the class they target, so several requests for one class end
        // up in a single rewrite at the end instead of each rereading the class.
        Consumer<BytecodeTransformer> transformerConsumer = transformer -> transformers
                .computeIfAbsent(transformer.getClassToTransform(), name -> new ArrayList<>()).add(transformer);
        // setTransformUnproxyableClasses(true) lets the processor request rewrites of classes it
        // cannot proxy; those requests arrive through transformerConsumer. The annotation
        // transformer adds @Singleton only to classes listed in BEANS that carry none of the four
        // scopes: a listed class that is already @ApplicationScoped keeps that scope, and an
        // unlisted class with no scope is left alone. Service provider files go under
        // output/META-INF/services; every other resource goes straight under output.
        BeanProcessor processor = BeanProcessor.builder()
                .setBeanArchiveIndex(index)
                .setApplicationIndex(index)
                .setTransformUnproxyableClasses(true)
                .addAnnotationTransformer(AnnotationsTransformer.builder().appliesTo(AnnotationTarget.Kind.CLASS)
                        .whenContainsNone(Singleton.class, ApplicationScoped.class, RequestScoped.class, Dependent.class)
                        .when(context -> List.of(BEANS).contains(context.getTarget().asClass().name().toString()))
                        .transform(context -> context.transform().add(Singleton.class).done()))
                .addBeanRegistrar(BeanContainerGenerator::registerSyntheticBeans)
                .setOutput(resource -> resource.writeTo(resource.getType() == ResourceOutput.Resource.Type.SERVICE_PROVIDER
                        ? new File(output, "META-INF/services") : output))
                .build();
        // These calls follow BeanProcessor's phase order: contexts, scopes and beans, then the
        // by-type map, initialization and validation, then generation. Keep this sequence, because
        // each phase works on what the earlier ones registered.
        processor.registerCustomContexts();
        processor.registerScopes();
        processor.registerBeans();
        processor.getBeanDeployment().initBeanByTypeMap();
        processor.registerSyntheticObservers();
        // The same transformerConsumer goes to initialize, validate and generateResources, so
        // transformations requested in any of these phases land in one map.
        processor.initialize(transformerConsumer, List.of());
        // The result of validate goes straight to processValidationErrors, before
        // generateResources on the next line writes any container class.
        processor.processValidationErrors(processor.validate(transformerConsumer));
        processor.generateResources(null, new HashSet<>(), transformerConsumer, true);
        generateValueResolvers(classLoader, output);
        for (Map.Entry<String, List<BytecodeTransformer>> entry : transformers.entrySet()) {
            // A dotted class name becomes its resource path; for example, io.vertx.core.Vertx
            // becomes io/vertx/core/Vertx.class. That path is used both to reread the class and as
            // its location under output.
            String path = entry.getKey().replace('.', '/') + ".class";
            ClassReader reader = new ClassReader(read(classLoader, path));
            // Passing the reader lets ASM copy unchanged methods directly. COMPUTE_MAXS recomputes
            // maximum stack and local sizes for changed code, but stack map frames are left as the
            // transformers write them.
            ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
            ClassVisitor visitor = writer;
            // Each transformer wraps the visitor built so far, so the last one in the list
            // receives events first. With transformers A then B, events flow through B, then A,
            // then the writer.
            for (BytecodeTransformer transformer : entry.getValue()) {
                visitor = transformer.getVisitorFunction().apply(entry.getKey(), visitor);
            }
            reader.accept(visitor, 0);
            // The result is written at the class's resource path under output, replacing any
            // earlier file there.
            write(output, path, writer.toByteArray());
        }
    }

    // A resolver a template extension method, and one a namespace and priority.
    static void generateValueResolvers(ClassLoader classLoader, File output) throws IOException {
        // TEMPLATE_EXTENSIONS are passed as index roots with member scanning, so the types their
        // methods use are indexed along with them.
        Index index = index(classLoader, List.of(TEMPLATE_EXTENSIONS));
        // The generator hands over each finished class as a name and bytes, and write stores it at
        // the name plus .class under output. An IOException is rethrown unchecked because the
        // callback cannot throw checked exceptions, and it then ends main.
        ExtensionMethodGenerator generator = new ExtensionMethodGenerator(index, (name, data) -> {
            try {
                write(output, name + ".class", data);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        for (String name : TEMPLATE_EXTENSIONS) {
            ClassInfo type = index.getClassByName(DotName.createSimple(name));
            // Methods with a namespace are grouped by the pair of namespace and priority, held as
            // a two-element list that compares by content. Insertion order is kept, so resolvers
            // are created in the order their first method appears. For example, methods in
            // namespace str with the default priority and one in str with priority 5 form two
            // groups and produce two resolvers.
            Map<List<Object>, List<MethodInfo>> namespaces = new LinkedHashMap<>();
            for (MethodInfo method : type.methods()) {
                // A method's own @TemplateExtension takes precedence over the class-level one. The
                // target check drops matches whose target is not the method itself, because
                // method.annotations() also reports annotations on parameters.
                AnnotationInstance extension = method.annotations().stream()
                        .filter(a -> a.name().equals(ExtensionMethodGenerator.TEMPLATE_EXTENSION)
                                && a.target().kind() == AnnotationTarget.Kind.METHOD)
                        .findFirst().orElse(type.classAnnotation(ExtensionMethodGenerator.TEMPLATE_EXTENSION));
                // Only static, non-private methods with a non-void return become resolvers; a
                // method with no annotation on itself or on its class is skipped.
                if (extension == null || !Modifier.isStatic(method.flags()) || Modifier.isPrivate(method.flags())
                        || method.returnType().kind() == Type.Kind.VOID) {
                    continue;
                }
                AnnotationValue namespace = extension.value(ExtensionMethodGenerator.NAMESPACE);
                // With no namespace, or an empty one, the method is generated immediately into its
                // own resolver, with no namespace grouping.
                if (namespace == null || namespace.asString().isEmpty()) {
                    generator.generate(method, null, null, null);
                } else {
                    AnnotationValue priority = extension.value(ExtensionMethodGenerator.PRIORITY);
                    // A missing priority falls back to TemplateExtension.DEFAULT_PRIORITY, so a
                    // method without one shares a group with methods that set that same value
                    // explicitly.
                    namespaces.computeIfAbsent(List.of(namespace.asString(),
                            priority == null ? TemplateExtension.DEFAULT_PRIORITY : priority.asInt()),
                            key -> new ArrayList<>()).add(method);
                }
            }
            for (Map.Entry<List<Object>, List<MethodInfo>> namespace : namespaces.entrySet()) {
                // Both creators are try-with-resources and are closed in reverse order, resolve
                // first and then creator, including when addMethod throws.
                try (ExtensionMethodGenerator.NamespaceResolverCreator creator = generator.createNamespaceResolver(type,
                        (String) namespace.getKey().get(0), (Integer) namespace.getKey().get(1));
                        ExtensionMethodGenerator.NamespaceResolverCreator.ResolveCreator resolve = creator.implementResolve()) {
                    for (MethodInfo method : namespace.getValue()) {
                        AnnotationInstance extension = method.annotation(ExtensionMethodGenerator.TEMPLATE_EXTENSION);
                        AnnotationValue matchName = extension.value(ExtensionMethodGenerator.MATCH_NAME);
                        AnnotationValue matchRegex = extension.value(ExtensionMethodGenerator.MATCH_REGEX);
                        // The match name defaults to the method's own name, and the regex to null,
                        // when the annotation omits them; for example, a method named upper with
                        // no matchName matches upper.
                        resolve.addMethod(method, matchName == null ? method.name() : matchName.asString(),
                                matchRegex == null ? null : matchRegex.asString());
                    }
                }
            }
        }
    }

    private static void write(File output, String path, byte[] data) throws IOException {
        File file = new File(output, path);
        // If the parent directories cannot be created, Files.write reports the failure with an
        // IOException.
        file.getParentFile().mkdirs();
        // With default options, Files.write creates the file or truncates an existing one, so
        // reruns overwrite earlier output.
        Files.write(file.toPath(), data);
    }

    // One synthetic bean a supplier identifier; its creator returns the supplier's value.
    static void registerSyntheticBeans(BeanRegistrar.RegistrationContext context) {
        // synthetic builds each call's id from the type and qualifier. That id has to match the
        // key under which the bean's supplier is stored in ArcRecorder.supplierMap.
        synthetic(context, "io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext", null);
        synthetic(context, "io.quarkus.qute.runtime.QuteRecorder$QuteContext", null);
        synthetic(context, "io.quarkus.qute.runtime.MessageBundleRecorder$BundleContext", null);
        // EventLoopGroup is registered twice. Only the qualifier tells the two beans apart, and it
        // also selects a different id suffix for each.
        synthetic(context, "io.netty.channel.EventLoopGroup", "io.quarkus.netty.BossEventLoopGroup");
        synthetic(context, "io.netty.channel.EventLoopGroup", "io.quarkus.netty.MainEventLoopGroup");
        synthetic(context, "io.vertx.core.Vertx", null);
        synthetic(context, "io.vertx.mutiny.ext.web.Router", null);
        synthetic(context, "io.vertx.ext.web.Router", null);
        // The extra type lets injection points typed as ManagedExecutor resolve to this bean as
        // well.
        synthetic(context, "io.smallrye.context.SmallRyeManagedExecutor", null,
                "org.eclipse.microprofile.context.ManagedExecutor");
        synthetic(context, "io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism", null,
                "io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism");
        synthetic(context, "io.quarkus.smallrye.graphql.client.runtime.GraphQLClientSupport", null);
        synthetic(context, "io.quarkus.oidc.runtime.TenantConfigBean", null);
        // A single bean, and so a single supplier value, serves injection of both cache
        // interfaces.
        synthetic(context, "io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache", null,
                "io.quarkus.oidc.TokenIntrospectionCache", "io.quarkus.oidc.UserInfoCache");
        // The command-line arguments bean has Object as its class but exposes String[] as its bean
        // type, under the CommandLineArguments qualifier. Its id is written out in full rather
        // than built by synthetic.
        context.configure(Object.class)
                .types(String[].class)
                .addQualifier(DotName.createSimple("io.quarkus.runtime.annotations.CommandLineArguments"))
                .scope(Singleton.class).unremovable()
                .creator(supplied("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707")).done();
        // Each configuration root becomes a singleton whose creator calls the static Config.root
        // with the root's Class and returns the result, so these beans need no entry in the
        // supplier map.
        for (String root : CONFIG_ROOTS) {
            context.configure(DotName.createSimple(root)).addType(DotName.createSimple(root))
                    .scope(Singleton.class).unremovable().creator(method -> method.returnValue(method.invokeStaticMethod(
                            MethodDescriptor.ofMethod(Config.class, "root", Object.class, Class.class),
                            method.loadClass(root)))).done();
        }
    }

    private static void synthetic(BeanRegistrar.RegistrationContext context, String type, String qualifier,
            String... moreTypes) {
        // Only dots are replaced, so nested class names keep their $. For example,
        // io.quarkus.qute.runtime.QuteRecorder$QuteContext with no qualifier gives
        // io_quarkus_qute_runtime_QuteRecorder$QuteContext_ followed by the no-qualifier suffix.
        // Qualifiers ending in BossEventLoopGroup take the second suffix, and every other
        // qualifier takes the third.
        String id = type.replace('.', '_') + "_" + (qualifier == null ? "97d170e1550eee4afc0af065b78cda302a97674c"
                : qualifier.endsWith("BossEventLoopGroup") ? "6dfeb892fe74673f0da1d912091f4301b010770d"
                        : "680c87c5b8808c6f92499240dd1a2c28387f21e0");
        // unremovable keeps ArC from dropping the bean when nothing in the index injects it.
        var bean = context.configure(DotName.createSimple(type)).addType(DotName.createSimple(type))
                .scope(Singleton.class).unremovable().creator(supplied(id));
        for (String more : moreTypes) {
            bean.addType(DotName.createSimple(more));
        }
        // Once a qualifier is added, the bean loses the default qualifier, so an injection point
        // has to name this qualifier to receive it.
        if (qualifier != null) {
            bean.addQualifier(DotName.createSimple(qualifier));
        }
        bean.done();
    }

    /**
     * Emits code that runs when the container creates the bean: it reads the static
     * ArcRecorder.supplierMap, looks up the id, calls get on the supplier and returns that value.
     * If the map has no entry for the id, Map.get yields null and the get call fails with
     * NullPointerException, so the supplier has to be put into the map before the bean is created.
     */
    private static Consumer<io.quarkus.gizmo.MethodCreator> supplied(String id) {
        return method -> {
            ResultHandle map = method.readStaticField(FieldDescriptor.of(ArcRecorder.class, "supplierMap", Map.class));
            ResultHandle supplier = method.invokeInterfaceMethod(
                    MethodDescriptor.ofMethod(Map.class, "get", Object.class, Object.class), map, method.load(id));
            method.returnValue(method.invokeInterfaceMethod(
                    MethodDescriptor.ofMethod(Supplier.class, "get", Object.class), supplier));
        };
    }

    // Indexes the given classes with their supertypes and the annotations they carry, recursively,
    // and the types that the members of the given classes and their supertypes name.
    static Index index(ClassLoader classLoader, List<String> beans, List<String>... others) throws IOException {
        Indexer indexer = new Indexer();
        // seen stops a class from being read twice. scanMembers names the classes whose field,
        // return and parameter types are followed; it starts with the roots in beans and grows
        // with their supertypes.
        Set<DotName> seen = new HashSet<>();
        Set<DotName> scanMembers = new HashSet<>();
        Deque<DotName> queue = new ArrayDeque<>();
        for (String name : beans) {
            scanMembers.add(DotName.createSimple(name));
        }
        queue.addAll(scanMembers);
        // Names from others are indexed, but their members are not scanned unless the name also
        // comes from beans or is a supertype of a scanned class.
        for (List<String> names : others) {
            names.forEach(name -> queue.add(DotName.createSimple(name)));
        }
        while (!queue.isEmpty()) {
            DotName name = queue.poll();
            // A name already seen, or one with no class file on the class path, yields null and is
            // skipped, so annotation or member types missing from the class path do not stop the
            // walk.
            byte[] bytes = seen.add(name) ? read(classLoader, name.toString().replace('.', '/') + ".class") : null;
            if (bytes == null) {
                continue;
            }
            ClassInfo info = indexer.index(new ByteArrayInputStream(bytes));
            List<DotName> supertypes = new ArrayList<>(info.interfaceNames());
            // superName is null for java.lang.Object, the top of every superclass chain.
            if (info.superName() != null) {
                supertypes.add(info.superName());
            }
            queue.addAll(supertypes);
            // The keys are the annotation types used on the class or its members, so scope and
            // qualifier annotations are indexed too.
            queue.addAll(info.annotations().keySet());
            if (scanMembers.contains(name)) {
                // Supertypes of a scanned class are scanned themselves when dequeued, so members
                // declared in a superclass or interface contribute their types too. Classes
                // reached only through member types are indexed without member scanning.
                scanMembers.addAll(supertypes);
                List<Type> types = new ArrayList<>();
                info.fields().forEach(field -> types.add(field.type()));
                info.methods().forEach(method -> {
                    types.add(method.returnType());
                    types.addAll(method.parameters());
                });
                // types is used as a stack. For example, a field of type List<Map<String, Foo[]>>
                // queues List, then Map, then Foo (reached through the array Foo[]), then String.
                while (!types.isEmpty()) {
                    Type type = types.remove(types.size() - 1);
                    if (type.kind() == Type.Kind.PARAMETERIZED_TYPE) {
                        types.addAll(type.asParameterizedType().arguments());
                    } else if (type.kind() == Type.Kind.ARRAY) {
                        types.add(type.asArrayType().component());
                    }
                    // Type variables, wildcards and primitives are neither queued nor unwrapped,
                    // so a bound such as ? extends Foo does not bring Foo in by itself.
                    if (type.kind() == Type.Kind.CLASS || type.kind() == Type.Kind.PARAMETERIZED_TYPE) {
                        queue.add(type.name());
                    }
                }
            }
        }
        return indexer.complete();
    }

    // The last copy on the class path: a library class, not the transformed copy that an earlier
    // build wrote into the build output.
    private static byte[] read(ClassLoader classLoader, String path) throws IOException {
        // getResources lists every copy of the path in class-path order. An empty list means the
        // class is absent, and null is returned, which index treats as nothing to add.
        List<URL> copies = Collections.list(classLoader.getResources(path));
        if (copies.isEmpty()) {
            return null;
        }
        // try-with-resources closes the stream even when readAllBytes throws.
        try (InputStream in = copies.get(copies.size() - 1).openStream()) {
            return in.readAllBytes();
        }
    }
}
