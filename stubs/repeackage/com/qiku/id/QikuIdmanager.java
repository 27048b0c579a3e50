// Stand-in for repeackage.com.qiku.id.QikuIdmanager of Android_CN_OAID (not on Maven Central): asks
// the system class com.qiku.id.QikuIdmanager, which 360 OS devices carry, by reflection. Elsewhere it
// reports no support and no OAID.
package repeackage.com.qiku.id;

public final class QikuIdmanager {
    private Object manager;

    public QikuIdmanager() {
        try {
            manager = Class.forName("com.qiku.id.QikuIdmanager").newInstance();
        } catch (Throwable e) {
            manager = null;
        }
    }

    public boolean isSupported() {
        Object supported = invoke("isSupported");
        return supported instanceof Boolean && (Boolean) supported;
    }

    public String getOAID() {
        Object oaid = invoke("getOAID");
        return oaid == null ? null : oaid.toString();
    }

    private Object invoke(String name) {
        if (manager == null) {
            return null;
        }
        try {
            return manager.getClass().getMethod(name).invoke(manager);
        } catch (Throwable e) {
            return null;
        }
    }
}
