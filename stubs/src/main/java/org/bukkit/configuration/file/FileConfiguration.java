// Stand-in for the Bukkit API, written for this project (see README.md): only what the plug-ins call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML file's values, with defaults that a missing key reads from. The header is the file's
 * leading "# " lines.
 */
public class FileConfiguration extends ConfigurationSection {
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfiguration() {
        super(new LinkedHashMap<>());
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        put(defaults, path, value);
    }

    private Object get(String path) {
        Object value = find(map, path);
        return value != null ? value : find(defaults, path);
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean value && value;
    }

    public int getInt(String path) {
        return get(path) instanceof Number value ? value.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number value ? value.doubleValue() : 0.0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null || value instanceof Map ? null : value.toString();
    }

    public boolean isSet(String path) {
        return find(map, path) != null || options.copyDefaults() && find(defaults, path) != null;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map section ? new ConfigurationSection(section) : null;
    }

    /** Takes every value of a YAML stream (a plug-in's own config.yml) as a default. */
    public void addDefaults(InputStream yaml) {
        Object values = new Yaml().load(yaml);
        if (values instanceof Map) {
            copyMissing(defaults, (Map<?, ?>) values, "");
        }
    }

    /** Reads the file, when there is one, in place of the values held. */
    public void load(File file) throws IOException {
        map.clear();
        // When the file is missing, this stub leaves the values empty and returns without error,
        // unlike Bukkit's load(File), which throws FileNotFoundException.
        if (!file.exists()) {
            return;
        }
        String text = Files.readString(file.toPath(), StandardCharsets.UTF_8);
        StringBuilder header = new StringBuilder();
        for (String line : text.split("\n")) {
            if (!line.startsWith("#")) {
                break;
            }
            header.append(header.length() > 0 ? "\n" : "").append(line.replaceFirst("^# ?", ""));
        }
        if (header.length() > 0) {
            options.header(header.toString());
        }
        Object values = new Yaml().load(text);
        if (values instanceof Map) {
            copyMissing(map, (Map<?, ?>) values, "");
        }
    }

    /** Writes the header and the values; with copyDefaults on, the defaults not yet set as well. */
    public void save(File file) throws IOException {
        if (options.copyDefaults()) {
            copyMissing(map, defaults, "");
        }
        StringBuilder text = new StringBuilder();
        if (options.copyHeader() && options.header() != null) {
            for (String line : options.header().split("\n")) {
                text.append("# ").append(line).append('\n');
            }
        }
        if (!map.isEmpty()) {
            DumperOptions dump = new DumperOptions();
            dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
            text.append(new Yaml(dump).dump(map));
        }
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
    }

    private static void copyMissing(Map<String, Object> to, Map<?, ?> from, String prefix) {
        for (Map.Entry<?, ?> entry : from.entrySet()) {
            String path = prefix + entry.getKey();
            if (entry.getValue() instanceof Map) {
                copyMissing(to, (Map<?, ?>) entry.getValue(), path + ".");
            } else if (find(to, path) == null) {
                put(to, path, entry.getValue());
            }
        }
    }
}
