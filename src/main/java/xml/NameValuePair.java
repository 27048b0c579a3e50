/*
 * Key and value strings that toString joins as key=value.
 */
package xml;

public class NameValuePair {

        public String key;
        public String value;

        @Override
        public String toString() {
            return key + '=' + value;
        }
    }
