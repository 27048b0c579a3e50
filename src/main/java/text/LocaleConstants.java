/*
 * Holds one shared Locale built with empty language and country codes.
 */
package text;

import java.util.Locale;

/**
 * 语言相关静态类
 */
public class LocaleConstants {

    public static final Locale EMPTY_LOCALE = new Locale("", "");
}
