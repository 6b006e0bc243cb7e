// Stand-in for Forge's config spec: values with defaults, read from a TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.tomlj.Toml;
import org.tomlj.TomlArray;
import org.tomlj.TomlParseResult;

public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values = new HashMap<>();

    // A missing file or key leaves the default.
    public void load(Path file) throws IOException {
        TomlParseResult toml = Files.exists(file) ? Toml.parse(file) : Toml.parse("");
        values.forEach((path, value) -> value.read(toml.get(path)));
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        /**
         * Drops the comment, whereas Forge's builder attaches it to the next value defined.
         */
        public Builder comment(String comment) {
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return define(path, new IntValue(defaultValue, min, max));
        }

        // Elements that fail the validator are dropped.
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return define(path, new ConfigValue<>(raw -> raw instanceof TomlArray array
                    ? (List<T>) (List<?>) array.toList().stream().filter(elementValidator).toList() : defaultValue));
        }

        private <V extends ConfigValue<?>> V define(String path, V value) {
            spec.values.put(path, value);
            return value;
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    // The reader gives the default for a raw value that does not fit, or none.
    public static class ConfigValue<T> {
        private final Function<Object, T> reader;
        private T value;

        ConfigValue(Function<Object, T> reader) {
            this.reader = reader;
            // Holds the default from the start, so get works before any load; Forge's get throws
            // until the config is loaded.
            this.value = reader.apply(null);
        }

        void read(Object raw) {
            value = reader.apply(raw);
        }

        public T get() {
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue, int min, int max) {
            super(raw -> raw instanceof Long number && number >= min && number <= max
                    ? number.intValue() : defaultValue);
        }
    }
}
