/*
 * Checks the request envelope that RequestHelper builds from the saved login, and the
 * authorization value that SignatureHelper builds, by recomputing the HMAC with javax.crypto. It
 * also pins RequestHelper's money, digit and MD5 helpers. Robolectric supplies the application
 * that LoginCache is given and the android.util.Base64 used to encode the expected signature.
 */
package com.ixvoro.android.qcapp.app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvoro.android.qcapp.data.model.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The request envelope and the authorization header that every call carries. */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    @Test
    public void signatureIsTheHmacOfTheSortedTimestampAndNonce() throws Exception {
        Map<String, String> parts = new HashMap<>();
        // The value is key=value pairs joined by ";". The split limit of 2 keeps any "=" inside a
        // value, such as Base64 padding at the end of the signature.
        for (String part : SignatureHelper.buildSignature().split(";")) {
            String[] pair = part.split("=", 2);
            parts.put(pair[0], pair[1]);
        }
        String timestamp = parts.get("timestamp");
        String nonce = parts.get("nonce");
        assertEquals(16, nonce.length());
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(timestamp)) < 60000);

        // Whichever string String.compareTo puts first is signed first. With timestamp "123" and
        // nonce "abc", '1' sorts before 'a', so the signed text is "123abc".
        String joined = timestamp.compareTo(nonce) <= 0 ? timestamp + nonce : nonce + timestamp;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("YOUR_SIGNATURE_KEY".getBytes(), "HmacSHA256"));
        String expected = Base64.encodeToString(mac.doFinal(joined.getBytes()), Base64.NO_WRAP);
        assertEquals(expected, parts.get("signature"));
    }

    @Test
    public void envelopeCarriesTheLoggedInUserOnly() {
        // Clearing the login first means the envelope is built with no user, yet clientTime is
        // still expected in it.
        LoginCache.clearLogin(RuntimeEnvironment.getApplication());
        JsonObject anonymous = JsonParser.parseString(RequestHelper.toRequestJson("x")).getAsJsonObject();
        assertFalse(anonymous.has("userID"));
        assertFalse(anonymous.has("token"));
        assertTrue(anonymous.has("clientTime"));

        UserAccount user = new UserAccount();
        user.setId(1001L);
        user.setOwnerSiteId(11L);
        user.setToken("t-1");
        LoginCache.saveLoginUser(user, RuntimeEnvironment.getApplication());
        JsonObject envelope = JsonParser.parseString(
                RequestHelper.toListRequestJson(Collections.singletonList("a"))).getAsJsonObject();
        assertEquals(1001L, envelope.get("userID").getAsLong());
        assertEquals(11L, envelope.get("siteID").getAsLong());
        assertEquals("t-1", envelope.get("token").getAsString());
        assertEquals("a", envelope.getAsJsonArray("requstDataList").get(0).getAsString());
    }

    @Test
    public void moneyAndDigitsRules() {
        // A negative amount comes out as 0.00, and amounts get two decimals. isNumeric takes a
        // sign, a leading point and leading zeros, but not an empty string or a lone sign. The
        // digest is lower-cased so either hex case passes.
        assertEquals("0.00", RequestHelper.formatMoney(-3.5));
        assertEquals("12.50", RequestHelper.formatMoney(12.5));
        assertTrue(RequestHelper.isNumeric("0123"));
        assertFalse(RequestHelper.isNumeric("12a"));
        assertTrue(RequestHelper.isNumeric("-3") && RequestHelper.isNumeric("+1.5") && RequestHelper.isNumeric(".5"));
        assertFalse(RequestHelper.isNumeric(""));
        assertFalse(RequestHelper.isNumeric("-"));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", RequestHelper.md5("123456").toLowerCase());
    }
}
