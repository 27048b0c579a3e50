package androidx.activity;

import com.ralsavex.app.RalsavexSdk;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * One form field of the mtzd my-task lookup: the entry's key and value, each URL-encoded, as
 * "key=value".
 */
public final class t_2 implements Function1<Map.Entry<String, String>, CharSequence> {
    public final RalsavexSdk owner;

    public t_2(RalsavexSdk owner) {
        this.owner = owner;
    }

    @Override
    public CharSequence invoke(Map.Entry<String, String> entry) {
        return URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8) + "="
                + URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8);
    }
}
