/*
 * Wraps one org.json JSONObject of counters, strings, a boolean and timestamps, and converts it to
 * and from bytes. Instances come only from fromBytes or newEmpty; the accessors then read or
 * update the object in place, and toBytes serializes it back. Every key name is rebuilt at call
 * time by decodeString from keyTable, decodeKey and an argument triple, so two methods reach the
 * same field only when they pass the same triple. The static counters stateIndex and stateCounter
 * are shared by all instances and stepped on nearly every call. In many methods their parity
 * chooses the key or value used, so a result can depend on every earlier call to the class.
 */
package com.jalvolia.zoom.sdk;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
final class JsonPayload implements ZoomEncryptStrings {

    // Key material used by decodeString to recover the JSON key names
    private static long decodeKey = -2077082513689582133L;
    // Counters stepped on every call; their parity selects between branches
    private static int stateIndex;
    /**
     * The counters start at stateIndex 0 and stateCounter 1, so the first steps are predictable.
     * For example, a first call to fromBytes computes 0 + 73 = 73 and stores 73 % 128 = 73 in
     * stateCounter.
     */
    private static int stateCounter = 1;
    /**
     * decodeString reads entries from offset i2 up to i2 + length - 1, so every offset and length
     * pair passed in must fit inside this array.
     */
    private static char[] keyTable = {};

    /**
     * The only per-instance state; every setter, increment and reset mutates this object directly.
     */
    private JSONObject json;

    /**
     * Decodes the whole array with the charset named by decodeString(5, '\0', 0), the same name
     * toBytes encodes with, so a round trip keeps the text. A parse error or unknown charset
     * propagates to the caller.
     */
    static JsonPayload fromBytes(byte[] bytes) throws Exception
    {
        JsonPayload payload = new JsonPayload(JSONObjectInstrumentation.init(new String(bytes, 0, bytes.length, decodeString(5, '\0', 0).intern())));
        // Each counter update adds a constant to the other counter and reduces it modulo 128, so
        // both stay within 0..127.
        int i = stateIndex + 73;
        stateCounter = i % 128;
        int i2 = i % 2;
        return payload;
    }

    public static JsonPayload newEmpty() throws Exception
    {
        JsonPayload payload = new JsonPayload(new JSONObject());
        int i = stateCounter + 17;
        stateIndex = i % 128;
        int i2 = i % 2;
        return payload;
    }

    /**
     * Writes 0 under the count key, the key that getCount and incrementCount also use.
     */
    final void resetCount() throws JSONException {
        int i = stateCounter + 105;
        stateIndex = i % 128;
        int i2 = i % 2;
        json.put(decodeString(16, '\ued2e', 57).intern(), 0);
        int i3 = stateCounter + 87;
        stateIndex = i3 % 128;
        if ((i3 % 2 != 0 ? 'U' : 27) == 'U') {
            ((JsonPayload) null).superHashCode();
        }
    }

