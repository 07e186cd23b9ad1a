/*
 * Holds one icon id constant, assigned once in a static initializer.
 */
package ads.base;

public final class AppConstants {
    public static final int iconResId;

    static {
        iconResId = 2131165493;
    }
}
