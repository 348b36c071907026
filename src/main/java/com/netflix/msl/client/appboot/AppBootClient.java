/*
 * Performs the appboot exchange over an MSL message and installs the trust store keys the server
 * returns. execute packs itself, the request JSON and the tokenizer list into an array and hands
 * it to dispatch, whose array layout matches invokeRequest. invokeRequest calls fetch: appbootUrl
 * resolves the URL, sendRequest and readResponse carry the UTF-8 body, and the parsed reply goes
 * through dispatch again with the context's trust store, in the layout processResponse expects. On
 * a failed fetch the error is recorded with the per-instance KeyFailover, and if a fallback key
 * exists the failure is logged and the fetch retried once; selectKey reads the failover state to
 * choose the key version put in the URL. executeWithKey follows the same path against a
 * caller-supplied base URL, and most methods also advance the static counters shared by all
 * instances.
 */
package com.netflix.msl.client.appboot;

import android.graphics.Color;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cipher.runtime.CipherState;
import com.netflix.android.org.json.JSONException;
import com.netflix.android.org.json.JSONObject;
import com.netflix.mediaclient.reflect.MethodCache;
import com.netflix.msl.MslError;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.MslInternalException;
import com.netflix.msl.client.ClientContext;
import com.netflix.msl.client.KeyFailover;
import com.netflix.msl.client.TrustStore;
import com.netflix.msl.client.keys.AppbootKey;
import com.netflix.msl.client.keys.AppbootKeySet;
import com.netflix.msl.client.message.AppbootMessageContext;
import com.netflix.msl.client.util.HandleUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The only per-instance state is the KeyFailover, so two clients built from the same context keep
 * separate failure histories while sharing every static counter below.
 */
public final class AppBootClient extends MslClientBase {
    // Counters driving the control-flow predicates and the dispatch selector.
    private static int decodeState;
    private static int decodeBase = 1;
    /**
     * Multiplied by -588204484 on each execute call, with int wraparound, and passed to dispatch
     * as its factor argument.
     */
    public static int requestSeed = 671926157;
    private static int branchCounter = 1;
    // Key material for decodeStringTable.
    private static long cipherKeyLong = -6290723572352469415L;
    /**
     * Multiplied by -61168120 on each trust store dispatch and passed as dispatch's factor
     * argument.
     */
    public static int trustStoreScale = -731824477;
    private static char cipherKeyChar = '\u7f65';
    /**
     * Multiplied by 1507184689 on each trust store dispatch and passed as dispatch's salt
     * argument.
     */
    public static int trustStoreSeed = -1312562355;
    /**
     * Multiplied by 837942429 on each execute call and passed as dispatch's noise argument.
     */
    public static int requestScale = -67725848;
    private static int cipherKeyInt = -1715390887;
    private static int branchState;
    /**
     * Built once in the constructor from the configured key types; the failures recorded here
     * decide whether selectKey returns the fallback or the primary key.
     */
    private final KeyFailover failover;

    /**
     * Reads the key set a single time, so key provider changes after construction do not reach the
     * failover's type pair.
     */
    public AppBootClient(final ClientContext ctx) {
        super(ctx);
        final AppbootKeySet entry = ctx.getConfig()
            .getKeyProvider()
            .getKeys();
        // A missing fallback key becomes a null fallback type rather than an error, which lets a
        // primary-only configuration construct normally.
        final AppbootKey.Type failoverAfterConfig = entry.getFallback() != null ? entry.getFallback().getType() : null;
        final AppbootKey.Type failoverRegardless = entry.getPrimary().getType();
        // The primary type is passed first and the possibly null fallback type second.
        failover = new KeyFailover(failoverRegardless, failoverAfterConfig);
    }

