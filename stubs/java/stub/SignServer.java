package stub;

import com.jalmefen.CUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in for the signature server that NetWork asks on port 8888 of CUtil.getIP() (this machine).
 * GET /qlqm/qlqm?us=..&pa=..&nm1=..&nm2=..&bgType=..&key=.. answers
 * {@code <result><status>0</status><message>ok</message><content><url>picture URL</url></content></result>},
 * or status 1 when a name is missing, bgType is not 9 to 12, or the key is not CUtil.getKey(nm1+nm2).
 * The picture is a PNG drawn from the request: the background colour from bgType 9 to 12 and one
 * block for each character of the names, name1 on the upper row and name2 on the lower one.
 * Start it by hand with its main; tests start and stop it themselves.
 */
public class SignServer {
	public static final int PORT = 8888;
	/** Background colours for bgType 9, 10, 11 and 12. */
	public static final int[] BACKGROUNDS = { 0xF8BBD0, 0xBBDEFB, 0xC8E6C9, 0xFFF9C4 };

	private final HttpServer server;
	private final Map<String, byte[]> pictures = new ConcurrentHashMap<String, byte[]>();
	private final AtomicInteger count = new AtomicInteger();

	public SignServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/qlqm/qlqm", this::sign);
		server.createContext("/qlqm/pic/", this::picture);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new SignServer();
		System.out.println("signature server stand-in on http://127.0.0.1:" + PORT + "/qlqm/qlqm");
	}

	private void sign(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String name1 = query.get("nm1");
		String name2 = query.get("nm2");
		String bgType = query.get("bgType");
		String xml;
		if (name1 == null || name2 == null || name1.isEmpty() || name2.isEmpty() || bgType == null
				|| !bgType.matches("9|1[0-2]") || !new CUtil().getKey(name1 + name2).equals(query.get("key"))) {
			xml = "<result><status>1</status><message>refused</message></result>";
		} else {
			String id = count.incrementAndGet() + ".png";
			pictures.put(id, draw(name1, name2, Integer.parseInt(bgType)));
			String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/qlqm/pic/" + id;
			xml = "<result><status>0</status><message>ok</message><content><url>" + url + "</url></content></result>";
		}
		send(exchange, "text/xml; charset=UTF-8", xml.getBytes("UTF-8"));
	}

	private void picture(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] png = pictures.get(path.substring(path.lastIndexOf('/') + 1));
		if (png == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		} else {
			send(exchange, "image/png", png);
		}
	}

	private static byte[] draw(String name1, String name2, int bgType) throws IOException {
		BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(BACKGROUNDS[bgType - 9]));
		g.fillRect(0, 0, 320, 160);
		String[] names = { name1, name2 };
		for (int row = 0; row < 2; row++) {
			for (int i = 0; i < names[row].length(); i++) {
				g.setColor(Color.getHSBColor(names[row].charAt(i) % 360 / 360f, 0.6f, 0.5f));
				g.fillRect(20 + i * 72, 20 + row * 72, 56, 48);
			}
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
