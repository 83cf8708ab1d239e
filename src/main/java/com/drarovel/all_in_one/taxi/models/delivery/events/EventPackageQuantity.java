package com.drarovel.all_in_one.taxi.models.delivery.events;

/**
 * Event posted when the quantity of a picked kind of goods changes.
 */
public class EventPackageQuantity {

    private int packageId;
    private String quantity;
    private String quantityUnit;

    public EventPackageQuantity(int packageId, String quantity, String quantityUnit) {
        this.packageId = packageId;
        this.quantity = quantity;
        this.quantityUnit = quantityUnit;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }
}
