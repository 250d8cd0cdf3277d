package h.g.a.c;

import android.util.Base64;

import java.nio.charset.Charset;

import kotlin.ResultKt;

/**
 * The config response's decode steps, in the order ApiUseCase runs them: the body is Base64 text
 * (T), whose bytes are XOR-ed with KEY (s); the result is reversed (S) and is then the Base64 text
 * of the UTF-8 JSON (r). A body that fails a step throws IllegalArgumentException.
 */
public final class a {
    /**
     * ISO-8859-1 maps each byte 0..255 to one char and back, so the decoded bytes pass through the
     * XOR step intact.
     */
    private static final Charset BYTES = Charset.forName("ISO-8859-1");
    private static final Charset TEXT = Charset.forName("UTF-8");
    public static final byte[] KEY = {0x4b, 0x1d, 0x62, 0x37};

    private a() {
    }

    /** Response body to its encoded bytes, one char per byte. */
    public static String T(String body) {
        return new String(Base64.decode(body, Base64.DEFAULT), BYTES);
    }

    /** XOR of each char with the repeating KEY. */
    public static String s(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // i % KEY.length repeats the key, so the fifth char uses KEY[0] again. The & 0xff
            // keeps each result within one byte.
            chars[i] = (char) ((chars[i] ^ KEY[i % KEY.length]) & 0xff);
        }
        return new String(chars);
    }

    /** Re-aligns the text: it travels reversed. */
    public static String S(String xorred) {
        return new StringBuilder(xorred).reverse().toString();
    }

    /** Base64 text to the JSON it carries. */
    public static String r(String reAligned) {
        return new String(Base64.decode(reAligned, Base64.DEFAULT), TEXT);
    }

    /** Throws the failure a continuation was resumed with. */
    public static void d0(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
