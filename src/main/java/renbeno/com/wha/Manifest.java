/*
 * Holds one custom permission name as a public string constant.
 */
package renbeno.com.wha;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.issoftware.tint.permission.C2D_MESSAGE";
    }
}
