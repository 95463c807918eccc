package Info;

/**
 * What a list hands on to a detail screen: the item's id, picture, author name and avatar.
 */
public class IntentInfo {
    private String id;
    private String img;
    private String name;
    private String touxiang;

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }
}
