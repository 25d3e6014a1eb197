// Stand-in for the game server: the header written at the top of a saved YAML file.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
  private String header;

  public String header() {
    return header;
  }

  public YamlConfigurationOptions header(String header) {
    this.header = header;
    return this;
  }
}
