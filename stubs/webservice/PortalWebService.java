/*
 * Stand-in for the city portal's ASMX web service, which cannot be had here. It serves the
 * eleven methods of ApiService from the rows in stubs/portal-data.json: POST
 * /WebServices/<Service>.asmx/<Method>, form-encoded, answered as such a service does, with the
 * JSON object escaped inside an XML <string> element. Run alone: java webservice.PortalWebService PORT
 */
package webservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortalWebService {

    /** Per method: the field the rows go under, then the posted fields a row must equal. */
    private static final Map<String, String[]> METHODS = new HashMap<>();

    static {
        METHODS.put("News.asmx/GetAllNewsPaging", new String[]{"Table1", "categ", "type"});
        METHODS.put("QueriesServices.asmx/GetObituary", new String[]{"Result"});
        METHODS.put("QueriesServices.asmx/GetHealthCertCenters", new String[]{"Result", "municipalPlace"});
        METHODS.put("QueriesServices.asmx/GetDocData", new String[]{"Table", "DOCNOParam", "Number"});
        METHODS.put("QueriesServices.asmx/GetComplaint", new String[]{"Table", "CALLNO"});
        METHODS.put("QueriesServices.asmx/GetViolation", new String[]{"Table", "CARDNO", "VIOLATION"});
        METHODS.put("QueriesServices.asmx/GetEhala", new String[]{"Table", "PAYORDR"});
        METHODS.put("QueriesServices.asmx/getSuspendedUser", new String[]{"Table", "idNum"});
        METHODS.put("QueriesServices.asmx/GetInvestMentContract", new String[]{"Table", "ContractID"});
        METHODS.put("QueriesServices.asmx/GetHelthCertIDNUM", new String[]{"Table", "IDNUM"});
        METHODS.put("QueriesServices.asmx/GetHelthCertRequestsByREQNO", new String[]{"Table", "REQNO"});
    }

    private final JsonObject data;

    public PortalWebService(JsonObject data) {
        this.data = data;
    }

    /** Starts the service on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs", "portal-data.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        final PortalWebService service = new PortalWebService(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/WebServices/", exchange -> service.handle(exchange));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Portal web service on http://127.0.0.1:" + server.getAddress().getPort() + "/WebServices/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring("/WebServices/".length());
        String[] spec = METHODS.get(method);
        if (spec == null || !"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 404, "text/plain", "Unknown web method " + method);
            return;
        }
        Map<String, String> form = readForm(exchange.getRequestBody());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(method.substring(method.indexOf('/') + 1))) {
            JsonObject row = element.getAsJsonObject();
            if (matches(method, spec, row, form)) {
                rows.add(row);
            }
        }
        JsonArray page = new JsonArray();
        int size = form.containsKey("pageSize") ? Integer.parseInt(form.get("pageSize")) : rows.size();
        int from = form.containsKey("pageIndex") ? Integer.parseInt(form.get("pageIndex")) * size : 0;
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            page.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.add(spec[0], page);
        reply(exchange, 200, "text/xml; charset=utf-8",
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<string xmlns=\"http://tempuri.org/\">"
                        + escape(result.toString()) + "</string>");
    }

    private static boolean matches(String method, String[] spec, JsonObject row, Map<String, String> form) {
        if (method.endsWith("/GetObituary")) {
            // Burial licence date (yyyy-MM-dd) within the posted range, name contained.
            String date = row.get("LICDAT").getAsString();
            return date.compareTo(form.getOrDefault("dateBegin", "")) >= 0
                    && date.compareTo(form.getOrDefault("dateEnd", "")) <= 0
                    && row.get("DNAM").getAsString().contains(form.getOrDefault("name", ""));
        }
        for (int i = 1; i < spec.length; i++) {
            JsonElement value = row.get(spec[i]);
            if (value == null || !value.getAsString().equals(form.get(spec[i]))) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, String> readForm(InputStream body) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
