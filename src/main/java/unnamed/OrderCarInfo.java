/*
 * Holds an order's car details as plain fields with getters and setters. Every constructor call
 * also stores the new object in OrderCarInfoHolder, so the most recently constructed one can be
 * reached through getInstance.
 */
package unnamed;

public class OrderCarInfo {
    private String serviceLevel;
    private String plateNumber;
    private String carType;
    private String carColor;
    private CharSequence remark;

    /**
     * OrderCarInfoHolder 保存最近创建的实例，后续可以方便使用
     */
    public static class OrderCarInfoHolder {
        /**
         * Null until the first OrderCarInfo is built; each new construction replaces it, and
         * setInstance can also overwrite it directly.
         */
        private static OrderCarInfo instance;

        public static void setInstance(OrderCarInfo orderCarInfo) {
            OrderCarInfoHolder.instance = orderCarInfo;
        }

        public static OrderCarInfo getInstance() {
            return OrderCarInfoHolder.instance;
        }
    }

    /**
     * Registration happens before any field is set, so a reader of the holder may see the new
     * object with all fields still null.
     */
    public OrderCarInfo() {
        OrderCarInfoHolder.setInstance(this);
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public CharSequence getRemark() {
        return remark;
    }

    public void setRemark(CharSequence remark) {
        this.remark = remark;
    }
}
