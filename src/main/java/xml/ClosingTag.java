/*
 * XML end tag that renders as </prefix:localName>, or as </localName> when prefix is null.
 */
package xml;

public class ClosingTag {

    public String prefix;
    public String localName;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("</");
        if (prefix != null) {
            sb.append(prefix).append(":");
        }
        sb.append(localName).append('>');
        return sb.toString();

    }

}
