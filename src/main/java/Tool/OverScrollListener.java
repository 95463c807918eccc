/*
 * Single-method callback interface; overScrollBy receives one int value.
 */
package Tool;

public interface OverScrollListener {
    void overScrollBy(int dis);

}
