package Info;

/**
 * One comment: the commenter's name, the content, and when (itme: the date, or "n天前").
 */
public class UserCommentInfo {
    private String name;
    private String com;
    private String itme;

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

    public String getItme() {
        return itme;
    }

    public void setItme(String itme) {
        this.itme = itme;
    }
}
