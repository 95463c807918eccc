package Info;

/**
 * An uploaded picture of a show being published: the stored path the server answered, the
 * file name cut from it, and the picture on the screen (with its note) that was uploaded.
 */
public class IssuesInfo {
    private String path;
    private String imgName;
    private Photo photo;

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

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }
}
