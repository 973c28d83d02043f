package com.icesoft.faces.application.showcase.model.service;

import com.icesoft.faces.application.showcase.model.entity.Employee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The example employees, ids 460 and up. An application bean: each call gives new rows, so one
 * user's edits stay in that user's tables.
 */
public class EmployeeService implements Serializable {
    // first name, last name, department, birth year, month, day, editable
    private static final Object[][] EMPLOYEES = {
        {"Anna", "Berger", "Central", 1971, 2, 14, true},
        {"Brian", "Cole", "Sales", 1980, 6, 3, true},
        {"Carla", "Diaz", "Engineering", 1975, 11, 21, false},
        {"David", "Evans", "Central", 1968, 0, 9, true},
        {"Emma", "Fischer", "Sales", 1983, 4, 30, false},
        {"Frank", "Garcia", "Engineering", 1979, 8, 12, true},
        {"Grace", "Hughes", "Support", 1986, 1, 5, true},
        {"Henry", "Ito", "Support", 1972, 9, 17, false},
        {"Irene", "Jones", "Central", 1990, 3, 25, true},
        {"Jack", "Klein", "Engineering", 1977, 7, 1, true}
    };

    public List<Employee> getEmployees() {
        List<Employee> employees = new ArrayList<Employee>();
        for (Object[] e : EMPLOYEES) {
            Employee emp = new Employee();
            emp.setId(460 + employees.size());
            emp.setFirstName((String) e[0]);
            emp.setLastName((String) e[1]);
            emp.setDepartmentName((String) e[2]);
            // midnight GMT, the time zone the pages' date converters use
            Calendar birth = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
            birth.clear();
            birth.set((Integer) e[3], (Integer) e[4], (Integer) e[5]);
            emp.setBirthDate(birth.getTime());
            emp.setEditable((Boolean) e[6]);
            employees.add(emp);
        }
        return employees;
    }
}
