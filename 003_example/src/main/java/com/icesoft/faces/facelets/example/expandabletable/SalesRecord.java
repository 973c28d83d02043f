/*
 * A serializable bean holding a description, date, quantity and unit price, with a total derived
 * from the last two.
 */
package com.icesoft.faces.facelets.example.expandabletable;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One sales line, or a group's summary line, of the expandable table.
 */
public class SalesRecord implements Serializable {
    private String description;
    private Calendar date;
    private int quantity;
    private double price;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Computed on each call and never stored: quantity 3 at price 2.5 gives 7.5.
     */
    public double getTotal() {
        return quantity * price;
    }
}
