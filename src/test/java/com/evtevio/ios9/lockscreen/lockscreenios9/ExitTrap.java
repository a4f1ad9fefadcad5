/*
 * Installs a security manager that turns System.exit into an exception, runs the click, and puts
 * the old manager back whatever happens.
 */
package com.evtevio.ios9.lockscreen.lockscreenios9;

import java.security.Permission;

/** Runs a click whose handler ends in System.exit, and tells whether it got there. */
final class ExitTrap {
    private static final class Exited extends SecurityException {
    }

    static boolean exits(Runnable click) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every other check, so the restore in finally can still set the old manager.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exited();
            }
        });
        try {
            click.run();
            return false;
        } catch (Exited e) {
            return true;
        } finally {
            System.setSecurityManager(before);
        }
    }
}
