/*
 * Holds an image path, a name and notes as three private strings, set together by the constructor
 * and changeable later through setters.
 */
package Info;

public class Person {
    private String imageContentimagePath;
    private String imageContentname;
    private String imageContentnotes;

    public String getImageContentimagePath() {
        return imageContentimagePath;
    }

    public void setImageContentimagePath(String imageContentimagePath) {
        this.imageContentimagePath = imageContentimagePath;
    }

    public String getImageContentname() {
        return imageContentname;
    }

    public void setImageContentname(String imageContentname) {
        this.imageContentname = imageContentname;
    }

    public String getImageContentnotes() {
        return imageContentnotes;
    }

    public void setImageContentnotes(String imageContentnotes) {
        this.imageContentnotes = imageContentnotes;
    }

    /**
     * This is the only constructor, so every Person needs all three values; since all are Strings,
     * swapped arguments compile without error.
     */
    public Person(String imageContentimagePath, String imageContentname, String imageContentnotes) {
        this.imageContentimagePath = imageContentimagePath;
        this.imageContentname = imageContentname;
        this.imageContentnotes = imageContentnotes;
    }
}