    /**
     * Acts only when the stored attempts value is positive, so a missing key (optInt yields 0) or
     * a zero is left unchanged.
     */
    final void decrementAttempts() throws JSONException {
        int j = json.optInt(decodeString(40, '\0', 105).intern());
        if ((j > 0 ? '.' : 28) == '.') {
            int i2 = stateCounter + 47;
            stateIndex = i2 % 128;
            // The parity of stateCounter + 47 picks the update. When it is even, the value drops
            // by one under the attempts key, for example 3 becomes 2. When it is odd, j + 30 is
            // stored under another key.
            if ((i2 % 2 != 0 ? '&' : 26) == '&') {
                json.put(decodeString(70, '\0', 72).intern(), j + 30);
            } else {
                json.put(decodeString(40,  '\0', 105).intern(), j - 1);
            }
        }
        int i3 = stateCounter + 19;
        stateIndex = i3 % 128;
        if ((i3 % 2 != 0 ? 'U' : '.') == 'U') {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * A missing or non-numeric count reads as 0.
     */
    final int getCount() throws JSONException {
        int i = stateIndex + 5;
        stateCounter = i % 128;
        int i2 = i % 2;
        int count = json.optInt(decodeString(16, '\ued2e', 57).intern(), 0);
        int i3 = stateCounter + 51;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return count;
    }

    final void incrementTally() throws JSONException {
        int i2 = stateCounter + 33;
        stateIndex = i2 % 128;
        if ((i2 % 2 != 0 ? 'V' : 'a') != 'a') {
            int l = json.optInt(decodeString(108, '\u7db4', 9488).intern());
            json.put(decodeString(74, '\u7db4', 17164).intern(), l + 118);
        } else {
            int l = json.optInt(decodeString(47, '\u7db4', 184).intern());
            json.put(decodeString(47, '\u7db4', 184).intern(), l + 1);
        }
        int i3 = stateCounter + 105;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Only an even sum selects (20, '\0', 85), the retries key written by resetRetries,
     * incrementRetries and decrementRetries.
     */
    final int getRetries() throws JSONException {
        int i = stateCounter + 35;
        stateIndex = i % 128;
        int i2 = i % 2;
        String str;
        if (i2 == 0) {
            str = decodeString(20, '\0', 85);
        } else {
            str = decodeString(45, '\0', 21);
        }
        int optInt = json.optInt(str.intern());
        int i3 = stateIndex + 107;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return optInt;
    }

    /**
     * An odd sum switches to (10, '\0', 250), the key setLabel writes. optString with a null
     * default returns null when the key is absent.
     */
    final String getLabel() throws JSONException {
        int i = stateIndex + 21;
        stateCounter = i % 128;
        JSONObject jSONObject = json;
        int i2 = 7;
        int i3 = 21105;
        if ((i % 2 == 0 ? 27 : '8') != 27) {
            i2 = 10;
            i3 = 250;
        }
        return jSONObject.optString(decodeString(i2, '\0', i3).intern(), null);
    }

    /**
     * getBoolean throws JSONException when the key is missing or not a boolean, unlike the
     * optInt-based getters. The even branch uses setFlag's key.
     */
    final Boolean getFlag() throws JSONException {
        int i = stateCounter + 71;
        stateIndex = i % 128;
        String str;
        if (i % 2 == 0) {
            str = decodeString(14, '\0', 32);
        } else {
            str = decodeString(93, '\0', 7);
        }
        return Boolean.valueOf(json.getBoolean(str.intern()));
    }

    final int getTally() throws JSONException {
        int i = stateCounter + 35;
        stateIndex = i % 128;
        int i2 = i % 2;
        int l = json.optInt(decodeString(47, '\u7db4', 184).intern());
        int i3 = stateIndex + 97;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
        return l;
    }

    /**
     * When stateCounter + 123 is even, the defaults (47, 184) stay and the tally key is set to 0.
     * When it is odd, another key is zeroed.
     */
    final void clearTally() throws JSONException {
        int i = 47;
        int i2 = stateCounter + 123;
        stateIndex = i2 % 128;
        int i3 = 184;
        if ((i2 % 2 != 0 ? '.' : 27) != 27) {
            i = 92;
            i3 = 17037;
        }
        json.put(decodeString(i, '\u7db4', i3).intern(), 0);
    }

    /**
     * Returns 0 when the expiry key is absent. setExpiry writes this same key only on its odd
     * branch.
     */
    final long getExpiry() throws Exception {
        int i2 = stateIndex + 85;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        long l = json.optLong(decodeString(11, '\uac04', 46).intern(), 0);
        int i4 = stateCounter + 117;
        stateIndex = i4 % 128;
        int i5 = i4 % 2;
        return l;
    }

    /**
     * Encodes with the charset name also used by fromBytes.
     */
    final byte[] toBytes() {
        int i = stateIndex + 93;
        stateCounter = i % 128;
        int i2 = i % 2;
        byte[] bytes;
        try {
            Object obj = json;
            if (obj instanceof JSONObject) {
                bytes = JSONObjectInstrumentation.toString((JSONObject) obj).getBytes(decodeString(5, '\0', 0).intern());
            } else {
                bytes = obj.toString().getBytes(decodeString(5, '\0', 0).intern());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        int i3 = stateIndex + 121;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
        return bytes;
    }

    /**
     * A missing attempts value counts as 0, so the first call stores 1.
     */
    final void incrementAttempts() throws JSONException {
        int i = stateCounter + 9;
        stateIndex = i % 128;
        int i2 = i % 2;
        int j = json.optInt(decodeString(40, '\0', 105).intern());
        json.put(decodeString(40, '\0', 105).intern(), j + 1);
        int i3 = stateCounter + 23;
        stateIndex = i3 % 128;
        if ((i3 % 2 == 0 ? 28 : 'R') == 28) {
            return;
        }
        int i4 = 97 / 0;
    }

    /**
     * The parameter shares the helper's name, but the call on the put line still resolves to the
     * static method because it is invoked with arguments. The stored string is read back by
     * getValue under the same key.
     */
    final void setValue(String decodeString) throws JSONException {
        int i = stateCounter + 103;
        stateIndex = i % 128;
        int i2 = i % 2;
        json.put(decodeString(20, '\u4d55', 5).intern(), decodeString);
        int i3 = stateCounter + 121;
        stateIndex = i3 % 128;
        if ((i3 % 2 == 0 ? '=' : '7') == '=') {
            return;
        }
        int i4 = 6 / 0;
    }

    /**
     * Throws JSONException when no token was stored. The key matches setToken's odd-parity branch.
     */
    final String getToken() throws JSONException {
        int i = stateCounter + 85;
        stateIndex = i % 128;
        int i2 = i % 2;
        String string = json.getString(decodeString(16, '\0', 260).intern());
        int i3 = stateCounter + 49;
        stateIndex = i3 % 128;
        if ((i3 % 2 != 0 ? 'U' : 27) == 'U') {
            ((JsonPayload) null).superHashCode();
        }
        return string;
    }

    /**
     * An even sum stores 0 under the retries key. An odd sum stores 1 under another key.
     */
    final void resetRetries() throws JSONException {
        int i = stateCounter + 63;
        stateIndex = i % 128;
        int i2 = i % 2;
        if (i2 == 0) {
            json.put(decodeString(20, '\0', 85).intern(), 0);
        } else {
            json.put(decodeString(123, '\0', 66).intern(), 1);
        }
        int i3 = stateCounter + 29;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Only an odd sum reads the attempts key (40, '\0', 105) that the increment, decrement and
     * reset methods use.
     */
    final int getAttempts() throws JSONException {
        int i = stateIndex + 65;
        stateCounter = i % 128;
        String str;
        if (i % 2 == 0) {
            str = decodeString(24, '\0', 68);
        } else {
            str = decodeString(40, '\0', 105);
        }
        int optInt = json.optInt(str.intern());
        int i3 = stateIndex + 59;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
        return optInt;
    }

    /**
     * When stateIndex + 33 is odd, the retries value rises by one and the new value is returned,
     * for example 2 becomes 3. When it is even, 85 is added and the result is stored under a
     * different key.
     */
    final int incrementRetries() throws JSONException {
        int i = stateIndex + 33;
        stateCounter = i % 128;
        int l;
        if (i % 2 != 0) {
            l = json.optInt(decodeString(20, '\0', 85).intern()) + 1;
            json.put(decodeString(20, '\0', 85).intern(), l);
        } else {
            l = json.optInt(decodeString(92, '\0', 75).intern()) + 85;
            json.put(decodeString(54, '\0', 98).intern(), l);
        }
        int i3 = stateCounter + 49;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return l;
    }

    /**
     * Throws JSONException when setValue was never called on this payload.
     */
    final String getValue() throws JSONException {
        int i = stateIndex + 59;
        stateCounter = i % 128;
        int i2 = i % 2;
        String string = json.getString(decodeString(20, '\u4d55', 5).intern());
        int i3 = stateIndex + 119;
        stateCounter = i3 % 128;
        if ((i3 % 2 == 0 ? (char) 6 : 30) != 6) {
            return string;
        }
        int length = ((Object[]) null).length;
        return string;
    }

    /**
     * Clamps at zero and returns the stored result. For example 5 becomes 4, and 0 or a missing
     * value stays 0.
     */
    final int decrementRetries() throws JSONException {
        int i = stateCounter + 83;
        stateIndex = i % 128;
        int i2 = i % 2;
        int max = Math.max(0, json.optInt(decodeString(20, '\0', 85).intern()) - 1);
        json.put(decodeString(20, '\0', 85).intern(), max);
        int i3 = stateCounter + 41;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return max;
    }

    /**
     * An even sum reads the mode key with default 0. An odd sum reads another key with default 1.
     */
    final int getMode() throws JSONException {
        int i = stateCounter + 27;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            return json.optInt(decodeString(39, '\u8ad9', 145).intern(), 0);
        }
        return json.optInt(decodeString(81, '\u8ad9', 23032).intern(), 1);
    }

    /**
     * When stateIndex + 9 is odd, the character is '8' and attempts are set to 0. When it is even,
     * 1 is stored under another key.
     */
    final void resetAttempts() throws JSONException {
        int i = stateIndex + 9;
        stateCounter = i % 128;
        char c = i % 2 == 0 ? 'L' : '8';
        if (c != '8') {
            json.put(decodeString(105, '\0', 78).intern(), 1);
        } else {
            json.put(decodeString(40, '\0', 105).intern(), 0);
        }
        int i2 = stateCounter + 11;
        stateIndex = i2 % 128;
        if ((i2 % 2 != 0 ? (char) 25 : '#') == 25) {
            ((JsonPayload) null).superHashCode();
        }
    }

    /**
     * Returns 0 when no deadline is stored. The key matches setDeadline.
     */
    final long getDeadline() throws JSONException {
        int i = stateIndex + 71;
        stateCounter = i % 128;
        int i2 = i % 2;
        long l = json.optLong(decodeString(12, '\u5849', 73).intern(), 0);
        int i3 = stateIndex + 73;
        stateCounter = i3 % 128;
        if ((i3 % 2 == 0 ? '\r' : '5') != 13) {
            return l;
        }
        int length = ((Object[]) null).length;
        return l;
    }

    /**
     * Always uses the mode key, so a missing mode becomes 1.
     */
    final void incrementMode() throws JSONException {
        int i = stateCounter + 119;
        stateIndex = i % 128;
        int i2 = i % 2;
        int i3 = json.optInt(decodeString(39, '\u8ad9', 145).intern(), 0) + 1;
        json.put(decodeString(39, '\u8ad9', 145).intern(), i3);
        int i4 = stateCounter + 17;
        stateIndex = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Increments the count, treating a missing value as 0, and returns the new value. For example,
     * the first call returns 1.
     */
    final int incrementCount() throws JSONException {
        int i = stateIndex + 77;
        stateCounter = i % 128;
        int i2 = i % 2;
        int j = json.optInt(decodeString(16, '\ued2e', 57).intern(), 0) + 1;
        json.put(decodeString(16, '\ued2e', 57).intern(), j);
        int i3 = stateCounter + 27;
        stateIndex = i3 % 128;
        if (i3 % 2 == 0) {
            return j;
        }
        int length = ((Object[]) null).length;
        return j;
    }

    /**
     * An even sum zeroes the mode key read by getMode. An odd sum zeroes a different key.
     */
    final void resetMode() throws JSONException {
        int i = stateCounter + 101;
        stateIndex = i % 128;
        int i2 = i % 2;
        if ((i2 != 0 ? 'c' : 13) != 13) {
            json.put(decodeString(102, '\u8ad9', 25031).intern(), 0);
            return;
        }
        json.put(decodeString(39, '\u8ad9', 145).intern(), 0);
    }

    /**
     * Stores an integer and a string under two separate keys; nothing shown reads them back.
     */
    final void setStatus(int i, String str) throws JSONException {
        int i2 = stateCounter + 53;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        json.put(decodeString(11, '\0', 231).intern(), i);
        json.put(decodeString(8, '\0', 242).intern(), str);
        int i4 = stateIndex + 47;
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Private, so fromBytes and newEmpty are the only ways to obtain an instance.
     */
    private JsonPayload(JSONObject jSONObject) {
        this.json = jSONObject;
    }

    /**
     * getString throws when the name key is absent, so callers can check hasData first. Its
     * even-parity branch tests this key.
     */
    public final String getName() throws JSONException {
        int i = stateCounter + 23;
        stateIndex = i % 128;
        int i2 = i % 2;
        String string = json.getString(decodeString(7, '\ub999', 25).intern());
        int i3 = stateCounter + 83;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return string;
    }

    final void setExpiry(long j) throws Exception {
        int i2 = stateIndex + 11;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            json.put(decodeString(11, '\uac04', 46).intern(), j);
        } else {
            json.put(decodeString(28, '\uac04', 116).intern(), j);
        }
        int i4 = stateIndex + 81;
        stateCounter = i4 % 128;
        if (i4 % 2 != 0) {
            return;
        }
        int i5 = 71 / 0;
    }

    // Rebuilds a key name by XOR-ing keyTable entries with a position-dependent mask
    private static String decodeString(int i, char c, int i2) {
        // The counters are stepped here too, so each key decode also shifts the parity that later
        // branches see.
        int i3 = stateIndex + 33;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
        // The output length equals i; a length of 0 returns an empty string without touching
        // keyTable.
        char[] cArr = new char[i];
        int index = 0;
        int i5 = stateCounter + 19;
        stateIndex = i5 % 128;
        int i6 = i5 % 2;
        while (index < i) {
            int i7 = stateIndex + 65;
            stateCounter = i7 % 128;
            int i8 = i7 % 2;
            // Each character is a table entry XORed with index * decodeKey (a long) and with c,
            // and the cast keeps the low 16 bits. At index 0 the mask term is 0, so the first
            // character is keyTable[i2] ^ c.
            cArr[index] = (char) (int) (keyTable[i2 + index] ^ index * decodeKey ^ c);
            index++;
            int i9 = stateCounter + 95;
            stateIndex = i9 % 128;
            int i10 = i9 % 2;
        }
        return new String(cArr);
    }

    public final void setName(String str) throws JSONException {
        String str2;
        int i = stateIndex + 13;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            str2 = decodeString(7, '\ub999', 25);
        } else {
            str2 = decodeString(48, '\ub999', 0);
        }
        json.put(str2.intern(), str);
        int i2 = stateCounter + 89;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * An odd sum writes the token key that getToken reads. An even sum writes another key.
     */
    final void setToken(String str) throws JSONException {
        String str2;
        int i = stateIndex + 83;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            str2 = decodeString(63, '\0', 23393);
        } else {
            str2 = decodeString(16, '\0', 260);
        }
        json.put(str2.intern(), str);
        int i2 = stateCounter + 3;
        stateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        ((JsonPayload) null).superHashCode();
    }

    /**
     * Never throws; it reports presence only. An even sum tests the name key, and an odd sum tests
     * another key.
     */
    final Boolean hasData() {
        int i = stateCounter + 7;
        stateIndex = i % 128;
        int i3 = 7;
        int i4 = 25;
        if (i % 2 != 0) {
            i3 = 54;
            i4 = 29;
        }
        boolean has = json.has(decodeString(i3, '\ub999', i4).intern());
        return Boolean.valueOf(has);
    }

    /**
     * Uses the key from getFlag's even branch. With org.json, putting a null Boolean removes the
     * key, after which getFlag throws.
     */
    final void setFlag(Boolean b) throws JSONException {
        int i = stateIndex + 71;
        stateCounter = i % 128;
        int i2 = i % 2;
        json.put(decodeString(14, '\0', 32).intern(), b);
        int i3 = stateCounter + 111;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Stores the timestamp under the key getDeadline reads.
     */
    final void setDeadline(long j) throws Exception {
        int i = stateCounter + 9;
        stateIndex = i % 128;
        int i2 = i % 2;
        json.put(decodeString(12, '\u5849', 73).intern(), j);
        int i3 = stateIndex + 79;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Writes the key that getLabel reads only on its odd branch.
     */
    final void setLabel(String str) throws JSONException {
        int i = stateIndex + 65;
        stateCounter = i % 128;
        int i2 = i % 2;
        json.put(decodeString(10, '\0', 250).intern(), str);
        int i3 = stateCounter + 13;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Returns Object's identity-based hash rather than any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
