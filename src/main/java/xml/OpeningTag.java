/*
 * XML start tag with attributes. toString prints only the optional prefix and the local name, as
 * in <android:manifest>, and omits the attributes.
 */
package xml;

public class OpeningTag {

    public String prefix;
    public String localName;
    public XmlAttributes attributes;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<");
        if (prefix != null) {
            sb.append(prefix).append(":");
        }
        sb.append(localName).append('>');
        return sb.toString();


    }

}
