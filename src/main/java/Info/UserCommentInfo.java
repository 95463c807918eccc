package Info;

/**
 * One comment: the commenter's name, the content, and when (time: the date, or "n天前").
 */
public class UserCommentInfo {
    private String name;
    private String com;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
