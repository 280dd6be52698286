// Stand-in for the app's API server (ActivityNavigation.api_url), on the JDK's HTTP server at 127.0.0.1.
// It serves the wallpapers of a folder that holds large/NAME and small/NAME for each wallpaper:
//   GET api/GetImages.php?page=N (N from 1): a JSON array of {"id","cname","img_small","imaglarge"},
//       PAGE_SIZE wallpapers a page, [] after the last page;
//   GET api/SetDevice.php with the headers Deviceid and Appid: keeps the device, once, and answers OK;
//   GET wallpapers/large/NAME and wallpapers/small/NAME: the images.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    public static final int PAGE_SIZE = 6;
    public final List<Integer> pages = Collections.synchronizedList(new ArrayList<Integer>());
    public final Map<String, String> devices = Collections.synchronizedMap(new HashMap<String, String>());
    private final HttpServer server;

    public ApiServer(final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/GetImages.php", exchange -> {
            int page = Integer.parseInt(exchange.getRequestURI().getQuery().replace("page=", ""));
            pages.add(page);
            String[] names = new File(folder, "large").list();
            Arrays.sort(names);
            StringBuilder json = new StringBuilder();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(names.length, page * PAGE_SIZE); i++) {
                json.append(json.length() == 0 ? "" : ",").append(String.format(
                        "{\"id\":\"%d\",\"cname\":\"%s\",\"img_small\":\"%s\",\"imaglarge\":\"%s\"}", i + 1,
                        names[i].replaceFirst("\\.[^.]*$", ""), url() + "wallpapers/small/" + names[i],
                        url() + "wallpapers/large/" + names[i]));
            }
            send(exchange, 200, ("[" + json + "]").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/api/SetDevice.php", exchange -> {
            devices.put(exchange.getRequestHeaders().getFirst("Deviceid"), exchange.getRequestHeaders().getFirst("Appid"));
            send(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/wallpapers/", exchange -> {
            File image = new File(folder, exchange.getRequestURI().getPath().substring("/wallpapers/".length()));
            if (image.isFile()) {
                send(exchange, 200, Files.readAllBytes(image.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
