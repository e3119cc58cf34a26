/*
 * Maps one SmallRye configuration onto instances of annotated root classes by reflection.
 * readConfig builds and installs the configuration, empties the ROOTS cache and refills the static
 * fields through root, which reads each class once. Reading runs from read, which derives a root's
 * key prefix, through group, which instantiates a class and fills its non-static, non-final
 * fields, and value, which chooses between a nested group, a map, an optional group and a single
 * key, down to leaf, which splits lists and converts text. readConfig must run first, because
 * every lookup goes through the static config.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.util.StringUtil;
import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.SmallRyeConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.microprofile.config.spi.Converter;

/**
 * The configuration roots that the startup tasks read, each filled from the settings
 * (application.properties on the class path, system properties, environment variables) by
 * {@link #readConfig()}: the root name of {@link ConfigRoot}, {@link ConfigItem} names and
 * defaults, {@link ConfigItem#PARENT} and nested groups, optionals, lists and maps.
 */
public class Config {

    /**
     * Volatile so that the instances a readConfig call stores are seen by other threads reading
     * these fields; each is the same object that root returns for its class.
     */
    public static volatile HttpBuildTimeConfig HttpBuildTimeConfig;
    public static volatile HttpConfiguration HttpConfiguration_2;
    public static volatile ThreadPoolConfig ThreadPoolConfig;
    public static volatile VertxConfiguration VertxConfiguration;
    public static volatile OidcConfig OidcConfig;
    public static volatile TlsConfig TlsConfig;
    public static volatile LiveReloadConfig LiveReloadConfig_2;
    public static volatile ShutdownConfig ShutdownConfig;
    public static volatile LogConfig LogConfig;
    public static volatile LogBuildTimeConfig LogBuildTimeConfig;
    public static volatile ConsoleRuntimeConfig ConsoleRuntimeConfig;

    /**
     * Holds one instance per root class and is emptied only by readConfig, so after a reread every
     * root reflects the new configuration.
     */
    private static final Map<Class<?>, Object> ROOTS = new ConcurrentHashMap<>();
    private static SmallRyeConfig config;

    public static void readConfig() {
        // The HTTP host source gets an ordinal near Integer.MIN_VALUE, so any other source that
        // sets the same key takes precedence over it.
        config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withSources(new HttpHostConfigSource(Integer.MIN_VALUE + 100)).build();
        QuarkusConfigFactory.setConfig(config);
        // Without this, root would keep handing out instances built from the previous
        // configuration.
        ROOTS.clear();
        // Each root is read on its own; a root class without a field here is read lazily when root
        // is first called for it.
        HttpBuildTimeConfig = root(HttpBuildTimeConfig.class);
        HttpConfiguration_2 = root(HttpConfiguration.class);
        ThreadPoolConfig = root(ThreadPoolConfig.class);
        VertxConfiguration = root(VertxConfiguration.class);
        OidcConfig = root(OidcConfig.class);
        TlsConfig = root(TlsConfig.class);
        LiveReloadConfig_2 = root(LiveReloadConfig.class);
        ShutdownConfig = root(ShutdownConfig.class);
        LogConfig = root(LogConfig.class);
        LogBuildTimeConfig = root(LogBuildTimeConfig.class);
        ConsoleRuntimeConfig = root(ConsoleRuntimeConfig.class);
    }

    // One instance a root, shared by the fields above and the beans of the container.
    public static <T> T root(Class<T> type) {
        // computeIfAbsent runs read at most once per class while its entry stays; read never
        // touches ROOTS, so the computation does not re-enter the map.
        return type.cast(ROOTS.computeIfAbsent(type, Config::read));
    }

