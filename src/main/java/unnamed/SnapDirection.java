/*
 * Lists three snap directions: UP, DOWN and CLOSEST.
 */
package unnamed;

public enum SnapDirection {
    UP,

    DOWN,

    CLOSEST;
}
