/*
 * Stand-in for the news site www.sportnews.example (and www.othernews.example), which can't be
 * had here. Both names point at 127.0.0.2 through the hosts file; this server answers GET and
 * POST alike with the file of the request's path under a folder, and 404 when there is none.
 */
package newssite;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class NewsSite {

	private static HttpServer server;

	public static void start(final String folder) throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.2", 80), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}
}
