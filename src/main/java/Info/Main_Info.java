/*
 * Holds one record as ten String fields plus an int imgHeight, each with a getter and setter that
 * store and return the value unchanged.
 */
package Info;

public class Main_Info {
    String Name;
    String Dizhi;
    String Shijian;
    String Minge;
    String Com;
    String Touxiang;
    /**
     * height is a String and imgHeight an int; they are separate fields, so setting one leaves the
     * other untouched.
     */
    String height;
    String Item;
    String typ;
    String Id;
    /**
     * imgHeight defaults to 0 until setImgHeight is called, while every String field starts as
     * null.
     */
    int imgHeight;


    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        // The field Id differs from the parameter id only in case, so the plain assignment targets
        // the field.
        Id = id;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        Item = item;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getTouxiang() {
        return Touxiang;
    }

    public void setTouxiang(String touxiang) {
        Touxiang = touxiang;
    }

    public String getCom() {
        return Com;
    }

    public void setCom(String com) {
        Com = com;
    }

    public String getMinge() {
        return Minge;
    }

    public void setMinge(String minge) {
        Minge = minge;
    }

    public String getShijian() {
        return Shijian;
    }

    public void setShijian(String shijian) {
        Shijian = shijian;
    }

    public String getDizhi() {
        return Dizhi;
    }

    public void setDizhi(String dizhi) {
        Dizhi = dizhi;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
