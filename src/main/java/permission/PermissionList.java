/*
 * Copies permission arrays into lists and tests lists for a permission.
 */
package permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionList {
    public static List<String> toList(String[] permissions) {
        // Copied, so callers may add or remove.
        return new ArrayList<>(Arrays.asList(permissions));
    }

    public static boolean contains(String permission, List permissions) {
        return permissions.contains(permission);
    }
}
