// STAND-IN for the game's download server (http://static-428.example/<dir>/<file>): serves a folder of the project
// over HTTP with a Content-Length. The program reaches it through the JVM's proxy settings
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), so a request names the absolute URL; the URL's path is the file.
// Run: java stubs/server/downloadstub/DownloadServer.java [folder, default download] [port, default 18428]
package downloadstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class DownloadServer {
	public static final int PORT = 18428;

	public static HttpServer start(File folder, int port) throws IOException {
		Path root = folder.toPath().toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> serve(root, exchange));
		server.start();
		return server;
	}

	private static void serve(Path root, HttpExchange exchange) throws IOException {
		Path file = root.resolve("." + exchange.getRequestURI().getPath()).normalize();
		if (!file.startsWith(root) || !Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			long size = Files.size(file);
			// -1 sends "Content-length: 0"; 0 would send the body chunked, without a length
			exchange.sendResponseHeaders(200, size == 0 ? -1 : size);
			try (OutputStream out = exchange.getResponseBody()) {
				Files.copy(file, out);
			}
		}
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		File folder = new File(args.length > 0 ? args[0] : "download");
		int port = args.length > 1 ? Integer.parseInt(args[1]) : PORT;
		start(folder, port);
		System.out.println("download stand-in: " + folder + " on 127.0.0.1:" + port);
	}
}
