package Info;

/**
 * One picture-text row of a call's detail: the picture's address, its note and the height the row
 * gives the picture (scaled to the screen width).
 */
public class ImgTextInfo {
    private String img;
    private String text;
    private int height;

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

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
