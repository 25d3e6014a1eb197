// Stand-in for the game server: the fields of a plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
  private final Map<String, Object> yml;

  /**
   * No check of name, main or version here; Bukkit's constructor throws
   * InvalidDescriptionException when one is missing.
   */
  public PluginDescriptionFile(InputStream in) {
    yml = new Yaml().load(in);
  }

  public String getName() {
    return (String) yml.get("name");
  }

  public String getMain() {
    return (String) yml.get("main");
  }

  public String getVersion() {
    return String.valueOf(yml.get("version"));
  }

  /** author first, then the authors list. */
  @SuppressWarnings("unchecked")
  public List<String> getAuthors() {
    List<String> authors = new ArrayList<>();
    if (yml.get("author") != null)
      authors.add(String.valueOf(yml.get("author")));
    if (yml.get("authors") instanceof List)
      authors.addAll((List<String>) yml.get("authors"));
    return authors;
  }

  @SuppressWarnings("unchecked")
  public Map<String, Object> getCommands() {
    Object commands = yml.get("commands");
    return commands instanceof Map ? (Map<String, Object>) commands : Collections.<String, Object>emptyMap();
  }
}
