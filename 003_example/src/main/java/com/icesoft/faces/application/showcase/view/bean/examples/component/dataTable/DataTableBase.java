package com.icesoft.faces.application.showcase.view.bean.examples.component.dataTable;

import com.icesoft.faces.application.showcase.model.entity.Employee;
import com.icesoft.faces.application.showcase.model.service.EmployeeService;

import java.io.Serializable;
import java.util.List;

/**
 * Base of the table example beans: the rows the injected service gives, kept for this bean.
 */
public class DataTableBase implements Serializable {
    private List<Employee> employees;

    public void setEmployeeService(EmployeeService employeeService) {
        employees = employeeService.getEmployees();
    }

    public List<Employee> getEmployees() {
        return employees;
    }
}
