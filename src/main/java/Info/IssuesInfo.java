package Info;

/**
 * An uploaded picture of a show being published: the stored path the server answered and the
 * file name cut from it.
 */
public class IssuesInfo {
    private String path;
    private String imgName;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }
}
