// Stand-in for Luban's CompressionPredicate (top.zibin:Luban is not on Maven Central): decides from
// the source path whether an image is compressed at all; a source it rejects is passed on as it is.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
