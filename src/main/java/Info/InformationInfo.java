/*
 * Plain holder for one message row: each of the three strings is returned exactly as it was last
 * set, and stays null until its setter is called.
 */
package Info;

/**
 * One message row: what happened (activity), its content and its time.
 */
public class InformationInfo {
    private String activity;
    private String com;
    private String time;

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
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
