// Stand-in for Forge's ForgeConfigSpec: entries with a path, default and element validator, read from the config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.*;
import java.util.function.*;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {

    private final List<ConfigValue<?>> values = new ArrayList<>();
    private Config config;

    /** Corrects the config as Forge does: defaults for missing entries, refused list elements dropped. */
    public void setConfig(Config config) {
        // Unlike Forge, this stub does not save the corrected values back to the file.
        for (ConfigValue<?> value : values)
            config.set(value.path, config.get(value.path) instanceof List<?> list
                    ? new ArrayList<>(list.stream().filter(value.elementValidator).toList()) : value.defaultSupplier.get());
        this.config = config;
    }

    public static class Builder {

        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();

        /**
         * The comment is dropped here, whereas Forge writes it into the config file.
         */
        public Builder comment(String... comment) { return this; }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, Supplier<List<? extends T>> defaultSupplier,
                Predicate<Object> elementValidator) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            ConfigValue<List<? extends T>> value = new ConfigValue<>(spec, valuePath, defaultSupplier, elementValidator);
            spec.values.add(value);
            return value;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), spec);
        }
    }

    public record ConfigValue<T>(ForgeConfigSpec spec, List<String> path, Supplier<T> defaultSupplier, Predicate<Object> elementValidator) {

        public T get() { return spec.config.get(path); }
    }
}
