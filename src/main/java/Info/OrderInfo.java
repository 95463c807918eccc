package Info;

/**
 * One order of "my orders": title, order number, cost, total, end date, pay and order status,
 * the order id used to cancel or pay it, and whether it has expired (guoqi).
 */
public class OrderInfo {
    private String name;
    private String sn;
    private String cost;
    private String totalMoney;
    private String endDate;
    private String payStatus;
    private String orderStatus;
    private String orderId;
    private String guoqi;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setGuoqi(String guoqi) {
        this.guoqi = guoqi;
    }
}
