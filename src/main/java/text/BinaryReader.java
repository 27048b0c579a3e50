/*
 * Decodes fields of Android's binary resource format from a ByteBuffer. readSize reads a length
 * stored in one or two bytes. readValue reads a Res_value record (2-byte size, reserved byte, type
 * byte, 4-byte data) into a ResourceValue, resolving strings through the given StringPool. Both
 * methods advance the buffer by what they read, so the caller must position it at the field's
 * start.
 */
package text;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import net.dongliu.apk.parser.struct.ResourceValue;
import net.dongliu.apk.parser.struct.StringPool;

public class BinaryReader {


    public static Charset UTF8 = Charset.forName("UTF-8");

    private final static int TYPE_NULL = 0x00;
    private final static int TYPE_REFERENCE = 0x01;
    private final static int TYPE_ATTRIBUTE = 0x02;
    private final static int TYPE_STRING = 0x03;
    private final static int TYPE_DIMENSION = 0x05;
    private final static int TYPE_FRACTION = 0x06;
    private final static int TYPE_INT_DEC = 0x10;
    private final static int TYPE_INT_HEX = 0x11;
    private final static int TYPE_INT_BOOLEAN = 0x12;
    private final static int TYPE_INT_COLOR_ARGB8 = 0x1C;
    private final static int TYPE_INT_COLOR_RGB8 = 0x1D;
    private final static int TYPE_INT_COLOR_ARGB4 = 0x1E;
    private final static int TYPE_INT_COLOR_RGB4 = 0x1F;

    public static int readSize(ByteBuffer buffer) {
        int size = buffer.get() & 0xFF;
        // When the high bit is set, the length takes two bytes: 0x81 0x02 gives (0x01<<8)+0x02 =
        // 258. A first byte below 0x80 is the length itself, so lengths up to 0x7FFF fit.
        if ((size & 0x80) != 0) {
            size = ((size & 0x7F) << 8) + (buffer.get() & 0xFF);
        }
        return size;
    }

    @Nullable
    public static ResourceValue readValue(ByteBuffer buffer, StringPool parser) {
        // The size and reserved fields are skipped without being checked.
        buffer.getShort();
        buffer.get();
        short datatype = (short) (buffer.get() & 0xFF);
        // 空值没有数据字段
        if (datatype == BinaryReader.TYPE_NULL) {
            // In this case the buffer has moved only 4 bytes, because no data is read.
            return ResourceValue.nullValue();
        }
        int data = buffer.getInt();
        switch (datatype) {
            case BinaryReader.TYPE_REFERENCE:
                return ResourceValue.reference(data);
            case BinaryReader.TYPE_STRING: {
                // A negative string index breaks out of the switch, so the method returns null.
                if (data >= 0) {
                    return ResourceValue.string(data, parser);
                }
                break;
            }
            case BinaryReader.TYPE_DIMENSION:
                return ResourceValue.dimension(data);
            case BinaryReader.TYPE_FRACTION:
                return ResourceValue.fraction(data);
            case BinaryReader.TYPE_INT_BOOLEAN:
                return ResourceValue.bool(data);
            case BinaryReader.TYPE_INT_HEX:
                return ResourceValue.hexadecimal(data);
            case BinaryReader.TYPE_INT_DEC:
                return ResourceValue.decimal(data);
            // Both 4-bit and 8-bit ARGB types map to rgb with 8, and both RGB types map to rgb
            // with 6.
            case BinaryReader.TYPE_INT_COLOR_ARGB4:
            case BinaryReader.TYPE_INT_COLOR_ARGB8:
                return ResourceValue.rgb(data, 8);
            case BinaryReader.TYPE_INT_COLOR_RGB4:
            case BinaryReader.TYPE_INT_COLOR_RGB8:
                return ResourceValue.rgb(data, 6);
            // Attribute values and any unlisted type code are kept as raw data together with their
            // type.
            case BinaryReader.TYPE_ATTRIBUTE:
            default:
                return ResourceValue.raw(data, datatype);
        }
        return null;
    }

}
