/*
 * Holds a shell command table whose one constant, CHECK_SU_BINARY, stores in its command field the
 * argument array that runs which with su.
 */
package com.lorvalix.base.utils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

public class SecurityUtil {

    public static class ExecShell {

        public enum SHELL_CMD {
            CHECK_SU_BINARY(new String[] { "/system/xbin/which", "su" });
            public static ChangeQuickRedirect changeQuickRedirect;
            String [] command;
            SHELL_CMD(String[] command){
                this.command = command;
            }
        }
    }
}
