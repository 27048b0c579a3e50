// Stand-in for Luban's InputStreamProvider (top.zibin:Luban is not on Maven Central): an image source
// that Luban reads through open(), such as a content uri the picker cannot name by a file path.
package top.zibin.luban;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamProvider {
    InputStream open() throws IOException;

    String getPath();
}
