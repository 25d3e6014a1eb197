// Stand-in for the game server: the title or subtitle on a player's screen.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PacketPlayOutTitle implements Packet {
  private final EnumTitleAction action;
  private final IChatBaseComponent component;

  public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component) {
    this.action = action;
    this.component = component;
  }

  @Override
  public void show(Player player) {
    player.show(action.name().toLowerCase(), component.getText());
  }

  public enum EnumTitleAction {
    TITLE, SUBTITLE
  }
}
