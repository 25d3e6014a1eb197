// Stand-in for the game server: only the colour-code translation the plug-in calls.
package org.bukkit;

public enum ChatColor {
  ;

  /** Turns altChar followed by a colour or format code into the § form. */
  public static String translateAlternateColorCodes(char altChar, String text) {
    char[] c = text.toCharArray();
    for (int i = 0; i < c.length - 1; i++) {
      if (c[i] == altChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(c[i + 1]) >= 0) {
        c[i] = '§';
        c[i + 1] = Character.toLowerCase(c[i + 1]);
      }
    }
    return new String(c);
  }
}
