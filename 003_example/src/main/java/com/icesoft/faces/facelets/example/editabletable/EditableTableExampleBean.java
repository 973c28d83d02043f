/*
 * Backs an editable employee table: once the employee service is injected, the inherited employee
 * list is wrapped in an EditableTableBean together with a listener that builds new rows and logs
 * row events. It also supplies a lazily built, cached list of department choices, a last-name
 * validator for input components, and two flags for the read-only mode and the id column.
 */
package com.icesoft.faces.facelets.example.editabletable;

import com.icesoft.faces.application.showcase.model.entity.Employee;
import com.icesoft.faces.application.showcase.model.service.EmployeeService;
import com.icesoft.faces.application.showcase.view.bean.examples.component.dataTable.DataTableBase;
import com.icesoft.faces.facelets.component.table.editable.EditableTableBean;
import com.icesoft.faces.facelets.component.table.editable.EditableTableException;
import com.icesoft.faces.facelets.component.table.editable.IEditableTableEventListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.faces.validator.ValidatorException;

public class EditableTableExampleBean extends DataTableBase {
    /**
     * Null until setEmployeeService runs; the inner listener reads it to size new ids, so rows can
     * only be created after that call.
     */
    private EditableTableBean editableTableBean;
    /**
     * Built on first access and then reused, so departments added to employees later do not
     * appear.
     */
    private List<SelectItem> departments;
    private boolean showIdColumn;
    private boolean readOnly;

    // getter & setters
    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isShowIdColumn() {
        return showIdColumn;
    }

    public void setShowIdColumn(boolean showIdColumn) {
        this.showIdColumn = showIdColumn;
    }

    public EditableTableBean getEditableTableBean() {
        return editableTableBean;
    }

    public List<SelectItem> getDepartments() {
        if (departments == null) {
            departments = new ArrayList<SelectItem>();
            // A set removes duplicate names; because it is a HashSet, the order of the resulting
            // choices is not fixed.
            Set<String> departmentSet = new HashSet<String>();
            for (Employee emp : getEmployees()) {
                if (emp.getDepartmentName() != null && emp.getDepartmentName().length() > 0) {
                    departmentSet.add(emp.getDepartmentName());
                }
            }
            for (String dep : departmentSet) {
                departments.add(new SelectItem(dep));
            }
        }
        return departments;
    }

    // override
    @Override
    public void setEmployeeService(EmployeeService employeeService) {
        super.setEmployeeService(employeeService);
        // The super call comes first so the table bean wraps whatever getEmployees() returns once
        // the new service is in place; a later call replaces both the table bean and its listener.
        editableTableBean = new EditableTableBean(getEmployees(), new EditableTableEventListener());
    }

    // custom validator
    public void validateLastName(FacesContext fc, UIComponent comp, Object obj) {
        String str = (String) obj;
        // Null and empty values pass; otherwise only the first character is checked, so "smith" is
        // rejected while "Smith" or "SMITH" passes.
        if (str != null && str.length() > 0 && !Character.isUpperCase(str.charAt(0))) {
            throw new ValidatorException(new FacesMessage("The Last Name must start with the capital letter"));
        }
    }

    /**
     * An inner class, so each listener reads the enclosing bean's editableTableBean field.
     */
    class EditableTableEventListener implements IEditableTableEventListener, Serializable {
        public Object createNewRow() {
            LOG.fine("createNewRow()");
            // Each new employee gets the current time as birth date, the department Central, and
            // an id of 460 plus the current row count, e.g. 40 rows gives 500.
            Employee emp = new Employee();
            emp.setBirthDate(new Date());
            // new ids continue after the example employees
            emp.setId(460 + editableTableBean.getData().getRowCount());
            emp.setDepartmentName("Central");
            return emp;
        }

        public void rowDeleted(Object row) {
            LOG.fine("row deleted ---> " + row);
        }

        public void rowSelected(Object row) {
            LOG.fine("row selected ---> " + row);
        }

        public void rowUpdated(Object oldBean, Object newBean) {
            LOG.fine("row updated: " + oldBean + " ---> " + newBean);
        }

        public void rowEditCanceled(Object oldBean, Object newBean) throws EditableTableException {
            LOG.fine("row edit canceled");
        }
    }

    private static final Logger LOG = Logger.getLogger(EditableTableExampleBean.class.getName());
}
