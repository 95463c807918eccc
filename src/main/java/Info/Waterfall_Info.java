package Info;

/**
 * Holder for one waterfall item. hitg and wit are ints that default to 0 when unset. Every other
 * field is a String and stays null until set.
 */
public class Waterfall_Info {

    int hitg;
    int wit;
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

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getHitg() {
        return hitg;
    }

    public void setHitg(int hitg) {
        this.hitg = hitg;
    }

    public int getWit() {
        return wit;
    }

    public void setWit(int wit) {
        this.wit = wit;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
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
