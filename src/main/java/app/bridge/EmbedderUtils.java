/*
 * Maps render and transparency mode codes to their names and back: 1 to 3 stand for surface,
 * texture and image, and 1 to 2 for opaque and transparent. Alongside these are stateless static
 * helpers for arithmetic, list access, string building and handing a sum to an upload callback.
 * The parsers report bad names through ErrorReporter instead of throwing and return 0, a code
 * outside both ranges. Helpers that take a StringBuilder modify it and return its full text, while
 * the newBuilder helpers return the builder itself.
 */
package app.bridge;

import callbacks.UploadCallback;
import java.util.List;
import kotlin.jvm.functions.Function1;
import util.ErrorReporter;

public abstract class EmbedderUtils {

    public static String renderModeToString(int mode) {
        return switch (mode) {
            case 1 -> "surface";
            case 2 -> "texture";
            case 3 -> "image";
            default -> throw null;
        };
    }

    public static String transparencyToString(int mode) {
        return switch (mode) {
            case 1 -> "opaque";
            case 2 -> "transparent";
            default -> throw null;
        };
    }

    /**
     * Inverse of renderModeToString: "surface", "texture" and "image" map to 1, 2 and 3. Null and
     * unknown names are reported through ErrorReporter and yield 0 rather than an exception, so
     * callers must treat 0 as invalid.
     */
    public static int parseRenderMode(String name) {
        if (name == null) {
            ErrorReporter.reportNullPointer("Name is null");
            return 0;
        }
        switch (name) {
            case "surface":
                return 1;
            case "texture":
                return 2;
            case "image":
                return 3;
            default:
                ErrorReporter.reportIllegalArgument("No enum constant io.flutter.embedding.android.RenderMode.".concat(name));
                return 0;
        }
    }

    /**
     * Same scheme as parseRenderMode for "opaque" (1) and "transparent" (2); a result of 0 signals
     * a null or unrecognised name.
     */
    public static int parseTransparencyMode( String name) {
        if (name == null) {
            ErrorReporter.reportNullPointer("Name is null");
            return 0;
        }
        switch (name) {
            case "opaque":
                return 1;
            case "transparent":
                return 2;
            default:
                ErrorReporter.reportIllegalArgument(
                        "No enum constant io.flutter.embedding.android.TransparencyMode." + name);
                return 0;
        }
    }


    /**
     * Shifts value by from, scales the result, then offsets it by to; for example remap(5, 2, 10,
     * 1) gives (5 - 2) * 10 + 1 = 31.
     */
    public static float remap(float value, float from, float scale, float to) {
        return (value - from) * scale + to;
    }

    /**
     * Counts back from the end: fromEnd 1 returns the last element and fromEnd equal to size
     * returns the first. A fromEnd of 0 or above size falls outside the list, and get throws
     * IndexOutOfBoundsException for standard lists.
     */
    public static Object getFromEnd(int fromEnd, List list) {
        return list.get(list.size() - fromEnd);
    }

    /**
     * Output order differs from parameter order: concatMixed(3, 4, "a=", ", b=", "!") yields "a=3,
     * b=4!".
     */
    public static String concatMixed(int num1, int num2, String str1, String str2, String str3) {
        return new StringBuilder(str1).append(num1).append(str2).append(num2).append(str3)
                .toString();
    }

    public static String appendInt(int i, String str) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String concatIntAndStrings(int i, String str1, String str2) {
        return new StringBuilder(str1).append(i).append(str2).toString();
    }

    public static String appendLong(long j, String str) {
        return new StringBuilder(str).append(j).toString();
    }

    public static String concatStrings(String str1, String str2) {
        return str1 + str2;
    }

    public static String concatThree(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }

    /**
     * Appends the int difference to the caller's builder, so sb is changed, and returns the
     * builder's entire contents, not just the new part.
     */
    public static String appendDifference(StringBuilder sb, int i, int j) {
        sb.append(i - j);
        return sb.toString();
    }

    public static String appendObjectAndString(StringBuilder sb, Object obj, String str) {
        sb.append(obj);
        sb.append(str);
        return sb.toString();
    }

    public static String appendAndClose(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    /**
     * The number goes in before str despite the parameter order; appending 5 and "px" to a builder
     * holding "w=" gives "w=5px".
     */
    public static String appendIntAndString(StringBuilder sb, String str, int j) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String appendLongAndString(StringBuilder sb, String str, long j) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str1, String str2) {
        sb.append(str1);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Builds the same sequence as concatMixed but returns the builder, so more text can still be
     * appended.
     */
    public static StringBuilder newBuilderMixed(int num1, int num2, String str1, String str2,
            String str3) {
        return new StringBuilder(str1).append(num1)
                .append(str2).append(num2)
                .append(str3);
    }

    public static StringBuilder newBuilderIntStrings(int i, String str1, String str2) {
        return new StringBuilder(str1).append(i)
                .append(str2);
    }

    public static StringBuilder newBuilderFromTail(
            CharSequence seq1, CharSequence seq2, CharSequence seq3, Function1 fn,
            CharSequence seq4) {
        return new StringBuilder()
                .append(seq4);
    }

    public static StringBuilder newEmptyBuilderChecked(
            CharSequence seq1, CharSequence seq2, CharSequence seq3, CharSequence seq4,
            Function1 fn) {

        return new StringBuilder();
    }

    public static StringBuilder newBuilderWithTailChecked(
            CharSequence seq1, CharSequence seq2, CharSequence seq3, CharSequence seq4,
            CharSequence seq5) {

        return new StringBuilder()
                .append(seq5);
    }

    public static StringBuilder newBuilderFrom(String str) {
        return new StringBuilder()
                .append(str);
    }

    /**
     * Builds str1, then the long, then str2, and leaves the builder open for further appends.
     */
    public static StringBuilder newBuilderLong(String str1, long j, String str2) {
        return new StringBuilder(str1).append(j)
                .append(str2);
    }

    public static StringBuilder newBuilderPair(String str1, String str2) {
        return new StringBuilder()
                .append(str1)
                .append(str2);
    }

    public static StringBuilder newBuilderTriple(String str1, String str2, String str3) {
        return new StringBuilder(str1)
                .append(str2)
                .append(str3);
    }

    /**
     * Forwards the sum i + j to the callback; int addition wraps on overflow, so Integer.MAX_VALUE
     * plus 1 delivers Integer.MIN_VALUE.
     */
    public static void deliver(int i, int j, UploadCallback callback) {
        callback.invoke(i + j);
    }

    public static void requireNonNulls(CharSequence seq1, CharSequence seq2, CharSequence seq3) {
    }
}
