/*
 * Holds one parsed XML attribute: namespace, prefix, name, string value and typed ResourceValue.
 * toString shows only the name and namespace. The nested ResourceNames fills a static map keyed by
 * integer ids with names such as minSdkVersion and versionCode through MapUtils.putPairs, once
 * when the class initializes.
 */
package xml;

import net.dongliu.apk.parser.struct.ResourceValue;

import java.util.HashMap;
import java.util.Map;

import util.MapUtils;

public class XmlAttribute {

    public String namespace;
    public String prefix;
    public String name;
    public String value;
    public ResourceValue type;

    @Override
    public String toString() {
        return "Attribute{" +
                "name='" + (name) +
                "', namespace='" + (namespace) +
                "'}";
    }

    public static class ResourceNames {
        public static final Map<Integer, String> names;

        static {
            Map<Integer, String> attrs = new HashMap<>();
            MapUtils.putPairs(0x01010001, attrs, "label", 0x0101020c, "minSdkVersion");
            MapUtils.putPairs(0x01010270, attrs, "targetSdkVersion", 0x0101021b, "versionCode");
            MapUtils.putPairs(0x0101021c, attrs, "versionName", 0x0101000f, "debuggable");
            names = attrs;
        }
    }
}