    /**
     * Builds the URL from a caller-given base by appending the endpoint and the appboot id, so a
     * base of "B" and an id of "X" give "B/appboot/X" before any query parameter is added.
     */
    private URL buildUrl(String urlStr) {
        int zero = 2 % 2;
        urlStr = urlStr + appbootEndpoint + context.getConfig().getAppbootId();
        URL rv;
        try {
            rv = new URL(urlStr);
        } catch (final MalformedURLException e) {
            // A base that does not form a valid URL fails fast with an unchecked exception rather
            // than a checked MSL error.
            throw new IllegalStateException("Unable to create URL", e);
        }
        int step = branchCounter + 31;
        int state = branchState = step % 128;
        int parity = step % 2;
        int step2 = state + 89;
        branchCounter = step2 % 128;
        int parity2 = step2 % 2;

        // The selected key's version is added as a keyVersion query parameter only when it is
        // nonzero, so version 3 yields "?keyVersion=3" and version 0 leaves the URL unchanged.
        final int version = selectKey().getVersion();
        if (version != 0) {
            final Map<String, String> params = new HashMap<String, String>() {{
                put("keyVersion", Integer.toString(version));
            }};
            try {
                rv = appendParams(rv, params);
            } catch (final MalformedURLException e) {
                throw new IllegalStateException("Unable to create URL", e);
            }
        }
        return rv;
    }

