/*
 * Stores one item's values in fields, each with a getter and setter that pass the value through
 * unchanged.
 */
package Info;

/**
 * Holder for one waterfall item. height and width are ints that default to 0 when unset. Every other
 * field is a String and stays null until set.
 */
public class Waterfall_Info {

    /**
     * Fields have no access modifier, so classes in package Info can reach them directly without
     * the setters.
     */
    int height;
    int width;
    String Name;
    String Touxiang;
    String dianzan;
    String Com;
    String ID;
    String item;
    String shijian;

    public String getShijian() {
        return shijian;
    }

    public void setShijian(String shijian) {
        this.shijian = shijian;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getID() {
        return ID;
    }

    /**
     * Parameter and field are both ID, so the this prefix is required; without it the parameter
     * would assign to itself and the field would stay null.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        // Here the field Name and parameter name differ in case, so no this is needed.
        Name = name;
    }

    public String getTouxiang() {
        return Touxiang;
    }

    public void setTouxiang(String touxiang) {
        Touxiang = touxiang;
    }

    public String getDianzan() {
        return dianzan;
    }

    public void setDianzan(String dianzan) {
        this.dianzan = dianzan;
    }

    public String getCom() {
        return Com;
    }

    public void setCom(String com) {
        Com = com;
    }
}
