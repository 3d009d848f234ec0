/*
 * Exposes the custom permission name as a constant so code can refer to it without repeating the
 * literal.
 */
package com.dalvenor.LinuxShellScriptConcepts;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dalvenor.LinuxShellScriptConcepts.permission.C2D_MESSAGE";
    }
}
