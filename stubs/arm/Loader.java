/*
 * Stand-in for the protection tool's runtime, which bound each class's native method bodies from
 * a native library. Those bodies are Java now, so there is nothing left to bind.
 */
package arm;

public final class Loader {

    public static void registerNativesForClass(int id) {
    }
}
