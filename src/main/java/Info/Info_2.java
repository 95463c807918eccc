package Info;

/**
 * A picture address with the height it is shown at (filled by HotData).
 */
public class Info_2 {
    private String imag;
    private int height;

    public void setImag(String imag) {
        this.imag = imag;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
