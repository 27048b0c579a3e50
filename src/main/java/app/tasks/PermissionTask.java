package app.tasks;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Encodes a string list as Base64 of its serialized form for storage in SharedPreferences, and back.
 */
public final class PermissionTask {
    public String encodeList(List list) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream stream = new ObjectOutputStream(bytes);
        stream.writeObject(new ArrayList<>(list));
        stream.flush();
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /** Null when the text is not an encoded list. */
    public List decodeList(String encoded) {
        try {
            ObjectInputStream stream = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.DEFAULT)));
            return (List) stream.readObject();
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
