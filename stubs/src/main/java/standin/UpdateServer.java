// Stand-in for the version server that the plug-in's update check asks: POST /api/general.php with
// resource=ID in the body is answered with the version held for that resource, an unknown resource
// with an error. Start: UpdateServer PORT RESOURCE=VERSION...; the console reaches it through the
// JVM's proxy settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT).
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class UpdateServer {

  public static void main(String[] args) throws IOException {
    HttpServer server = start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
    System.out.println("Version server on 127.0.0.1:" + server.getAddress().getPort());
  }

  /** Port 0 takes a free one. */
  public static HttpServer start(int port, String... versions) throws IOException {
    Map<String, String> byResource = new HashMap<>();
    for (String v : versions)
      byResource.put(v.substring(0, v.indexOf('=')), v.substring(v.indexOf('=') + 1));
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/api/general.php", exchange -> {
      String body = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).readLine();
      String version = null;
      for (String pair : String.valueOf(body).split("&"))
        if (pair.startsWith("resource="))
          version = byResource.get(pair.substring("resource=".length()));
      byte[] reply = (version != null ? version : "Invalid resource").getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(version != null ? 200 : 404, reply.length);
      exchange.getResponseBody().write(reply);
      exchange.close();
    });
    server.start();
    return server;
  }
}
