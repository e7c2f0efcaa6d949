/** Stand-in for the XXPermissions result callback. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** isAll is true when every requested permission is granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** quick is true when a refused permission is refused for good (the system will not ask again). */
    void noPermission(List<String> denied, boolean quick);
}
