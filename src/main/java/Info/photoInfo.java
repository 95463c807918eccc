/*
 * Holds a single img string behind a getter and setter.
 */
package Info;

public class photoInfo {
    String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
