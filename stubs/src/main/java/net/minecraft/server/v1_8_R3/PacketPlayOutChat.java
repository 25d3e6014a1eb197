// Stand-in for the game server: a chat line; type 2 is shown in the action bar.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PacketPlayOutChat implements Packet {
  private final IChatBaseComponent component;
  private final byte type;

  public PacketPlayOutChat(IChatBaseComponent component, byte type) {
    this.component = component;
    this.type = type;
  }

  @Override
  public void show(Player player) {
    player.show(type == 2 ? "actionbar" : "chat", component.getText());
  }
}
