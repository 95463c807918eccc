package Info;

/**
 * One picture of a show's detail: its address, its note and the height it is shown at.
 */
public class ShowInfo {
    private String img;
    private String text;
    private int imageHeight;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }
}
