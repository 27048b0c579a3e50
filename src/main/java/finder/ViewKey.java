/*
 * Pairs two ints as a value key: equality and hash depend only on first and second. For example,
 * first=1 and second=2 hash to 31*1+2 = 33.
 */
package finder;

public final class ViewKey {

    public int first;
    public int second;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ViewKey viewKey = (ViewKey) o;

        if (first != viewKey.first) return false;
        return second == viewKey.second;
    }

    @Override
    public int hashCode() {
        int result = first;
        result = 31 * result + second;
        return result;
    }
}
