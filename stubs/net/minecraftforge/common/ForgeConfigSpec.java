// Stand-in for Forge's ForgeConfigSpec, on night-config; an invalid value reads as its default.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final CommentedConfig defaults = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
    private UnmodifiableConfig config = defaults;

    public void load(Path file) throws IOException {
        if (Files.notExists(file)) {
            Files.createDirectories(file.getParent());
            new TomlWriter().write(defaults, file, WritingMode.REPLACE);
        }
        // Bad entries stay in the file and read as defaults, where Forge corrects them and writes
        // the file back.
        config = new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR);
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public ForgeConfigSpec build() { return spec; }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            define(name, spec.defaults.createSubConfig(), value -> true);
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(define(name, defaultValue,
                    value -> value instanceof Integer number && number >= min && number <= max));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue,
                                                            Predicate<Object> elementValidator) {
            return new ConfigValue<>(define(name, defaultValue,
                    value -> value instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        private <T> Supplier<T> define(String name, T defaultValue, Predicate<Object> validator) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            spec.defaults.set(valuePath, defaultValue);
            spec.defaults.setComment(valuePath, comment);
            comment = null;
            // The value is read again on every get, where Forge caches it until the config
            // reloads.
            return () -> validator.test(spec.config.get(valuePath)) ? spec.config.get(valuePath) : defaultValue;
        }
    }

    public static class ConfigValue<T> {
        private final Supplier<T> value;

        ConfigValue(Supplier<T> value) {
            this.value = value;
        }

        public T get() { return value.get(); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Supplier<Integer> value) { super(value); }
    }
}
