/*
 * Stand-in for the house's web service (Urls.WebService), which can't be reached from here: a small
 * HTTP server on this machine that answers the app's form posts the way the app reads them (JSON,
 * Status "1" or else a Message), computed from its data file and the posted fields, and serves the
 * catalogue images. The data file is the system property webservice.data (default
 * stubs/webservice/data.json); the images lie in images/ beside it. start() runs it on a free
 * port of 127.0.0.1 and points Urls.WebService at it through the system property webservice.url.
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebService {
    private static final String SERVICE = "/Livedata.asmx/";
    private final JSONObject data;
    private final File folder;
    private final String base;

    private WebService(File dataFile, String base) throws IOException, JSONException {
        this.data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        this.folder = dataFile.getAbsoluteFile().getParentFile();
        this.base = base;
    }

    /** Starts the server once per JVM and returns the address that Urls.WebService is to take. */
    public static synchronized String start() throws IOException, JSONException {
        String url = System.getProperty("webservice.url");
        if (url != null) {
            return url;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        WebService service = new WebService(new File(System.getProperty("webservice.data", "stubs/webservice/data.json")), base);
        server.createContext("/", service::handle);
        server.start();
        System.setProperty("webservice.url", base + SERVICE);
        return base + SERVICE;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        try {
            if (path.startsWith("/images/")) {
                body = Files.readAllBytes(new File(folder, "images/" + new File(path).getName()).toPath());
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                body = answer(path.substring(path.lastIndexOf('/') + 1), parse(form)).toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            }
            exchange.sendResponseHeaders(200, body.length);
        } catch (IOException | JSONException | IllegalArgumentException e) {
            body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private JSONObject answer(String method, Map<String, String> fields) throws JSONException {
        switch (method) {
            case "LiveRateForHomePage":
                return ok().put("LiveRate", liveRates());
            case "bullionfirstgraph":
                return ok().put("GraphA", history(fields.getOrDefault("scripname", "")));
            case "partygoldrate":
                return ok().put("Company", partyRates(fields.getOrDefault("city", ""), "GOLD"));
            case "partysilverrate":
                return ok().put("Company", partyRates(fields.getOrDefault("city", ""), "SILVER"));
        }
        JSONObject company = company(fields.getOrDefault("companyname", ""));
        if (company == null) {
            return new JSONObject().put("Status", "0").put("Message", "No company named " + fields.get("companyname"));
        }
        switch (method) {
            case "ProductCatalogueV2":
                return ok().put("CatalogueA", catalogue(company, fields.getOrDefault("productid", "")));
            case "CompanyProfile":
                return ok().put("CompanyProfileA", new JSONArray().put(profile(company)));
            case "partybankdetails":
                return ok().put("PartyBankDetailsA", banks(company));
            case "partyenquiry":
                return enquiry(company, fields);
        }
        throw new IllegalArgumentException("No method " + method);
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("Status", "1");
    }

    private JSONObject company(String name) throws JSONException {
        JSONArray companies = data.getJSONArray("companies");
        for (int i = 0; i < companies.length(); i++) {
            if (companies.getJSONObject(i).getString("CompanyName").equalsIgnoreCase(name)) {
                return companies.getJSONObject(i);
            }
        }
        return null;
    }

    /** The items of the company, or of its product when a product id is posted. */
    private JSONArray catalogue(JSONObject company, String productId) throws JSONException {
        boolean all = productId.isEmpty() || productId.equals("null");
        JSONArray items = company.getJSONArray("catalogue"), answer = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = new JSONObject(items.getJSONObject(i).toString());
            if (all || item.optString("ProductId").equals(productId)) {
                answer.put(item.put("ImageUrl", base + "/images/" + item.getString("ImageUrl")));
            }
        }
        return answer;
    }

    /** The company's record without its lists. */
    private static JSONObject profile(JSONObject company) throws JSONException {
        JSONObject profile = new JSONObject(company.toString());
        profile.remove("catalogue");
        profile.remove("banks");
        return profile;
    }

    private static JSONArray banks(JSONObject company) throws JSONException {
        JSONArray banks = company.getJSONArray("banks"), answer = new JSONArray();
        for (int i = 0; i < banks.length(); i++) {
            answer.put(new JSONObject(banks.getJSONObject(i).toString()).put("companyname", company.getString("CompanyName")));
        }
        return answer;
    }

    private JSONObject enquiry(JSONObject company, Map<String, String> fields) throws JSONException {
        String name = fields.getOrDefault("name", ""), mobileNo = fields.getOrDefault("mobileno", "");
        String enquiry = fields.getOrDefault("enquiryfor", "");
        if (name.isEmpty() || mobileNo.isEmpty() || enquiry.isEmpty()) {
            return new JSONObject().put("Status", "0").put("Message", "Name, mobile number and enquiry are all needed");
        }
        return ok().put("Message", "Thank you " + name + ", " + company.getString("CompanyName")
                + " will call you on " + mobileNo + " about your enquiry.");
    }

    /** The recorded rates of each symbol, oldest first, by symbol in the order first recorded. */
    private Map<String, List<BigDecimal>> rateRecords() throws JSONException {
        Map<String, List<BigDecimal>> records = new LinkedHashMap<>();
        JSONArray rates = data.getJSONArray("rates");
        for (int i = 0; i < rates.length(); i++) {
            JSONObject rate = rates.getJSONObject(i);
            records.computeIfAbsent(rate.getString("ScripName"), k -> new ArrayList<>()).add(new BigDecimal(rate.getString("Rate")));
        }
        return records;
    }

    /** Ask is the latest rate, Change the step from the one before, High and Low over all records. */
    private JSONArray liveRates() throws JSONException {
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, List<BigDecimal>> entry : rateRecords().entrySet()) {
            List<BigDecimal> rates = entry.getValue();
            BigDecimal change = change(rates);
            rows.put(new JSONObject().put("ScripName", entry.getKey())
                    .put("Ask", rates.get(rates.size() - 1).toPlainString())
                    .put("Change", change.toPlainString())
                    .put("High", rates.stream().reduce(BigDecimal::max).get().toPlainString())
                    .put("Low", rates.stream().reduce(BigDecimal::min).get().toPlainString())
                    .put("flag", flag(change)));
        }
        return rows;
    }

    private JSONArray history(String scripName) throws JSONException {
        JSONArray rates = data.getJSONArray("rates"), points = new JSONArray();
        for (int i = 0; i < rates.length(); i++) {
            JSONObject rate = rates.getJSONObject(i);
            if (rate.getString("ScripName").equalsIgnoreCase(scripName)) {
                points.put(new JSONObject().put("Rate", rate.getString("Rate")).put("DateTime", rate.getString("DateTime")));
            }
        }
        return points;
    }

    /** Each party of the city that deals in the metal, with the latest rate and flag of each product. */
    private JSONArray partyRates(String city, String metal) throws JSONException {
        JSONArray parties = data.getJSONArray("parties"), answer = new JSONArray();
        for (int i = 0; i < parties.length(); i++) {
            JSONObject party = parties.getJSONObject(i);
            if (!party.getString("City").equalsIgnoreCase(city)) {
                continue;
            }
            JSONArray products = party.getJSONArray("products"), rows = new JSONArray();
            for (int j = 0; j < products.length(); j++) {
                JSONObject product = products.getJSONObject(j);
                if (product.getString("Metal").equals(metal)) {
                    List<BigDecimal> rates = new ArrayList<>();
                    JSONArray recorded = product.getJSONArray("Rates");
                    for (int k = 0; k < recorded.length(); k++) {
                        rates.add(new BigDecimal(recorded.getString(k)));
                    }
                    rows.put(new JSONObject().put("ScripName", product.getString("ScripName"))
                            .put("Rate", rates.get(rates.size() - 1).toPlainString())
                            .put("flag", flag(change(rates))));
                }
            }
            if (rows.length() > 0) {
                answer.put(new JSONObject().put("CompanyName", party.getString("CompanyName")).put("ProductForCPA", rows));
            }
        }
        return answer;
    }

    private static BigDecimal change(List<BigDecimal> rates) {
        return rates.size() < 2 ? BigDecimal.ZERO : rates.get(rates.size() - 1).subtract(rates.get(rates.size() - 2));
    }

    /** The app's flags: "2" up, "1" down, "0" no change. */
    private static String flag(BigDecimal change) {
        return change.signum() > 0 ? "2" : change.signum() < 0 ? "1" : "0";
    }
}
