// Stand-in for the game server: the console, which prints what it is sent.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {

  @Override
  public void sendMessage(String message) {
    System.out.println(message);
  }

  @Override
  public boolean hasPermission(String node) {
    return true;
  }

  @Override
  public String getName() {
    return "CONSOLE";
  }
}
