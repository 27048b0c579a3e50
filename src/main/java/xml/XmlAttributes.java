package xml;

import androidx.annotation.Nullable;

/**
 * Fixed-size array of attributes, sized at construction and filled by the caller.
 */
public class XmlAttributes {

    public final XmlAttribute[] attributes;

    public XmlAttributes(int count) {
        attributes = new XmlAttribute[count];
    }

    @Nullable
    public String getValue(String name) {
        XmlAttribute theAttr = null;
        for (XmlAttribute attr : attributes) {
            if (attr.name.equals(name)) {
                theAttr = attr;
                break;
            }
        }

        if (theAttr == null) {
            return null;
        }
        return theAttr.value;
    }
}
