/*
 * Holds one permission name as a string constant for code to reference.
 */
package tym.flash.call.callflash;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.flashcall.ozaz.permission.C2D_MESSAGE";
    }
}
