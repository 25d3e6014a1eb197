// Stand-in for the game server: a YAML file's values by dotted path, read and written with
// SnakeYAML. Each dot steps into a nested section.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
  private Map<Object, Object> root = new LinkedHashMap<>();
  private final YamlConfigurationOptions options = new YamlConfigurationOptions();

  /**
   * The leading # lines are kept as the header. A missing or unreadable file gives an empty
   * configuration; the error is printed.
   */
  @SuppressWarnings("unchecked")
  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration cfg = new YamlConfiguration();
    try {
      if (file.exists()) {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        StringBuilder header = new StringBuilder();
        for (String line : text.split("\n")) {
          if (!line.startsWith("#"))
            break;
          header.append(header.length() > 0 ? "\n" : "").append(line.replaceFirst("^# ?", ""));
        }
        if (header.length() > 0)
          cfg.options.header(header.toString());
        Object data = new Yaml().load(text);
        if (data instanceof Map)
          cfg.root = (Map<Object, Object>) data;
      }
    } catch (Exception e) {
      System.err.println("Cannot load " + file + ": " + e);
    }
    return cfg;
  }

  public YamlConfigurationOptions options() {
    return options;
  }

  /** Sets the value, making the sections on the way; null removes it. */
  @SuppressWarnings("unchecked")
  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<Object, Object> section = root;
    for (int i = 0; i < keys.length - 1; i++) {
      if (!(section.get(keys[i]) instanceof Map))
        section.put(keys[i], new LinkedHashMap<>());
      section = (Map<Object, Object>) section.get(keys[i]);
    }
    if (value == null)
      section.remove(keys[keys.length - 1]);
    else
      section.put(keys[keys.length - 1], value);
  }

  public Object get(String path) {
    Object value = root;
    for (String key : path.split("\\.")) {
      if (!(value instanceof Map))
        return null;
      value = ((Map<?, ?>) value).get(key);
    }
    return value;
  }

  public String getString(String path) {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  public int getInt(String path) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  public double getDouble(String path) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
  }

  /** Writes the header as # lines, then the values in block style; missing folders are made. */
  public void save(File file) throws IOException {
    StringBuilder text = new StringBuilder();
    if (options.header() != null) {
      for (String line : options.header().split("\n"))
        text.append("# ").append(line).append('\n');
      text.append('\n');
    }
    DumperOptions dump = new DumperOptions();
    dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    text.append(new Yaml(dump).dump(root));
    File parent = file.getAbsoluteFile().getParentFile();
    if (parent != null)
      parent.mkdirs();
    Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
  }
}
