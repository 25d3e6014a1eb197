// Stand-in for the game server: a chat component; ChatSerializer.a reads its JSON with Gson.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public interface IChatBaseComponent {
  /** The plain text, colour codes kept. */
  String getText();

  class ChatSerializer {
    /** Throws a JsonParseException for malformed JSON, as the server does. */
    public static IChatBaseComponent a(String json) {
      JsonElement text = JsonParser.parseString(json).getAsJsonObject().get("text");
      String plain = text == null ? "" : text.getAsString();
      return () -> plain;
    }
  }
}
