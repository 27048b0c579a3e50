// Stand-in for Luban's OnCompressListener (top.zibin:Luban is not on Maven Central; the
// io.github.lucksiege:compress fork there has other callback signatures).
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