    // Decodes an obfuscated string into out[0]; the mixing steps are looked up reflectively.
    private static void decodeStringTable(int shift, char mask, String state, String encoded, String keyText,
            Object[] out) {
        // Every failure inside the routine, including ones raised through reflection, leaves
        // through rethrow without being declared.
        try {
            int zero = 2 % 2;
            Object keySource;
            if (keyText != null) {
                int step = decodeBase + 15;
                decodeState = step % 128;
                if (step % 2 != 0) {
                    keyText.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                keySource = keyText.toCharArray();
            } else {
                keySource = keyText;
            }
            // A null keyText or state makes the length reads below throw, so callers must pass all
            // three strings.
            char[] keyChars = (char[]) keySource;
            Object encodedSource;
            if (encoded != null) {
                int step = decodeBase + 1;
                decodeState = step % 128;
                if (step % 2 != 0) {
                    encoded.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                encodedSource = encoded.toCharArray();
            } else {
                encodedSource = encoded;
            }
            char[] encodedChars = (char[]) encodedSource;
            char[] stateChars = (char[]) (state != null ? state.toCharArray() : state);
            CipherState cipher = new CipherState();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int stateLength = stateChars.length;
            char[] stateCopy = new char[stateLength];
            // The key and state arrays are copied because the loop rewrites them, and the caller's
            // literal strings must stay unchanged for the next call.
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(stateChars, 0, stateCopy, 0, stateLength);
            // Only the first key character and the third state character are adjusted, so the
            // state needs at least three characters and the key at least four, because of the
            // modulo below; each caller passes four of each.
            keyCopy[0] ^= mask;
            stateCopy[2] += (char) shift;
            int length = encodedChars.length;
            char[] result = new char[length];
            // The cipher index also serves as the output position, so it must start at zero and
            // rise by one per character.
            cipher.index = 0;
            while (cipher.index < length) {
                int step = decodeBase + 63;
                decodeState = step % 128;
                int parity = step % 2;
                Throwable failure;
                invoke: {
                    int first;
                    int second;
                    try {
                        Object[] callArgs = {cipher};
                        // Each step method is cached by an integer id, and on a miss it is loaded
                        // through MethodCache using values computed from platform calls.
                        Object method = MethodCache.get(-86422017);
                        if (method == null) {
                            method = MethodCache.load((char) (KeyEvent.getMaxKeyCode() >> 16),
                                    109 - TextUtils.indexOf("", "", 0), 47 - TextUtils.indexOf("", '0'), -2135895070,
                                    false, "n", new Class[]{Object.class});
                        }
                        // The first reflective result indexes stateCopy and the second indexes
                        // keyCopy, so both must stay inside the four-character arrays.
                        first = (Integer) ((Method) method).invoke(null, callArgs);
                        Object[] callArgs2 = {cipher};
                        Object method2 = MethodCache.get(-720474756);
                        if (method2 == null) {
                            char lookupKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method2 = MethodCache.load(lookupKey,
                                    110 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    47 - MotionEvent.axisFromString(""), -1352141983, false, "k",
                                    new Class[]{Object.class});
                        }
                        second = (Integer) ((Method) method2).invoke(null, callArgs2);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break invoke;
                    }
                    // Key characters are taken cyclically: position 5 reads keyCopy[1], because 5
                    // % 4 is 1.
                    int scaledKey = keyCopy[cipher.index % 4] * 32718;
                    char stateChar = stateCopy[first];
                    try {
                        Object[] callArgs = new Object[3];
                        callArgs[2] = (int) stateChar;
                        callArgs[1] = scaledKey;
                        callArgs[0] = cipher;
                        Object method = MethodCache.get(1296130845);
                        if (method == null) {
                            char lookupKey = (char) Gravity.getAbsoluteGravity(0, 0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = MethodCache.load(lookupKey,
                                    110 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    48 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 925433088, false, "l",
                                    new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) method).invoke(null, callArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break invoke;
                    }
                    int scaledSecond = keyCopy[second] * 32718;
                    char stateChar2 = stateCopy[first];
                    char mixed;
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = (int) stateChar2;
                        callArgs[0] = scaledSecond;
                        Object method = MethodCache.get(1398310197);
                        if (method == null) {
                            method = MethodCache.load((char) (ViewConfiguration.getKeyRepeatDelay()
                                    >> 16), 109 - TextUtils.getCapsMode("", 0, 0), 48 - Color.green(0), 691084072,
                                    false, "t", new Class[]{int.class, int.class});
                        }
                        mixed = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break invoke;
                    }
                    // Writing the mixed state and the cipher's value back into the arrays makes
                    // each output character depend on every earlier one, so the characters cannot
                    // be decoded independently.
                    stateCopy[second] = mixed;
                    keyCopy[second] = cipher.value;
                    int position = cipher.index;
                    char encodedChar = encodedChars[cipher.index];
                    // Each output character is the encoded character XORed with the updated key
                    // character and three constants derived from the static key fields.
                    result[position] = (char) (int) (keyCopy[second] ^ encodedChar
                            ^ (cipherKeyLong ^ 0xa8b2dc3d99c13659L)
                            ^ (int) (cipherKeyInt ^ 0xa8b2dc3d99c13659L)
                            ^ (char) (int) (cipherKeyChar ^ 0xa8b2dc3d99c13659L));
                    cipher.index++;
                    continue;
                }
                // Reflective calls wrap the target's exception, so its cause is thrown when
                // present to surface the real error instead of the wrapper.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The result is returned through the single-slot array because the method itself is
            // void.
            out[0] = new String(result);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the fallback key once the failover asks for it, and otherwise the primary key.
     */
    private AppbootKey selectKey() {
        int zero = 2 % 2;
        int step = branchState + 97;
        branchCounter = step % 128;
        int parity = step % 2;
        if (failover.shouldUseFallback()) {
            // When the failover wants the fallback but none is configured, this throws
            // NullPointerException instead of quietly using the primary key.
            Objects.requireNonNull(context.getConfig().getKeyProvider().getKeys().getFallback()).getType();
            AppbootKey key = context.getConfig().getKeyProvider().getKeys().getFallback();
            int step2 = branchCounter + 89;
            branchState = step2 % 128;
            if (step2 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return key;
        }
        context.getConfig().getKeyProvider().getKeys().getPrimary().getType();
        AppbootKey key = context.getConfig().getKeyProvider().getKeys().getPrimary();
        int step2 = branchState + 105;
        branchCounter = step2 % 128;
        if (step2 % 2 == 0) {
            int never = 9 / 0;
        }
        return key;
    }

    // Opaque predicate choosing between the request handler and the trust store handler.
    public static Object dispatch(int code, int inverse, int salt, int noise, int factor, Object[] args, int jitter) {
        // The handler is chosen only by comparing the final wrapped int expression with 1: unequal
        // values run invokeRequest and equal values run processResponse, and args reaches either
        // one unchanged.
        int notOr = ~(~salt | inverse | code);
        int orAll = salt | (inverse | code);
        int andOr = ~(~inverse | ~code) | notOr;
        int sum = inverse + code + factor + 1512347918 * noise + 2033855975 * jitter;
        int sumSquared = sum * sum;
        int mix = inverse * 1848112433 - 751391395 + code * 1848112433 + notOr * -92 + orAll * 46 + andOr * 46
                + factor * 1848112479 + noise * -818859470 + jitter * -357164103 + sumSquared * 1740046336;
        return inverse * 1295388527 - 26148864 + 1295388527 * code + 2139102940 * notOr + orAll * 1077932178
                + 1077932178 * andOr + -1921646592 * factor + 1114898432 * noise + 1668939776 * jitter
                + 346619904 * sumSquared + mix * mix * 1721171968 != 1
                ? invokeRequest(args) : processResponse(args);
    }

    /**
     * Sends the request as UTF-8 JSON, parses the reply body as UTF-8 JSON, routes it to the trust
     * store handling and returns the parsed reply; the dispatch result is ignored.
     */
    private JSONObject requestAppboot(URL url, JSONObject appbootRequest, List<Object> sentTokenizers)
            throws MslException, MslErrorException, IOException, JSONException {
        int zero = 2 % 2;
        ClientContext.Exchange exchange = null;
        JSONObject response;
        try {
            // The slot order, response first and trust store second, is the layout processResponse
            // casts its arguments from.
            Object[] args = new Object[2];
            exchange = sendRequest(url, appbootRequest.toString().getBytes(StandardCharsets.UTF_8), sentTokenizers);
            byte[] body = readResponse(exchange).body;
            String text = new String(body, StandardCharsets.UTF_8);
            response = new JSONObject(text);
            args[0] = response;
            args[1] = context.getTrustStore();
            int salt = trustStoreSeed *= 1507184689;
            int factor = trustStoreScale *= -61168120;
            dispatch(53655320, -53655319, salt, (int) android.os.Process.getStartElapsedRealtime(), factor, args,
                    android.os.Process.myTid());
        } catch (MalformedURLException e) {
            // A MalformedURLException raised while sending is reported as an internal MSL error
            // that names the URL.
            throw new MslInternalException("Unable to parse our own url for ".concat(String.valueOf(url)), e);
        } finally {
            // The exchange is released in the finally block even when sending, reading or parsing
            // fails; at that point exchange may still be null if sendRequest threw.
            HandleUtils.release(exchange);
        }
        int step = branchCounter + 35;
        branchState = step % 128;
        int parity = step % 2;
        return response;
    }

    /**
     * Installs the trust store keys from an appboot reply. A null trust store returns at once, a
     * reply accepted by the first decoded-name check is left alone, and any other reply must pass
     * the msltruststore checks or an MslException is thrown.
     */
    private static Object processResponse(Object[] args) {
        try {
            JSONObject response = (JSONObject) args[0];
            TrustStore pool = (TrustStore) args[1];
            int zero = 2 % 2;
            int counter = branchCounter;
            int step = counter + 73;
            branchState = step % 128;
            if (step % 2 != 0) {
                int never = 14 / 0;
                if (pool == null) {
                    counter += 11;
                    branchState = counter % 128;
                    int parity = counter % 2;
                    return null;
                }
            } else if (pool == null) {
                counter += 11;
                branchState = counter % 128;
                int parity = counter % 2;
                return null;
            }
            int shift = 960688157 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            char mask = (char) (View.resolveSizeAndState(0, 0, 0) + 51763);
            Object[] decoded = new Object[1];
            decodeStringTable(shift, mask, "\0\0\0\0", "\uf559\u360b\u4d50\u8e15\ub4ef", "\u1d9e\u42f0\u3339\ue1ca",
                    decoded);
            // When response.isValid accepts the decoded name, the method returns without reading
            // msltruststore, so nothing is installed.
            if (response.isValid(((String) decoded[0]).intern())) {
                return null;
            }
            // A reply lacking msltruststore fails with an error whose message embeds the whole
            // reply, which helps diagnosis but can be large.
            if (!response.isValid("msltruststore")) {
                MslError error = com.netflix.msl.equals.putMetric;
                String message = String.format("Unable to find msltruststore in appboot response (%s)", response);
                throw new MslException(error, message);
            }
            // The single-argument getMetric reads the nested msltruststore object that the checks
            // below inspect.
            JSONObject msltruststore = response.getMetric("msltruststore");
            int shift2 = 960688157 - TextUtils.getCapsMode("", 0, 0);
            char mask2 = (char) (51762 - (byte) KeyEvent.getModifierMetaStateMask());
            Object[] decoded2 = new Object[1];
            decodeStringTable(shift2, mask2, "\0\0\0\0", "\uf559\u360b\u4d50\u8e15\ub4ef", "\u1d9e\u42f0\u3339\ue1ca",
                    decoded2);
            // The three decode calls use identical encoded strings and vary only the shift and
            // mask, each computed from a separate platform call.
            if (!msltruststore.isValid(((String) decoded2[0]).intern())) {
                if (!msltruststore.isValid("keys")) {
                    MslError error = com.netflix.msl.equals.putMetric;
                    String message = String.format("Unable to find msltruststore keys in appboot response (%s)",
                            response);
                    throw new MslException(error, message);
                }
                // Every name in keys is passed to pool.addKey together with keys.set for that
                // name, in the iteration order of keys.keys().
                JSONObject keys = msltruststore.getMetric("keys");
                Iterator keyNames = keys.keys();
                while (keyNames.hasNext()) {
                    String next = (String) keyNames.next();
                    pool.addKey(next, keys.set(next));
                }
                return null;
            }
            // This path is reached only when msltruststore passes the decoded-name check; the
            // value read under that name is put into the error message.
            MslError error = com.netflix.msl.equals.putMetric;
            int shift3 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 960688157;
            char mask3 = (char) (51763 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
            Object[] formatArgs = new Object[1];
            Object[] decoded3 = new Object[1];
            decodeStringTable(shift3, mask3, "\0\0\0\0", "\uf559\u360b\u4d50\u8e15\ub4ef", "\u1d9e\u42f0\u3339\ue1ca",
                    decoded3);
            formatArgs[0] = msltruststore.set(((String) decoded3[0]).intern());
            String message = String.format("Unable to get msltruststore from appboot response because of error (%s)",
                    formatArgs);
            throw new MslException(error, message);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds an encrypted, integrity-protected message that may be replayed, carrying the entity
     * and user identities, the key request data and the recipient taken from the context.
     */
    private ClientContext.Exchange sendRequest(URL url, byte[] body, List<Object> sentTokenizers) {
        int zero = 2 % 2;
        AppbootMessageContext messageContext = AppbootMessageContext.builder()
                .encrypted(Boolean.TRUE).context(context).payload(body).entityIdentity(context.getEntityIdentity())
                .integrityProtected(Boolean.TRUE).nonReplayable(Boolean.FALSE)
                .userIdentity(context.getUserIdentity())
                .keyRequestData(context.getConfig().getKeyRequestData())
                .recipient(context.getConfig().getRecipient()).build();
        ClientContext.Exchange exchange = new ClientContext.Exchange();
        // The connection keeps the URL and the tokenizer list so the transport can use them when
        // MslControl sends the message.
        exchange.connection = new AppbootConnection(context.getPlatform(), context.getTransport(), url,
                sentTokenizers);
        // The exchange holds whatever MslControl.request returns, and readResponse later reads the
        // body from it.
        exchange.response = context.getMslControl().request(context.getMslContext(), messageContext,
                exchange.connection);
        int step = branchCounter + 63;
        branchState = step % 128;
        int parity = step % 2;
        return exchange;
    }

    /**
     * Expects the slots in the order client, request JSON, tokenizer list, which is the array
     * execute builds.
     */
    private static Object invokeRequest(Object[] objArr) {
        try {
            AppBootClient e = (AppBootClient) objArr[0];
            JSONObject request = (JSONObject) objArr[1];
            List sentTokenizers = (List) objArr[2];
            int zero = 2 % 2;
            int step = branchState + 123;
            branchCounter = step % 128;
            int parity = step % 2;
            try {
                return e.fetch(request, sentTokenizers);
            } catch (Throwable e2) {
                // Every first failure is recorded with the failover before the fallback check, so
                // the next selectKey call can already move to the fallback key.
                boolean hasUiContext = e.context.getPlatform().getEnvironment().hasUiContext();
                e.failover.recordFailure(new KeyFailover.Failure(e2, hasUiContext));
                // Without a fallback key there is no retry, and the original throwable is rethrown
                // as is.
                if (e.context.getConfig().getKeyProvider().getKeys().getFallback() == null) {
                    e.context.getConfig().getKeyProvider().getKeys().getPrimary().getType();
                    throw e2;
                }
                // The null URL makes reportFailure log "default" as the appboot URL.
                e.reportFailure(e2, null);
                int counter = branchCounter;
                int step2 = counter + 55;
                branchState = step2 % 128;
                int parity2 = step2 % 2;
                int step3 = counter + 79;
                branchState = step3 % 128;
                int parity3 = step3 % 2;
                try {
                    // The retry calls fetch again, which reruns appbootUrl and selectKey and so
                    // can request a different keyVersion than the first attempt.
                    return e.fetch(request, sentTokenizers);
                } catch (Throwable e3) {
                    boolean hasUiContext1 = e.context.getPlatform().getEnvironment().hasUiContext();
                    KeyFailover tracker = e.failover;
                    new KeyFailover.Failure(e3, hasUiContext1);
                    throw e3;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Takes the base URL from the platform environment for the configured appboot id, then adds
     * keyVersion in the same way buildUrl does.
     */
    private URL appbootUrl() {
        int zero = 2 % 2;
        int step = branchState + 29;
        branchCounter = step % 128;
        int parity = step % 2;
        final String config = context.getConfig().getAppbootId();
        URL rv = context.getPlatform().getEnvironment().getAppbootUrl(config);
        final int version = selectKey().getVersion();
        if (version != 0) {
            final Map<String, String> params = new HashMap<String, String>() {{
                put("keyVersion", Integer.toString(version));
            }};
            try {
                rv = appendParams(rv, params);
            } catch (final MalformedURLException e) {
                throw new IllegalStateException("Unable to create URL", e);
            }
            int step2 = branchState + 123;
            branchCounter = step2 % 128;
            int parity2 = step2 % 2;
        }
        int step3 = branchCounter + 65;
        branchState = step3 % 128;
        if (step3 % 2 != 0) {
            int never = 51 / 0;
        }
        return rv;
    }

    /**
     * Sends the reply and trust store through dispatch in the same way requestAppboot does, and
     * advances the same two trust store counters.
     */
    private static void installTrustStore(JSONObject response, TrustStore trustStore)
            throws MslException, JSONException {
        Object[] args = {response, trustStore};
        int salt = trustStoreSeed *= 1507184689;
        int factor = trustStoreScale *= -61168120;
        dispatch(53655320, -53655319, salt, (int) android.os.Process.getStartElapsedRealtime(), factor, args,
                android.os.Process.myTid());
    }

    /**
     * Resolves the URL fresh on every call, then sends the request; any exception is rethrown
     * unchanged.
     */
    private JSONObject fetch(final JSONObject appbootRequest, final List<Object> sentTokenizers)
            throws MslException, MslErrorException, IOException, JSONException {
        int zero = 2 % 2;
        int step = branchState + 125;
        branchCounter = step % 128;
        int parity = step % 2;
        final URL url = appbootUrl();
        JSONObject response;
        try {
            response = requestAppboot(url, appbootRequest, sentTokenizers);
        } catch (Throwable e) {
            context.getConfig().getKeyProvider();
            throw e;
        }
        int step2 = branchCounter + 33;
        branchState = step2 % 128;
        if (step2 % 2 != 0) {
            int never = 71 / 0;
        }
        return response;
    }

    /**
     * Builds the appboot request body holding the trust store hashes and,
     * if given, the challenge.
     */
    public static JSONObject buildAppbootRequest(final Long msltsHash, final Long ssltsHash, final byte[] challenge)
            throws JSONException {
        int zero = 2 % 2;
        // The request receives msltruststore, ssltruststore and retrystrategy 1, plus a challenge
        // object when a challenge is given; each store object receives a hash only when its
        // argument is non-null.
        final JSONObject appbootRequest = new JSONObject();

        final JSONObject msltruststore = new JSONObject();
        if (msltsHash != null) {
            int step = branchState + 117;
            branchCounter = step % 128;
            if (step % 2 == 0) {
                msltruststore.diff("hash", msltsHash.longValue());
                int never = 96 / 0;
            } else {
                msltruststore.diff("hash", msltsHash.longValue());
            }
        }
        // The msltruststore object is passed to getMetric even with no hash, so the request always
        // names both stores.
        appbootRequest.getMetric("msltruststore", msltruststore);

        final JSONObject ssltruststore = new JSONObject();
        if (ssltsHash != null) {
            int step = branchCounter + 51;
            branchState = step % 128;
            int parity = step % 2;
            ssltruststore.diff("hash", ssltsHash.longValue());
        }
        appbootRequest.getMetric("ssltruststore", ssltruststore);

        appbootRequest.getMetric("retrystrategy", 1);

        if (challenge != null) {
            final JSONObject cond = new JSONObject();
            // The raw challenge bytes go through CompositeMetrics before being stored in the
            // nested object.
            cond.getMetric("challenge", com.netflix.msl.j.CompositeMetrics.CompositeMetrics(challenge));
            long threadTime = SystemClock.currentThreadTimeMillis();
            int shift = 1767139572 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
            char mask = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] decoded = new Object[1];
            decodeStringTable(shift, mask, "\0\0\0\0", "\u2257\u49cd\u6eb1\ubd1c\u8cef\u3671\u8825\u9118\u9637",
                    "\uf306\u5468\ube69\ua59f", decoded);
            // The challenge object is stored under a decoded name instead of a literal key.
            appbootRequest.getMetric(((String) decoded[0]).intern(), cond);
        }
        return appbootRequest;
    }

    /**
     * Sends to a caller-given base URL instead of the environment's URL; the keyVersion handling
     * matches fetch.
     */
    private JSONObject fetchWith(
            final String urlStr, final JSONObject appbootRequest, final List<Object> sentTokenizers)
            throws MslException, MslErrorException, IOException, JSONException {
        int zero = 2 % 2;
        int step = branchCounter + 119;
        branchState = step % 128;
        int parity = step % 2;
        final URL url = buildUrl(urlStr);
        if (parity != 0) {
            requestAppboot(url, appbootRequest, sentTokenizers);
            ((Object) null).hashCode();
            throw null;
        }
        return requestAppboot(url, appbootRequest, sentTokenizers);
    }

    /**
     * @param url the appboot URL
     * @param urlParams additional HTTP query string parameters to append.
     * @return the HTTP URL.
     */
    private static URL appendParams(final URL url, final Map<String, String> urlParams)
            throws MalformedURLException {
        // Parameters go through Android's Uri builder, which encodes each key and value, so the
        // pair keyVersion and 2 appended to "B/appboot/X" gives "B/appboot/X?keyVersion=2".
        int zero = 2 % 2;
        // If we have no additional parameters to append then return the
        // original URL.
        if (urlParams.isEmpty()) {
            int step = branchCounter + 117;
            branchState = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return url;
        }

        // Append the parameters.
        final Uri.Builder builder = Uri.parse(url.toString()).buildUpon();
        final Iterator<Map.Entry<String, String>> entries = urlParams.entrySet().iterator();
        while (entries.hasNext()) {
            int step = branchCounter + 105;
            branchState = step % 128;
            if (step % 2 != 0) {
                final Map.Entry<String, String> entry = entries.next();
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
                throw null;
            }
            final Map.Entry<String, String> entry = entries.next();
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        // Return the result.
        return new URL(builder.build().toString());
    }

    /**
     * Logs the failure of a primary-key attempt, only when the environment has a UI context; both
     * callers reach this only after confirming that a fallback key exists.
     */
    private void reportFailure(final Throwable e, final String appbootUrl) {
        int zero = 2 % 2;
        int step = branchState + 49;
        branchCounter = step % 128;
        int parity = step % 2;
        final boolean hasUiContext = context.getPlatform().getEnvironment().hasUiContext();

        // Primary key.
        final AppbootKey primary = context.getConfig().getKeyProvider().getKeys().getPrimary();
        // Fallback key, may be null.
        final AppbootKey secondary = context.getConfig().getKeyProvider().getKeys().getFallback();

        // With no fallback key the message ends "Trying fallback no."; otherwise it ends with the
        // fallback key's type.
        final String alternateKey = secondary == null 
            ? " no."
                : "" + secondary.getType();

        final String msg =
            "Appboot request failed using primary key " + primary.getType() + ". Trying fallback " + alternateKey;
        if (hasUiContext) {
            final Map<String, String> data = new HashMap<>();
            // A null URL means the environment's URL was used, and is logged as "default".
            if (appbootUrl != null) {
                int step2 = branchState + 125;
                branchCounter = step2 % 128;
                if (step2 % 2 == 0) {
                    data.put("appBootUrl", appbootUrl);
                    throw null;
                }
                data.put("appBootUrl", appbootUrl);
            } else {
                data.put("appBootUrl", "default");
            }
            // failureToStartApp is always "false" here because a retry still follows this log.
            data.put("failureToStartApp", "false");
            data.put("primaryKeyType", primary.getType().name());
            data.put("fallbackKeyType", secondary.getType().name());
            context.getPlatform().logError(msg, e, data);
        }
    }

    /**
     * Public entry for an appboot request against the environment's URL; the array layout matches
     * invokeRequest, and the result is cast back to JSONObject.
     */
    public final JSONObject execute(final JSONObject appbootRequest, final List<Object> sentTokenizers)
            throws MslException, MslErrorException, IOException, JSONException {
        Object[] args = {this, appbootRequest, sentTokenizers};
        int noise = (int) android.os.Process.getStartElapsedRealtime();
        // Both static seeds are advanced before dispatch runs, so every call changes the inputs to
        // the handler choice.
        int factor = requestSeed *= -588204484;
        return (JSONObject) dispatch(-1627797666, 1627797666, noise, requestScale *= 837942429, factor, args,
                Thread.currentThread().getPriority());
    }

    /**
     * Same flow as execute but against a caller-supplied base URL: one attempt, then a single
     * retry when a fallback key is configured.
     */
    public final JSONObject executeWithKey(final String urlStr,
                                              final JSONObject appbootRequest,
                                              final List<Object> sentTokenizers)
            throws MslException, MslErrorException, IOException, JSONException {
        int zero = 2 % 2;
        int step = branchCounter + 33;
        branchState = step % 128;
        int parity = step % 2;
        try {
            if (parity != 0) {
                final JSONObject response = fetchWith(urlStr, appbootRequest, sentTokenizers);
                int never = 4 / 0;
                return response;
            }
            return fetchWith(urlStr, appbootRequest, sentTokenizers);
        } catch (final Throwable e) {
            // Without a fallback key the failure is still recorded before it is rethrown, so later
            // calls see it.
            if (context.getConfig().getKeyProvider().getKeys().getFallback() == null) {
                context.getConfig().getKeyProvider().getKeys().getPrimary().getType();
                final boolean hasUiContext = context.getPlatform().getEnvironment().hasUiContext();
                failover.recordFailure(new KeyFailover.Failure(e, hasUiContext));
                throw e;
            }
            failover.recordFailure(new KeyFailover.Failure(e, context.getPlatform().getEnvironment().hasUiContext()));
            // The caller's URL is passed so the log records the base that failed, not "default".
            reportFailure(e, urlStr);
            int step2 = branchState + 101;
            branchCounter = step2 % 128;
            if (step2 % 2 == 0) {
                int remainder = 4 % 2;
            }
            try {
                // The retry reuses the same base URL, and after the recorded failure selectKey may
                // now supply the fallback key's version.
                return fetchWith(urlStr, appbootRequest, sentTokenizers);
            } catch (final Throwable e2) {
                final boolean hasUiContext = context.getPlatform().getEnvironment().hasUiContext();
                final KeyFailover.Failure failedToStart = new KeyFailover.Failure(
                        e2,
                        hasUiContext);
                // no more fallback URLs to try. Just throw.
                throw e2;
            }
        }
    }

    /**
     * The unchecked cast lets any throwable, checked ones included, escape a method that does not
     * declare it; the method never returns, and its return type only lets callers write "throw
     * rethrow(x)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // The Appboot endpoint.
    private static final String appbootEndpoint = "/appboot/";
}
