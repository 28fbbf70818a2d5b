//stand-in for Bukkit's YAML config: top-level keys with defaults, read and written with snakeyaml
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration {
	Map<String, Object> map = new LinkedHashMap<>();
	YamlConfiguration defaults;
	final Options options = new Options();

	public class Options {
		boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public static YamlConfiguration loadConfiguration(InputStream in) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			// A failed read gives an empty config with no log line, whereas Bukkit logs the error.
			config.read(in);
		} catch (IOException | InvalidConfigurationException e) {}
		return config;
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		try (InputStream in = new FileInputStream(file)) {
			read(in);
		}
	}

	//a failed read leaves the config as it was
	void read(InputStream in) throws IOException, InvalidConfigurationException {
		Object data;
		try {
			data = new Yaml().load(in);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e.getMessage());
		}
		if (data != null && !(data instanceof Map))
			throw new InvalidConfigurationException("not a map of keys");
		map = new LinkedHashMap<>();
		if (data != null)
			((Map<?, ?>) data).forEach((k, v) -> map.put(String.valueOf(k), v));
	}

	public void save(File file) throws IOException {
		Map<String, Object> all = new LinkedHashMap<>(map);
		if (options.copyDefaults && defaults != null)
			defaults.map.forEach(all::putIfAbsent);
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(dump).dump(all));
	}

	/**
	 * Only top-level keys: a dotted path is one plain key here, while Bukkit walks nested
	 * sections.
	 */
	Object get(String path) {
		if (map.containsKey(path) || defaults == null)
			return map.get(path);
		return defaults.get(path);
	}

	public void set(String path, Object value) {
		if (value == null)
			map.remove(path);
		else
			map.put(path, value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number n ? n.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean b && b;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values)
			for (Object v : values)
				list.add(String.valueOf(v));
		return list;
	}

	public void setDefaults(YamlConfiguration defaults) {
		this.defaults = defaults;
	}

	public Options options() {
		return options;
	}
}
