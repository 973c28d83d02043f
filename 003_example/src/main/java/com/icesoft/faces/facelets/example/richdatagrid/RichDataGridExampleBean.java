/*
 * Builds two rich data grids over the employee list that DataTableBase supplies, and rebuilds them
 * each time an employee service is injected. The first grid uses five explicit columns and an
 * inner listener. That listener records each create, delete, select, update or cancel as a message
 * plus a fresh highlight effect. The second grid uses default columns. Both grids read row
 * editability from the same Employee.editable property object. Action methods insert rows into the
 * first grid, either next to an employee found by id or at an index, using values the page binds
 * into fields.
 */
package com.icesoft.faces.facelets.example.richdatagrid;

import com.icesoft.faces.application.showcase.model.entity.Employee;
import com.icesoft.faces.application.showcase.model.service.EmployeeService;
import com.icesoft.faces.application.showcase.view.bean.examples.component.dataTable.DataTableBase;
import com.icesoft.faces.context.effects.Effect;
import com.icesoft.faces.context.effects.Highlight;
import com.icesoft.faces.facelets.component.table.editable.EditableTableException;
import com.icesoft.faces.facelets.component.table.editable.IEditableTableEventListener;
import com.icesoft.faces.facelets.component.table.richdatagrid.BaseRichDataColumn;
import com.icesoft.faces.facelets.component.table.richdatagrid.RichDataBooleanRowProperty;
import com.icesoft.faces.facelets.component.table.richdatagrid.RichDataDateColumn;
import com.icesoft.faces.facelets.component.table.richdatagrid.RichDataGridBean;
import com.icesoft.faces.facelets.component.table.richdatagrid.RichDataListColumn;
import com.icesoft.faces.facelets.component.table.richdatagrid.RichDataTextColumn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.faces.convert.DateTimeConverter;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

/**
 * Holds RichDataGridBean instances built from the employee data
 */
public class RichDataGridExampleBean extends DataTableBase {

	/**
	 * Rebuilt by initializeRichDataGrids; null until an employee service has been set.
	 */
	private RichDataGridBean richDataGridBean;
	private RichDataGridBean richDataGridBean2;
	
	/**
	 * Set by the table listener on every event; stays null until the first one.
	 */
	private String richDataGridBeanEventMessage;
	private Effect richDataGridBeanEventMessageEffect;
	
	private boolean readOnly1;
	private boolean readOnly2;
	
	/**
	 * Page-bound inputs for the two add-row actions: the index is used by addNewRowAtIndex, and
	 * the location and id by addNewRowAboveOrBelowExistingId.
	 */
	private int newRowIndex;
	private String newRowLocation;
	private int existingRowId;
	
	/**
	 * Defaults to true until the page sets it.
	 */
	private boolean confirmDelete = true;
	
	/**
	 * Cached on the first getDepartments call and not cleared when the grids are rebuilt.
	 */
	private List<SelectItem> departments;

	public RichDataGridExampleBean() {}
	
	public boolean isReadOnly1() {
		return readOnly1;
	}

	public void setReadOnly1(boolean readOnly) {
		this.readOnly1 = readOnly;
	}

	public boolean isReadOnly2() {
		return readOnly2;
	}

	public void setReadOnly2(boolean readOnly) {
		this.readOnly2 = readOnly;
	}

	public RichDataGridBean getRichDataGridBean2() {
		return richDataGridBean2;
	}

	public String getRichDataGridBeanEventMessage() {
		return richDataGridBeanEventMessage;
	}
	
	public Effect getRichDataGridBeanEventMessageEffect() {
		return richDataGridBeanEventMessageEffect;
	}

	/**
	 * Builds both grids: the first with explicit columns and an event
	 * listener, the second with default columns.
	 */
	public void initializeRichDataGrids() {
		// define columns
		BaseRichDataColumn columns[] = new BaseRichDataColumn[5];
		// The boolean flags are passed straight to the column constructors; only the ID column
		// gets a title property and a fixed width.
		columns[0] = new RichDataTextColumn(Integer.class, "id", "ID", false, false, true, true, false, false);
		columns[0].setTitleProperty("lastName");
		columns[0].setWidth("50px");
		columns[1] = new RichDataTextColumn(String.class, "firstName", "First Name", true, true, true, false, true);
		columns[2] = new RichDataTextColumn(String.class, "lastName", "Last Name", true, true, true, true, true);
		// The EL string points at this bean's departments property, that is getDepartments, when
		// the bean is registered under that name.
		columns[3] = new RichDataListColumn("departmentName", "Department", true, true,
				false, true, "#{richDataGridExampleBean.departments}");
		// The birth date column formats through a DateTimeConverter with the default date style.
		DateTimeConverter dateTimeConverter = new DateTimeConverter();
		dateTimeConverter.setDateStyle("default");
		columns[4] = new RichDataDateColumn("birthDate", "Birth Date", true, true, false, true, dateTimeConverter);
		
		// One property object serves both grids, so both decide editability from each Employee's
		// editable flag.
		RichDataBooleanRowProperty editableRowProperty = new RichDataBooleanRowProperty(Employee.class, "editable");
		richDataGridBean = new RichDataGridBean(getEmployees(), columns, editableRowProperty, new MyTableEventListener());
		richDataGridBean2 = new RichDataGridBean(getEmployees());
		// set the editable property to be a certain field in the row objects (Employee.editable, which is of type boolean)
		richDataGridBean2.setEditableRowProperty(editableRowProperty);
	}

