/*
 * Mutable pair of float coordinates, x and y.
 */
package unnamed;

public final class Vector2 {
    public float x;
    public float y;

   public boolean contains(float radius){
       throw null;
   }
}
