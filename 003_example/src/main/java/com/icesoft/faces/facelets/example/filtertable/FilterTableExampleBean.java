/*
 * Builds a filterable employee table once the employee service is injected, passing the property
 * names firstName and lastName, and offers an action that clears every filter input.
 */
package com.icesoft.faces.facelets.example.filtertable;

import com.icesoft.faces.application.showcase.model.entity.Employee;
import com.icesoft.faces.application.showcase.model.service.EmployeeService;
import com.icesoft.faces.application.showcase.view.bean.examples.component.dataTable.DataTableBase;
import com.icesoft.faces.facelets.component.table.filter.FilterTableBean;

import javax.faces.event.ActionEvent;

public class FilterTableExampleBean extends DataTableBase {
    private FilterTableBean<Employee> filterTableBean;

    public FilterTableBean<Employee> getFilterTableBean() {
        return filterTableBean;
    }

    // override employee service setter
    @Override
    public void setEmployeeService(EmployeeService employeeService) {
        super.setEmployeeService(employeeService);
        // The table bean is null until this runs, so clearAllInputs needs the service set first.
        filterTableBean = new FilterTableBean<Employee>(getEmployees(), new String[]{"firstName", "lastName"});
    }

    // action
    public void clearAllInputs(ActionEvent evt) {
        filterTableBean.clearAllInputFields();
    }
}