	/**
	 * Rebuilds the grids whenever a new employee service is injected.
	 */
	@Override
	public void setEmployeeService(EmployeeService employeeService) {
		super.setEmployeeService(employeeService);
		// Runs after the superclass call so the grids are built once the base class holds the new
		// service; departments is not reset here.
		initializeRichDataGrids();
	}

	public RichDataGridBean getRichDataGridBean() {
		return richDataGridBean;
	}

	/**
	 * @return the distinct department names of all employees, built lazily
	 */
	public List<SelectItem> getDepartments() {
		
		// Built once: a HashSet drops duplicates, so employees in Sales, Sales and HR give two
		// items, in no fixed order.
		if (departments == null) {
			departments = new ArrayList<SelectItem>();
			Set<String> departmentSet = new HashSet<String>();
			for (Employee emp : getEmployees()) {
				departmentSet.add(emp.getDepartmentName()); 
			}
			for (String dep : departmentSet) {
				departments.add(new SelectItem(dep));
			}
		}
		
		return departments;
	}
	
	private void fireRichDataGridBeanEventMessageEffect() {
		// Each event gets a new Highlight with duration 4 rather than reusing the previous effect
		// object.
		richDataGridBeanEventMessageEffect = new Highlight();
		richDataGridBeanEventMessageEffect.setDuration(4f);
	}
	
	/**
	 * Reports table events through the event message and its highlight effect.
	 */
	private class MyTableEventListener implements IEditableTableEventListener, Serializable {
		
		public Object createNewRow() {
			Employee emp = new Employee();
			emp.setBirthDate(new Date());
			// The id is 460 plus the current row count, so 20 rows give 480; Central and the
			// current date are the defaults.
			emp.setId(460 + richDataGridBean.getData().getRowCount());
			emp.setDepartmentName("Central");
			richDataGridBeanEventMessage = "A new row was created";
			fireRichDataGridBeanEventMessageEffect();
			return emp;
		}

		public void rowDeleted(Object row) {
			richDataGridBeanEventMessage = "A row was deleted: " + row;
			fireRichDataGridBeanEventMessageEffect();
		}

		public void rowSelected(Object row) {
			richDataGridBeanEventMessage = "A row was selected: " + row;
			fireRichDataGridBeanEventMessageEffect();
		}

		public void rowUpdated(Object oldBean, Object newBean) {
			richDataGridBeanEventMessage = "A row was updated from : " + oldBean + " to " + newBean;
			fireRichDataGridBeanEventMessageEffect();
		}

		public void rowEditCanceled(Object oldBean, Object newBean) throws EditableTableException {
			richDataGridBeanEventMessage = "A row edit was canceled: " + oldBean + " to " + newBean;
			fireRichDataGridBeanEventMessageEffect();

		}
		
	}
	
	public int getNewRowIndex() {
		return newRowIndex;
	}
	public void setNewRowIndex(int newRowIndex) {
		this.newRowIndex = newRowIndex;
	}
	public String getNewRowLocation() {
		return newRowLocation;
	}
	public void setNewRowLocation(String newRowLocation) {
		this.newRowLocation = newRowLocation;
	}

	public void addNewRowAboveOrBelowExistingId(ActionEvent evt) {
		Object row = null;
	    // Linear search of the wrapped list, cast unchecked to Employee; the first employee whose
	    // id equals existingRowId wins.
	    Iterator<Employee> iter = ((List<Employee>) richDataGridBean.getData().getWrappedData()).iterator();
	    while (iter.hasNext()) {
	    	Employee e = iter.next();
	    	if (e.getId() == existingRowId) {
	    		row = e;
	    		break;
	    	}
	    }
	    // With no matching id nothing is inserted and only a console line is printed.
	    if (row != null) {
	    	// newRowLocation is handed over unchanged; its accepted values are up to
	    	// RichDataGridBean.
	    	richDataGridBean.createNewRow(row, newRowLocation);
	    }
	    else {
	    	System.out.println("RichDataGridBean.addNewRowAboveOrBelowExistingId() no row selected");
	    }
	}
	
	public void addNewRowAtIndex(ActionEvent evt) {
		// No range check here; newRowIndex goes straight to the grid.
		richDataGridBean.createNewRowAtIndex(newRowIndex);
	}

	public int getExistingRowId() {
		return existingRowId;
	}

	public void setExistingRowId(int existingRowId) {
		this.existingRowId = existingRowId;
	}
	
	public boolean isConfirmDelete() {
		return confirmDelete;
	}

	public void setConfirmDelete(boolean confirmDelete) {
		this.confirmDelete = confirmDelete;
	}
}
