package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YAML configuration: top-level keys, falling back to the defaults. */
public class FileConfiguration {
	private final Map<?, ?> values;
	private final FileConfiguration defaults;

	public FileConfiguration(InputStream in, FileConfiguration defaults) throws IOException {
		try (in) {
			Map<?, ?> map = in == null ? null : new Yaml().load(in);
			values = map == null ? Map.of() : map;
		}
		this.defaults = defaults;
	}

	private Object get(String path) {
		// YAML reads a key such as 1 as a number, so keys are compared as text; an empty value counts as unset.
		for (Map.Entry<?, ?> entry : values.entrySet()) {
			if (String.valueOf(entry.getKey()).equals(path) && entry.getValue() != null) {
				return entry.getValue();
			}
		}
		return defaults == null ? null : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}
}
