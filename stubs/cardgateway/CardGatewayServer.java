// Stand-in for the card payment gateway (a billing service that can't be had here): a small HTTP
// server on loopback. A mobile request posted to /gateway/mobile.xml opens a transaction and is
// answered with the page to load; /gateway/status.xml answers the state of a transaction. Every
// transaction stays unpaid (Pending) unless a test's own call pays or cancels it; a paid one is
// posted to the store's advice address, where one is given.
package cardgateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import loopback.Exchanges;

public class CardGatewayServer {
    private final HttpServer server;
    /** code -> store, key, auth message, card number, card expiry, app user, amount */
    private final Map<String, String[]> transactions = new ConcurrentHashMap<>();
    /** Where the store is told of each transaction paid (its code, user and amount), or null. */
    private String advice;

    private CardGatewayServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gateway/mobile.xml", this::mobile);
        server.createContext("/gateway/status.xml", this::status);
        server.start();
    }

    public static CardGatewayServer start() throws IOException {
        return new CardGatewayServer();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Opens an unpaid transaction for the store and returns its code. */
    public String open(String store, String key) {
        String code = UUID.randomUUID().toString().replace("-", "");
        transactions.put(code, new String[] {store, key, "Pending", null, null, null, null});
        return code;
    }

    /** The store's advice address: each transaction paid from now on is posted there. */
    public void advise(String url) {
        advice = url;
    }

    /** The card holder pays the transaction with this card. */
    public void pay(String code, String card, String expiry) {
        String[] tran = transactions.get(code);
        transactions.put(code, new String[] {tran[0], tran[1], "Authorised", card, expiry, tran[5], tran[6]});
        if (advice != null) {
            try {
                HttpURLConnection post = (HttpURLConnection) new URL(advice).openConnection();
                post.setDoOutput(true);
                post.getOutputStream().write(("tranref=" + code + "&user=" + tran[5] + "&amount=" + tran[6]).getBytes(StandardCharsets.UTF_8));
                post.getInputStream().close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The card holder cancels the transaction. */
    public void cancel(String code) {
        transactions.get(code)[2] = "Cancelled";
    }

    private void mobile(HttpExchange exchange) throws IOException {
        Document request = read(exchange);
        String store = text(request, "store");
        String key = text(request, "key");
        if (store == null || key == null || text(request, "amount") == null) {
            answer(exchange, 400, "<mobile><error>store, key and amount are required</error></mobile>");
            return;
        }
        String code = open(store, key);
        transactions.get(code)[5] = text(request, "user");
        transactions.get(code)[6] = text(request, "amount");
        answer(exchange, 200, "<mobile><start>" + url() + "/gateway/pay/" + code + "</start><close>" + url()
                + "/gateway/close/" + code + "</close><code>" + code + "</code></mobile>");
    }

    private void status(HttpExchange exchange) throws IOException {
        Document request = read(exchange);
        String code = text(request, "code");
        String[] tran = code == null ? null : transactions.get(code);
        String auth;
        if (tran == null || !tran[0].equals(text(request, "store")) || !tran[1].equals(text(request, "key"))) {
            auth = "<status>E</status><message>Invalid request</message>";
        } else if (tran[3] != null) {
            auth = "<status>A</status><code>" + code.substring(0, 6) + "</code><message>" + tran[2] + "</message><tranref>" + code
                    + "</tranref><cardfirst6>" + tran[3].substring(0, 6) + "</cardfirst6><cardlast4>"
                    + tran[3].substring(tran[3].length() - 4) + "</cardlast4><ca_valid>" + tran[4] + "</ca_valid>";
        } else {
            auth = "<status>" + tran[2].charAt(0) + "</status><message>" + tran[2] + "</message>";
        }
        answer(exchange, 200, "<mobile><auth>" + auth + "</auth><trace>" + UUID.randomUUID() + "</trace></mobile>");
    }

    private static Document read(HttpExchange exchange) throws IOException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static String text(Document document, String tag) {
        NodeList nodes = document.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }

    private static void answer(HttpExchange exchange, int status, String xml) throws IOException {
        Exchanges.reply(exchange, status, "application/xml; charset=UTF-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml);
    }
}
