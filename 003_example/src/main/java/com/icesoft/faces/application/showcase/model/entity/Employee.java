/*
 * A serializable bean for one employee row of the table examples, with plain accessors for each
 * field.
 */
package com.icesoft.faces.application.showcase.model.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of the table examples; editable (true for a new row) says whether the rich data grid lets
 * the row be edited.
 */
public class Employee implements Serializable {
    /**
     * Set by the caller; nothing here keeps ids unique.
     */
    private int id;
    private String firstName;
    private String lastName;
    private String departmentName;
    private Date birthDate;
    /**
     * Starts true, so a row built without setting it can be edited.
     */
    private boolean editable = true;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public String toString() {
        // Joins id, names and department, so id 7, Ann, Lee, Sales gives 7 Ann Lee (Sales); a null
        // field prints as null.
        return id + " " + firstName + " " + lastName + " (" + departmentName + ")";
    }
}
