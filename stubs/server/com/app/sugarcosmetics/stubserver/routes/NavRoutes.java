// Stand-in for the app's backend: phone login (OTP), sign-up, addresses, pincode details, link
// redirects and the chat restore id.
package com.app.sugarcosmetics.stubserver.routes;

import com.app.sugarcosmetics.stubserver.Exchange;
import com.app.sugarcosmetics.stubserver.Reply;
import com.app.sugarcosmetics.stubserver.Routes;
import com.app.sugarcosmetics.stubserver.Sessions;
import com.app.sugarcosmetics.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Phone login: sendOtp/resendOtp make a six digit code for the number and keep it under a new
 * transaction (the code is what the SMS would carry: {@link #sentCode}); verifyOtp checks it and
 * answers preverified (one account: signed in), multipleUser (several accounts share the number:
 * their ids and e-mails) or newUser. mapUserWithPhoneNo signs in the account chosen, otpUserRegister
 * creates one; login checks an e-mail and password. Addresses live in each customer's "addresses"; pincodes come from pincodes.json;
 * getUrlDetails finds a link's last path segment among the catalog's collections and products.
 */
public final class NavRoutes implements Routes {

    private static final Map<StubServer, NavRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    private static final class Transaction {
        final String phone;
        String code;
        boolean verified;

        Transaction(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Transaction> transactions = new ConcurrentHashMap<>();
    private final Map<String, String> lastCodeByPhone = new ConcurrentHashMap<>();
    private final List<String> sentMessages = new CopyOnWriteArrayList<>();
    private final Map<Long, String> restoreIds = new ConcurrentHashMap<>();
    private long nextAddressId = 8001;
    private StubServer server;

    /** The area's state on a running server (for tests: the code last sent to a number). */
    public static NavRoutes of(StubServer server) {
        return BY_SERVER.get(server);
    }

    /** The last code sent to {@code phone} (as the app sends it, e.g. "+919000000001"), or null. */
    public String sentCode(String phone) {
        return lastCodeByPhone.get(phone);
    }

    /** The text messages sent so far, oldest first (what the phone would receive). */
    public List<String> sentMessages() {
        return sentMessages;
    }

    @Override
    public void register(StubServer s) {
        server = s;
        BY_SERVER.put(s, this);

        s.openApi("POST", "users", "sendOtp", this::sendOtp);
        s.openApi("POST", "users", "resendOtp", this::sendOtp);
        s.openApi("POST", "users", "verifyOtp", this::verifyOtp);
        // A Truecaller profile's signature can only be checked with Truecaller's keys, not had here.
        s.openApi("POST", "users", "verifyTruecaller", ex -> Reply.failed("Truecaller profile could not be verified"));
        s.openApi("POST", "users", "mapUserWithPhoneNo", this::mapUser);
        s.openApi("POST", "users", "mapUserWithPhoneNoV2", this::mapUser);
        s.openApi("POST", "users", "otpUserRegister", this::register);
        s.openApi("POST", "users", "otpUserRegisterV2", this::register);
        s.openApi("POST", "users", "login", ex -> {
            Sessions.Customer c = server.sessions().byEmail(String.valueOf(text(ex.json(), "email")));
            String password = text(ex.json(), "password");
            if (c == null || password == null || !password.equals(text(c.data, "password"))) return Reply.failed("Invalid email or password");
            return Reply.success("Signed in", signedIn(server.sessions().issueTokens(c)));
        });
        // A Google or Facebook sign-up's token can only be checked with their keys, not had here.
        s.openApi("POST", "users", "registration", ex -> Reply.failed("Social sign-in could not be verified"));
        s.openApi("POST", "users", "forgotpassword", ex -> {
            String email = text(ex.json(), "email");
            if (email == null || server.sessions().byEmail(email) == null) return Reply.failed("No account with this email");
            return Reply.success("Password reset link sent to " + email, null);
        });

        s.api("GET", "users", "getcustomersaddress", ex -> {
            Sessions.Customer c = customer(ex, ex.query("customer_id"));
            if (c == null) return Reply.failed("Customer not found");
            return Reply.success("Addresses", addresses(c));
        });
        s.api("POST", "users", "createaddress", ex -> saveAddress(ex, false));
        s.api("PUT", "users", "updateaddress", ex -> saveAddress(ex, true));
        s.api("DELETE", "users", "deleteaddress", ex -> {
            Sessions.Customer c = customer(ex, null);
            if (c == null) return Reply.failed("Customer not found");
            long id = ex.json().has("address_id") ? ex.json().get("address_id").getAsLong() : -1;
            JsonArray list = addresses(c);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAsJsonObject().get("id").getAsLong() == id) {
                    list.remove(i);
                    return Reply.success("Address deleted", null);
                }
            }
            return Reply.failed("Address not found");
        });

        s.openApi("GET", "pincode", "getPincodeDetails", ex -> {
            JsonObject p = pincode(ex.query("pincode"));
            if (p == null) return Reply.failed("Please enter a valid pincode");
            JsonObject body = new JsonObject();
            body.addProperty("city", p.get("city").getAsString());
            body.addProperty("state", p.get("state").getAsString());
            body.addProperty("pincode_cod", p.get("cod").getAsBoolean() ? 1 : 0);
            body.addProperty("pincode_prepaid", 1);
            return Reply.success("Pincode details", body);
        });

        s.openApi("POST", "seo", "getUrlDetails", ex -> {
            String url = text(ex.json(), "url");
            String handle = lastSegment(url);
            if (handle == null) return Reply.failed("Link not found");
            JsonObject body = new JsonObject();
            if (server.store().collection(handle) != null) {
                body.addProperty("type", 1);
            } else if (server.store().productByHandle(handle) != null) {
                body.addProperty("type", 2);
            } else {
                return Reply.failed("Link not found");
            }
            body.addProperty("handle", handle);
            return Reply.success("Link found", body);
        });

        s.api("POST", "freshchat", "registerRestoreId", ex -> {
            Sessions.Customer c = customer(ex, null);
            String restoreId = text(ex.json(), "restore_id");
            if (c == null || restoreId == null) return Reply.failed("Restore id not saved");
            restoreIds.put(c.id, restoreId);
            return Reply.success("Restore id saved", null);
        });
        s.api("POST", "freshchat", "getRestoreId", ex -> {
            Sessions.Customer c = customer(ex, null);
            if (c == null || !restoreIds.containsKey(c.id)) return Reply.failed("No restore id");
            JsonObject body = new JsonObject();
            body.addProperty("customer_id", String.valueOf(c.id));
            body.addProperty("restore_id", restoreIds.get(c.id));
            return Reply.success("Restore id", body);
        });
    }

    private Reply sendOtp(Exchange ex) {
        String phone = text(ex.json(), "phone_no");
        String digits = digits(phone);
        if (digits == null || digits.length() != 10) return Reply.failed("Please enter a valid mobile number");
        String code = String.format("%06d", random.nextInt(1_000_000));
        String transactionId = UUID.randomUUID().toString();
        transactions.put(transactionId, new Transaction(digits, code));
        lastCodeByPhone.put(phone, code);
        sentMessages.add(code + " is your SUGAR login code.");
        JsonObject body = new JsonObject();
        body.addProperty("transactionId", transactionId);
        return Reply.success("OTP sent to " + phone, body);
    }

    private Reply verifyOtp(Exchange ex) {
        JsonObject in = ex.json();
        Transaction t = transactions.get(String.valueOf(text(in, "transactionId")));
        if (t == null || !t.code.equals(text(in, "otp"))) return Reply.failed("Incorrect OTP, please try again");
        t.verified = true;
        List<Sessions.Customer> accounts = accountsOf(t.phone);
        JsonObject body = new JsonObject();
        body.addProperty("transactionId", text(in, "transactionId"));
        String type;
        if (accounts.isEmpty()) {
            type = "newUser";
        } else if (accounts.size() == 1) {
            type = "preverified";
            body = signedIn(server.sessions().issueTokens(accounts.get(0)));
        } else {
            type = "multipleUser";
            JsonArray list = new JsonArray();
            for (Sessions.Customer c : accounts) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(c.id));
                o.addProperty("email", text(c.data, "email"));
                list.add(o);
            }
            body.add("customerData", list);
        }
        JsonObject reply = Reply.envelope(Reply.SUCCESS, "OTP verified", body);
        reply.addProperty("type", type);
        return Reply.ok(reply);
    }

    /** Signs in the account chosen among those sharing the verified number. */
    private Reply mapUser(Exchange ex) {
        JsonObject in = ex.json();
        Transaction t = transactions.get(String.valueOf(text(in, "transactionId")));
        if (t == null || !t.verified) return Reply.failed("Please verify your mobile number again");
        String id = text(in, "customer_id");
        Sessions.Customer c = id == null ? null : server.sessions().customer(Long.parseLong(id));
        if (c == null || !t.phone.equals(digits(text(c.data, "phone")))) return Reply.failed("Please choose your account");
        return Reply.success("Signed in", signedIn(server.sessions().issueTokens(c)));
    }

    private Reply register(Exchange ex) {
        JsonObject in = ex.json();
        Transaction t = transactions.get(String.valueOf(text(in, "transaction_id")));
        if (t == null || !t.verified) return Reply.failed("Please verify your mobile number again");
        String email = text(in, "email");
        if (email == null || email.trim().isEmpty() || text(in, "first_name") == null) return Reply.failed("Please fill in your details");
        if (server.sessions().byEmail(email) != null) return Reply.failed("An account with this email already exists");
        JsonObject data = new JsonObject();
        data.addProperty("first_name", text(in, "first_name"));
        data.addProperty("last_name", text(in, "last_name"));
        data.addProperty("email", email);
        data.addProperty("phone", t.phone);
        data.add("addresses", new JsonArray());
        Sessions.Customer c = server.sessions().issueTokens(server.sessions().add(data));
        return Reply.success("Account created", signedIn(c));
    }

    private Reply saveAddress(Exchange ex, boolean update) {
        Sessions.Customer c = customer(ex, null);
        if (c == null) return Reply.failed("Customer not found");
        JsonObject in = ex.json();
        if (blank(in, "address1") || blank(in, "zip")) return Reply.failed("Please fill in the address");
        JsonObject pin = pincode(text(in, "zip"));
        if (pin == null) return Reply.failed("Please enter a valid pincode");
        JsonArray list = addresses(c);
        boolean isDefault = in.has("default") && !in.get("default").isJsonNull() && in.get("default").getAsBoolean();
        JsonObject saved = in.deepCopy();
        // The city, state and country follow from the pincode when the form leaves them out.
        if (blank(in, "city")) saved.addProperty("city", pin.get("city").getAsString());
        if (blank(in, "province")) saved.addProperty("province", pin.get("state").getAsString());
        if (blank(in, "province_code")) saved.addProperty("province_code", pin.get("state_code").getAsString());
        if (blank(in, "country")) saved.addProperty("country", "India");
        saved.remove("customer_id");
        saved.remove("device_id");
        if (update) {
            long id = in.has("id") && !in.get("id").isJsonNull() ? in.get("id").getAsLong() : -1;
            int at = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAsJsonObject().get("id").getAsLong() == id) at = i;
            }
            if (at < 0) return Reply.failed("Address not found");
            // An update that does not say keeps the address's default flag.
            if (!in.has("default") || in.get("default").isJsonNull()) {
                JsonElement before = list.get(at).getAsJsonObject().get("default");
                isDefault = before != null && !before.isJsonNull() && before.getAsBoolean();
            }
            list.set(at, saved);
        } else {
            saved.addProperty("id", nextAddressId++);
            if (list.size() == 0) isDefault = true;
            list.add(saved);
        }
        saved.addProperty("default", isDefault);
        if (isDefault) {
            for (JsonElement e : list) {
                if (e != saved) e.getAsJsonObject().addProperty("default", false);
            }
        }
        return Reply.success(update ? "Address updated" : "Address added", saved);
    }

    private Sessions.Customer customer(Exchange ex, String id) {
        Sessions.Customer c = ex.customer();
        if (c == null && id != null) {
            try {
                c = server.sessions().customer(Long.parseLong(id));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return c;
    }

    private static JsonArray addresses(Sessions.Customer c) {
        if (!c.data.has("addresses") || !c.data.get("addresses").isJsonArray()) c.data.add("addresses", new JsonArray());
        return c.data.getAsJsonArray("addresses");
    }

    private List<Sessions.Customer> accountsOf(String phone) {
        List<Sessions.Customer> found = new ArrayList<>();
        for (long id = 1; id < 100000; id++) {
            Sessions.Customer c = server.sessions().customer(id);
            if (c != null && phone.equals(digits(text(c.data, "phone")))) found.add(c);
        }
        return found;
    }

    private JsonObject pincode(String code) {
        if (code == null) return null;
        for (JsonElement e : server.store().array("pincodes", "pincodes")) {
            if (e.getAsJsonObject().get("pincode").getAsString().equals(code.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject signedIn(Sessions.Customer c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("email", text(c.data, "email"));
        o.addProperty("first_name", text(c.data, "first_name"));
        o.addProperty("last_name", text(c.data, "last_name"));
        // The number in the form the app sends it (+91 and ten digits); the address form drops the +91.
        String phone = digits(text(c.data, "phone"));
        o.addProperty("phone", phone == null ? null : "+91" + phone);
        o.addProperty("token", c.accessToken);
        o.addProperty("refresh_token", c.refreshToken);
        return o;
    }

    /** The last ten digits of a phone number ("+91 90000 00001" gives "9000000001"). */
    private static String digits(String phone) {
        if (phone == null) return null;
        String d = phone.replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    private static String lastSegment(String url) {
        if (url == null) return null;
        try {
            String path = new URI(url.trim()).getPath();
            if (path == null) return null;
            String[] parts = path.split("/");
            for (int i = parts.length - 1; i >= 0; i--) {
                if (!parts[i].isEmpty()) return parts[i];
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private static boolean blank(JsonObject o, String member) {
        String v = text(o, member);
        return v == null || v.trim().isEmpty();
    }

    static String text(JsonObject o, String member) {
        JsonElement e = o == null ? null : o.get(member);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
