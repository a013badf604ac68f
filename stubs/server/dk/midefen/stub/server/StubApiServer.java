/*
 * Stand-in for the Midefen API server, which can't be had here. A small real HTTP server on
 * 127.0.0.1 and a free port, started in-process by the tests and the start, with seeded companies,
 * one seeded user and a menu for the five weekdays after the day it starts. Its JSON names are those
 * of the app's models in dk.midefen.midefen.model; dates are "yyyy-MM-dd"; calls for a user carry
 * its token in the X-Auth-Token header; errors answer {statusCode, cause, message}.
 */
package dk.midefen.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StubApiServer {

    public static final String SEEDED_COMPANY_CODE = "MID123";
    public static final String SEEDED_USER_EMAIL = "test@midefen.dk";
    public static final String SEEDED_USER_PIN = "1234";
    /** Orders whose products cost less than this (kroner) are refused with cause 114. */
    public static final int MINIMUM_ORDER = 50;
    public static final int CAUSE_MINIMUM_ORDER = 114;

    private static final String[][] DISHES = {
            {"Chicken curry with rice", "Chicken, rice, coconut milk, curry, onion"},
            {"Vegetable lasagne", "Pasta, tomato, squash, spinach, cheese"},
            {"Meatballs with potatoes", "Pork, beef, egg, potatoes, parsley"},
            {"Salmon with dill sauce", "Salmon, cream, dill, lemon, potatoes"},
            {"Beef stew", "Beef, carrots, celery, onion, barley"},
            {"Falafel with hummus", "Chickpeas, tahini, garlic, pita, salad"},
            {"Fish cakes with remoulade", "Cod, egg, onion, mayonnaise, pickles"},
            {"Mushroom risotto", "Rice, mushrooms, parmesan, butter, thyme"},
            {"Pork roast with red cabbage", "Pork, red cabbage, potatoes, gravy"},
            {"Pasta with pesto", "Pasta, basil, pine nuts, parmesan, olive oil"}};
    private static final String[][] EXTRAS = {
            {"Fruit salad", "Apple, melon, grapes, mint"}, {"Carrot cake", "Carrots, flour, sugar, cream cheese"},
            {"Green salad", "Lettuce, cucumber, peas, vinaigrette"}, {"Chocolate cake", "Chocolate, flour, butter, egg"},
            {"Cheese plate", "Cheddar, brie, crackers, grapes"}};

    static class Address { String address, zip, city; }
    static class Company { String id, name, code; Address address; transient int deliveryFee; }
    static class User { int id; String name, email, phone, token; Company company; transient String pin; }
    static class Variant { int id, price; }
    static class Product { int id, type; String title, image, description, ingredients, nutrition; Date date; Variant adultVariant; }
    static class Order { int id, totalPrice, deliveryPrice; transient int userId; transient boolean paid; }
    static class Item { int productVariantId, amount; }
    /** Every request body the API takes, read into one class. */
    static class Body { String name, email, phone, password, companyCode; List<Item> products; }
    static class ApiError extends RuntimeException {
        int statusCode, cause;
        ApiError(int statusCode, int cause, String message) { super(message); this.statusCode = statusCode; this.cause = cause; }
    }

    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
    private final Map<String, Company> companies = new LinkedHashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Product> products = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final HttpServer server;
    /** A 32 x 32 solid orange PNG, the picture of every dish that has an image. */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAIAAAD8GO2jAAAAKklEQVR42u3NQQkAAAgEsCtmWssZwxQ+hMH+y3SdikAgEAgEAoFAIPgSLEBZIGqypDswAAAAAElFTkSuQmCC");

    public static StubApiServer start() throws IOException {
        return new StubApiServer();
    }

    private StubApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        addCompany(SEEDED_COMPANY_CODE, "Midefen Test ApS", "Testvej 1", "2100", "Copenhagen", 25);
        addCompany("KON456", "Kontorhuset A/S", "Havnegade 10", "8000", "Aarhus", 40);
        addUser("Test User", SEEDED_USER_EMAIL, "12345678", SEEDED_USER_PIN, companies.get(SEEDED_COMPANY_CODE));
        seedMenu();
        server.createContext("/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
    }

    public void stop() {
        server.stop(0);
    }

    private void addCompany(String code, String name, String street, String zip, String city, int fee) {
        Company company = new Company();
        company.id = String.valueOf(companies.size() + 1);
        company.code = code;
        company.name = name;
        company.address = new Address();
        company.address.address = street;
        company.address.zip = zip;
        company.address.city = city;
        company.deliveryFee = fee;
        companies.put(code, company);
    }

    private User addUser(String name, String email, String phone, String pin, Company company) {
        User user = new User();
        user.id = users.size() + 1;
        user.token = UUID.randomUUID().toString();
        user.company = company;
        user.pin = pin;
        setProfile(user, name, email, phone);
        users.add(user);
        return user;
    }

    private void setProfile(User user, String name, String email, String phone) {
        user.name = name;
        user.email = email;
        user.phone = phone;
    }

    /** Two dishes and one extra on each of the five weekdays after today; every other one has an image. */
    private void seedMenu() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int days = 0; days < 5; ) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) continue;
            addProduct(day.getTime(), 0, DISHES[2 * days], 55);
            addProduct(day.getTime(), 0, DISHES[2 * days + 1], 65);
            addProduct(day.getTime(), 1, EXTRAS[days], 15);
            days++;
        }
    }

    private void addProduct(Date date, int type, String[] titleAndIngredients, int price) {
        Product product = new Product();
        product.id = products.size() + 1;
        product.type = type;
        product.date = date;
        product.title = titleAndIngredients[0];
        product.ingredients = titleAndIngredients[1];
        product.description = product.title + ", cooked fresh in our kitchen on the morning of delivery.";
        product.nutrition = String.format("Per portion: energy %d kJ, protein %d g, fat %d g, carbohydrate %d g",
                1200 + 90 * product.id, 10 + product.id, 8 + product.id % 7, 30 + 3 * product.id);
        product.adultVariant = new Variant();
        product.adultVariant.id = 100 + product.id;
        product.adultVariant.price = price;
        if (product.id % 2 == 1)
            product.image = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/images/" + product.id + ".png";
        products.add(product);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/api/v1/", "");
            String query = exchange.getRequestURI().getRawQuery();
            String call = exchange.getRequestMethod() + " " + path;
            Body body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Body.class);
            if (body == null) body = new Body();
            if (body.products == null) body.products = new ArrayList<>();
            if (call.matches("GET images/\\d+\\.png")) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                send(exchange, 200, PLACEHOLDER_PNG);
                return;
            }
            answer = route(call, exchange.getRequestHeaders().getFirst("X-Auth-Token"), query, body);
        } catch (ApiError e) {
            status = e.statusCode;
            answer = error(e.statusCode, e.cause, e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = error(400, 0, "Bad request: " + e.getMessage());
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> error(int statusCode, int cause, String message) {
        Map<String, Object> error = answer("statusCode", statusCode);
        error.put("cause", cause);
        error.put("message", message);
        return error;
    }

    private static Map<String, Object> answer(String key, Object value) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(key, value);
        return answer;
    }

    private Object route(String call, String token, String query, Body body) {
        if (call.equals("POST users")) {
            Company company = companies.get(upper(body.companyCode));
            if (company == null) throw new ApiError(400, 101, "Unknown company code");
            checkEmailFree(body.email, null);
            checkPin(body.password);
            return answer("user", addUser(body.name, body.email, body.phone, body.password, company));
        }
        if (call.equals("POST users/login")) {
            User user = userByEmail(body.email);
            if (user == null || !user.pin.equals(body.password)) throw new ApiError(401, 104, "Wrong email or pin");
            return answer("user", user);
        }
        if (call.equals("POST users/forgot-password")) {
            if (userByEmail(body.email) == null) throw new ApiError(404, 105, "Email not found");
            return answer("success", true);
        }
        if (call.equals("GET users/email-available")) {
            String email = query == null ? "" : decode(query.replaceFirst("^.*?email=([^&]*).*$", "$1"));
            return answer("available", userByEmail(email) == null);
        }
        if (call.startsWith("GET companies/")) {
            Company company = companies.get(upper(call.substring("GET companies/".length())));
            if (company == null) throw new ApiError(404, 101, "Unknown company code");
            return answer("company", company);
        }
        if (call.equals("GET products")) return answer("products", products);
        User user = null;
        for (User candidate : users)
            if (candidate.token.equals(token)) user = candidate;
        if (user == null) throw new ApiError(401, 106, "Not logged in");
        if (call.equals("GET users/me")) return answer("user", user);
        if (call.equals("PUT users/me")) {
            if (isBlank(body.name) || isBlank(body.phone)) throw new ApiError(400, 107, "Name and phone are required");
            checkEmailFree(body.email, user);
            setProfile(user, body.name, body.email, body.phone);
            return answer("user", user);
        }
        if (call.equals("PUT users/me/pincode")) {
            checkPin(body.password);
            user.pin = body.password;
            return answer("user", user);
        }
        if (call.equals("POST orders/delivery-cost"))
            return answer("deliveryCosts", deliveryCost(user, body.products));
        if (call.equals("POST orders")) return createOrder(user, body.products);
        if (call.matches("POST orders/\\d+/pay")) {
            int id = Integer.parseInt(call.replaceAll("\\D", ""));
            for (Order order : orders)
                if (order.id == id && order.userId == user.id) {
                    order.paid = true;
                    return new LinkedHashMap<String, Object>();
                }
            throw new ApiError(404, 110, "Order not found");
        }
        throw new ApiError(404, 0, "No such call: " + call);
    }

    private Map<String, Object> createOrder(User user, List<Item> items) {
        ArrayList<Integer> invalid = new ArrayList<>();
        int subtotal = 0;
        for (Item item : items) {
            Product product = productByVariant(item.productVariantId);
            if (product == null) invalid.add(item.productVariantId);
            else subtotal += product.adultVariant.price * item.amount;
        }
        Map<String, Object> answer = answer("success", invalid.isEmpty());
        answer.put("invalidProductVariantsIds", invalid);
        if (!invalid.isEmpty()) return answer;
        if (subtotal < MINIMUM_ORDER)
            throw new ApiError(400, CAUSE_MINIMUM_ORDER, "The minimum order is " + MINIMUM_ORDER + " kr.");
        Order order = new Order();
        order.id = orders.size() + 1;
        order.userId = user.id;
        order.deliveryPrice = deliveryCost(user, items);
        order.totalPrice = subtotal + order.deliveryPrice;
        orders.add(order);
        answer.put("order", order);
        return answer;
    }

    /** The company's fee once for each date that the ordered variants are delivered on. */
    private int deliveryCost(User user, List<Item> items) {
        Set<Date> dates = new HashSet<>();
        for (Item item : items) {
            Product product = productByVariant(item.productVariantId);
            if (product != null && item.amount > 0) dates.add(product.date);
        }
        return user.company.deliveryFee * dates.size();
    }

    private Product productByVariant(int variantId) {
        for (Product product : products)
            if (product.adultVariant.id == variantId) return product;
        return null;
    }

    private User userByEmail(String email) {
        for (User user : users)
            if (user.email.equalsIgnoreCase(email)) return user;
        return null;
    }

    private void checkEmailFree(String email, User self) {
        if (isBlank(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, 102, "Invalid email");
        User owner = userByEmail(email);
        if (owner != null && owner != self) throw new ApiError(409, 103, "Email already in use");
    }

    private static void checkPin(String pin) {
        if (pin == null || !pin.matches("\\d{4}")) throw new ApiError(400, 108, "The pin must be four digits");
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String upper(String text) {
        return text == null ? null : text.trim().toUpperCase();
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
