/*
 * Filters the permissions of the given utilcode groups down to those the manifest declares,
 * keeping group order. A permission in two requested groups appears twice, and no groups gives an
 * empty array.
 */
package unnamed;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions of utilcode's permission groups that the manifest declares: the ones the system
 * can be asked for.
 */
public final class PermissionGroups {

  private PermissionGroups() {
  }

  public static String[] declared(String... groups) {
    List<String> inManifest = PermissionUtils.getPermissions();
    List<String> permissions = new ArrayList<>();
    for (String group : groups) {
      for (String permission : PermissionConstants.getPermissions(group)) {
        if (inManifest.contains(permission)) {
          permissions.add(permission);
        }
      }
    }
    return permissions.toArray(new String[0]);
  }
}
