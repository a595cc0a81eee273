package shopapi;

import com.google.gson.*;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.Comparator;

/** Stand-in for the shop API server, which can't be had: serves a data file here, shops nearest first. */
public class ShopApiServer {

	public static void start(String dataFile) throws Exception {
		JsonObject data = JsonParser.parseString(Files.readString(Path.of(dataFile))).getAsJsonObject();
		String path = "/merchants/api/front/1.9/";
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext(path, exchange -> {
			String[] request = exchange.getRequestURI().getPath().substring(path.length()).split("/");
			JsonElement answer = request[0].equals("shops") ? nearest(data, request)
					: data.has(request[0]) ? data.getAsJsonObject(request[0]).get(request[1]) : null;
			byte[] body = String.valueOf(answer).getBytes("UTF-8");
			exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("shop.api", "http://localhost:" + server.getAddress().getPort() + path);
	}

	static JsonObject nearest(JsonObject data, String[] request) {
		double lat = Double.parseDouble(request[1]), lng = Double.parseDouble(request[2]);
		JsonArray shops = data.getAsJsonArray("shops").deepCopy();
		shops.asList().sort(Comparator.comparingDouble(shop -> Math.hypot(
				shop.getAsJsonObject().get("lat").getAsDouble() - lat, shop.getAsJsonObject().get("lng").getAsDouble() - lng)));
		JsonObject answer = new JsonObject();
		answer.add("shops", shops);
		return answer;
	}
}