    private static Object read(Class<?> type) {
        ConfigRoot root = type.getAnnotation(ConfigRoot.class);
        String name = root.name();
        // For the hyphenated default, the name is the class name minus a trailing Config or
        // Configuration and a Runtime or BuildTime just before it: LogBuildTimeConfig leaves Log,
        // ConsoleRuntimeConfig leaves Console and HttpConfiguration leaves Http, which is then
        // hyphenated.
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            name = StringUtil.hyphenate(type.getSimpleName().replaceAll("(Runtime|BuildTime)?Config(uration)?$", ""));
        }
        return group(type, root.prefix() + "." + name);
    }

    private static Object group(Class<?> type, String prefix) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object group = constructor.newInstance();
            for (Field field : fields(type)) {
                ConfigItem item = field.getAnnotation(ConfigItem.class);
                String name = name(field, item);
                // A PARENT item sits at the group's own prefix instead of a sub-key, so its items
                // share the enclosing key space.
                String key = name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name;
                String defaultValue = item == null ? ConfigItem.NO_DEFAULT : item.defaultValue();
                // Only a PARENT item gets siblings, the item names of the enclosing class, so that
                // a map at the same prefix does not take them for its own keys.
                Set<String> siblings = name.equals(ConfigItem.PARENT) ? names(type) : Set.of();
                field.setAccessible(true);
                Object value = value(field.getGenericType(), key, defaultValue, field.getAnnotation(ConvertWith.class), siblings);
                // A null value leaves whatever the constructor put there: a field initializer or
                // the Java default.
                if (value != null) {
                    field.set(group, value);
                }
            }
            return group;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read the configuration group " + type.getName(), e);
        }
    }

    private static Object value(Type type, String key, String defaultValue, ConvertWith convertWith, Set<String> siblings)
            throws ReflectiveOperationException {
        Class<?> raw = raw(type);
        // Groups, maps and optional groups come first because they are read from many keys below
        // key; everything after them reads the single value at key.
        if (raw.isAnnotationPresent(ConfigGroup.class)) {
            return group(raw, key);
        }
        if (raw == Map.class) {
            Map<String, Object> map = new HashMap<>();
            for (String mapKey : mapKeys(key, siblings)) {
                // Each entry is read recursively at key.mapKey with the same default and
                // converter, and without siblings, since a map value has no enclosing items to
                // exclude.
                map.put(mapKey, value(argument(type, 1), key + "." + mapKey, defaultValue, convertWith, Set.of()));
            }
            return map;
        }
        if (raw == Optional.class && raw(argument(type, 0)).isAnnotationPresent(ConfigGroup.class)) {
            // The optional group is present when at least one property exists below key; the
            // defaults of its items alone never make it present.
            return mapKeys(key, Set.of()).isEmpty() ? Optional.empty() : Optional.of(group(raw(argument(type, 0)), key));
        }
        String text = config.getConfigValue(key).getValue();
        if (text == null && !defaultValue.equals(ConfigItem.NO_DEFAULT)) {
            text = defaultValue;
        }
        // An empty value, whether set or taken from the default, counts as unset, so an empty
        // default yields an empty optional or no value.
        if (text != null && text.isEmpty()) {
            text = null;
        }
        if (raw == Optional.class) {
            return Optional.ofNullable(text == null ? null : leaf(argument(type, 0), text, convertWith));
        }
        if (raw == OptionalInt.class) {
            return text == null ? OptionalInt.empty() : OptionalInt.of(Integer.parseInt(text));
        }
        if (raw == OptionalLong.class) {
            return text == null ? OptionalLong.empty() : OptionalLong.of(Long.parseLong(text));
        }
        if (raw == OptionalDouble.class) {
            return text == null ? OptionalDouble.empty() : OptionalDouble.of(Double.parseDouble(text));
        }
        // An unset List or Set becomes an empty collection, because leaf splits the empty string
        // into one blank item and drops it; any other unset type returns null, so the field keeps
        // its initial value.
        return text == null ? (raw == List.class || raw == Set.class ? leaf(type, "", convertWith) : null)
                : leaf(type, text, convertWith);
    }

    private static Object leaf(Type type, String text, ConvertWith convertWith) throws ReflectiveOperationException {
        Class<?> raw = raw(type);
        if (raw == List.class || raw == Set.class) {
            List<Object> items = new ArrayList<>();
            // Splits on commas without a backslash before them, drops blank items, trims the rest
            // and turns an escaped comma back into a comma: a\,b, ,c gives a,b and c.
            for (String item : text.split("(?<!\\\\),")) {
                if (!item.isBlank()) {
                    items.add(leaf(argument(type, 0), item.trim().replace("\\,", ","), convertWith));
                }
            }
            return raw == List.class ? items : new HashSet<>(items);
        }
        Converter<?> converter;
        // A ConvertWith converter takes precedence and is created anew for every value through its
        // no-argument constructor; enums come next, then the configuration's converter for the raw
        // class.
        if (convertWith != null) {
            Constructor<?> constructor = convertWith.value().getDeclaredConstructor();
            constructor.setAccessible(true);
            converter = (Converter<?>) constructor.newInstance();
        } else if (raw.isEnum()) {
            converter = new HyphenateEnumConverter(raw);
        } else {
            converter = config.requireConverter(raw);
        }
        return converter.convert(text);
    }

    // The first key segments below the prefix, less the names that the group's own items take.
    private static Set<String> mapKeys(String prefix, Set<String> siblings) {
        Set<String> keys = new TreeSet<>();
        for (String name : config.getPropertyNames()) {
            if (name.startsWith(prefix + ".")) {
                String rest = name.substring(prefix.length() + 1);
                // A segment that starts with a quote runs to the closing quote, dots included:
                // under prefix quarkus.oidc, quarkus.oidc."a.b".client-id gives the key a.b, and
                // quarkus.oidc.t1.client-id gives t1.
                String first = rest.startsWith("\"") ? rest.substring(0, rest.indexOf('"', 1) + 1) : rest.split("\\.")[0];
                if (!siblings.contains(first)) {
                    keys.add(first.replace("\"", ""));
                }
            }
        }
        return keys;
    }

    private static Set<String> names(Class<?> type) {
        Set<String> names = new HashSet<>();
        for (Field field : fields(type)) {
            String name = name(field, field.getAnnotation(ConfigItem.class));
            if (!name.equals(ConfigItem.PARENT)) {
                names.add(name);
            } else if (raw(field.getGenericType()).isAnnotationPresent(ConfigGroup.class)) {
                names.addAll(names(raw(field.getGenericType())));
            }
        }
        return names;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Walks up the superclasses to Object so that inherited items are read too, subclass
        // fields first.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isSynthetic() && !Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String name(Field field, ConfigItem item) {
        // With no ConfigItem, or with the hyphenated default, the key is the hyphenated field
        // name; ELEMENT_NAME keeps the field name as written, and any other name is used verbatim.
        String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            return StringUtil.hyphenate(field.getName());
        }
        return name.equals(ConfigItem.ELEMENT_NAME) ? field.getName() : name;
    }

    private static Class<?> raw(Type type) {
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
    }

    private static Type argument(Type type, int index) {
        return ((ParameterizedType) type).getActualTypeArguments()[index];
    }
}
