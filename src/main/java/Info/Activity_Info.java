/*
 * Holds the text fields of one activity record, each read and written through its paired getter
 * and setter with no checks. Every field is a String, so values such as activitynumber or
 * averagecost are kept exactly as set and any conversion is left to the caller.
 */
package Info;

public class Activity_Info {
    /**
     * Fields have no access modifier, so other classes in package Info can also read and write
     * them directly, bypassing the setters.
     */
    String Activitynote;
    String theme;
    String activityclasses;
    String activitylocation;
    String activitynumber;
    String time;
    String remainingplaces;
    String averagecost;
    String DaysRemaining;

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getActivityclasses() {
        return activityclasses;
    }

    public void setActivityclasses(String activityclasses) {
        this.activityclasses = activityclasses;
    }

    public String getActivitylocation() {
        return activitylocation;
    }

    public void setActivitylocation(String activitylocation) {
        this.activitylocation = activitylocation;
    }

    public String getActivitynumber() {
        return activitynumber;
    }

    public void setActivitynumber(String activitynumber) {
        this.activitynumber = activitynumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemainingplaces() {
        return remainingplaces;
    }

    public void setRemainingplaces(String remainingplaces) {
        this.remainingplaces = remainingplaces;
    }

    public String getAveragecost() {
        return averagecost;
    }

    public void setAveragecost(String averagecost) {
        this.averagecost = averagecost;
    }

    public String getDaysRemaining() {
        return DaysRemaining;
    }

    public void setDaysRemaining(String daysRemaining) {
        // The field is named DaysRemaining and the parameter daysRemaining; Java names are case
        // sensitive, so no this prefix is needed.
        DaysRemaining = daysRemaining;
    }

    public String getActivitynote() {
        return Activitynote;
    }

    public void setActivitynote(String activitynote) {
        Activitynote = activitynote;
    }
}
