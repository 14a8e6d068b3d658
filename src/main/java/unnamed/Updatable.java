/*
 * Contract for objects that advance their own state when update() is called.
 */
package unnamed;

public interface Updatable {
   
    public void update();
}
