/*
 * Stand-in for Acp (com.mylhyl.acp, not served by any registry here): the permissions one
 * Acp.request checks. Builder.setPermissions adds to those given before (upstream replaced them),
 * because the app chains several calls and means all of them.
 */
package com.mylhyl.acp;

import java.util.ArrayList;
import java.util.List;

public final class AcpOptions {

    private final String[] permissions;

    private AcpOptions(String[] permissions) {
        this.permissions = permissions;
    }

    String[] permissions() {
        return permissions;
    }

    public static final class Builder {

        private final List<String> permissions = new ArrayList<>();

        public Builder setPermissions(String... permissions) {
            for (String permission : permissions) {
                if (!this.permissions.contains(permission)) {
                    this.permissions.add(permission);
                }
            }
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(permissions.toArray(new String[0]));
        }
    }
}
