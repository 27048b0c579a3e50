/*
 * Declares the operations a preferences store offers to the method channel: typed setters and
 * getters, two forms of string list, and bulk listing, reading and clearing of keys limited by an
 * allow list. Every call takes a PreferenceOptions, which PreferencesChannel builds from each
 * call's arguments.
 */
package app.preferences.flow;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Typed get, set and bulk calls on a preferences store.
 */
public interface PreferencesApi {
    void setBool(String key, boolean value, PreferenceOptions options);

    void setString(String key, String value, PreferenceOptions options);

    void setLong(String key, long value, PreferenceOptions options);

    void setDouble(String key, double value, PreferenceOptions options);

    void setStringEntry(String key, String value, PreferenceOptions options);

    /**
     * The only call declared to throw a checked IOException; PreferencesChannel catches it and
     * answers with an error.
     */
    void setStringList(String key, List list, PreferenceOptions options) throws IOException;

    Boolean getBool(String key, PreferenceOptions options);

    String getString(String key, PreferenceOptions options);

    Long getLong(String key, PreferenceOptions options);

    Double getDouble(String key, PreferenceOptions options);

    StringListValue getTypedValue(String key, PreferenceOptions options);

    List getStringList(String key, PreferenceOptions options);

    List getKeys(List allowList, PreferenceOptions options);

    Map getAllValues(List allowList, PreferenceOptions options);

    void clearKeys(List allowList, PreferenceOptions options);
}
