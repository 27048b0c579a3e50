package common;

import oaid.OaidProvider;

/**
 * Shared static state: the OAID provider that oaid.OaidSource.requestOaid chose once.
 */
public final class CommonUtils
{
    public static OaidProvider oaidProvider;
}
