/*
 * Builds fixed sample sales data for an expandable table: three group records, each wrapping a
 * summary SalesRecord and holding child ExpandableRecords for individual sales. Each group is
 * constructed with the shared group list, and after its children are attached its quantity and
 * price are recomputed from them. The group list and a list of five column keys are exposed
 * through getters; dispose empties the children and groups and clears the init flag.
 */
package com.icesoft.faces.facelets.example.expandabletable;

import com.icesoft.faces.facelets.component.expandabletable.ExpandableRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;

public class SalesRecordsManager implements Serializable {
    /**
     * Raw list of group ExpandableRecords; nothing here adds to it directly, groups receive it
     * through their constructor.
     */
    private ArrayList inventoryGroupItemBeans;
    /**
     * Guards init so the data is built once; dispose resets it.
     */
    private boolean isInit;
    /**
     * Style class names passed to each group and child record; group rows and child rows get
     * separate indent and row classes.
     */
    public static final String GROUP_INDENT_STYLE_CLASS = "groupRowIndentStyle";
    public static final String GROUP_ROW_STYLE_CLASS = "groupRowStyle";
    public static final String CHILD_INDENT_STYLE_CLASS = "childRowIndentStyle";
    public static final String CHILD_ROW_STYLE_CLASS = "childRowStyle";
    /**
     * Filled at the end of init; dispose leaves it unchanged.
     */
    private ArrayList columnNames = new ArrayList();

    /**
     * This a simple object to make some fake data. The purpose is to create
     * a hierarchical list of records whose group rows can be expanded to show
     * their child records.
     */
	public SalesRecordsManager(){
        // init is private and only called here, so each instance builds its data at construction.
        init();
    }

    private void init(){
        // A second call is a no-op until dispose resets the flag.
        if (isInit){
            return;
        }
        // The flag is set before building; an existing group list is cleared and reused rather
        // than replaced.
        isInit = true;

        // Create sales records
        if(inventoryGroupItemBeans != null)
            inventoryGroupItemBeans.clear();
        else
            inventoryGroupItemBeans = new ArrayList(10);

        // These four variables are reused for each group and child in turn.
        ExpandableRecord salesRecordGroup;
        SalesRecord salesRecord;
        ExpandableRecord childSalesGroup;
        SalesRecord childRecord;
    
        salesRecord = new SalesRecord();
        salesRecord.setDescription("Tuesday's Items");
        //initialize to 2006/06/02 (months are zero-based)
        salesRecord.setDate(new GregorianCalendar(2006, 5, 2));
        // Groups are given the group style classes, the shared list, a flag and the record; of the
        // three groups only the second passes true.
        salesRecordGroup = new ExpandableRecord(GROUP_INDENT_STYLE_CLASS,
            GROUP_ROW_STYLE_CLASS, inventoryGroupItemBeans, false,
            salesRecord,"parent");
        // Child data for the group
        childRecord = new SalesRecord();
        childRecord.setDescription("2mm Torx screws");
        //initialize to 2006/07/03
        childRecord.setDate(new GregorianCalendar(2006, 6, 3));
        childRecord.setQuantity(6);
        childRecord.setPrice(0.25);
        // Child records use only the child style classes and are attached to their group with
        // addChildRecord.
        childSalesGroup = new ExpandableRecord( CHILD_INDENT_STYLE_CLASS,
            CHILD_ROW_STYLE_CLASS, childRecord,"child");
        // Add the child data
        salesRecordGroup.addChildRecord(childSalesGroup);
        // Child data for the group
        childRecord = new SalesRecord();
        childRecord.setDescription("5mm Torx screws");
        //initialize to 2006/08/02
        childRecord.setDate(new GregorianCalendar(2006, 7, 2));
        childRecord.setQuantity(6);
        childRecord.setPrice(.25);
        childSalesGroup = new ExpandableRecord( CHILD_INDENT_STYLE_CLASS,
            CHILD_ROW_STYLE_CLASS, childRecord,"child");
        // Add the child data
        salesRecordGroup.addChildRecord(childSalesGroup);
        // Summary values for the group row
    
        salesRecord = (SalesRecord) salesRecordGroup.getRecord();
        // Summary values are set only after all children are added, since both helpers read the
        // current child list; here quantity is 6 + 6 = 12 and price 0.25 + 0.25 = 0.5.
        salesRecord.setQuantity(calcQuantity(salesRecordGroup));
        salesRecord.setPrice(calcPrice(salesRecordGroup));
    
        // End record one
    
        // Start record two
        salesRecord = new SalesRecord();
        salesRecord.setDescription("Wednesday's Items");
        salesRecord.setDate(new GregorianCalendar(2006, 6, 2));
        salesRecordGroup = new ExpandableRecord(GROUP_INDENT_STYLE_CLASS,
            GROUP_ROW_STYLE_CLASS, inventoryGroupItemBeans, true,
            salesRecord,"parent");
        // Child data for the group
        childRecord = new SalesRecord();
        childRecord.setDescription("Steel Hammer");
        childRecord.setDate(new GregorianCalendar(2006, 6, 6));
        childRecord.setQuantity(1);
        childRecord.setPrice(35);
        childSalesGroup = new ExpandableRecord( CHILD_INDENT_STYLE_CLASS,
            CHILD_ROW_STYLE_CLASS, childRecord,"child");
        // Add the child data
        salesRecordGroup.addChildRecord(childSalesGroup);
        // Child data for the group
        childRecord = new SalesRecord();
        childRecord.setDescription("Bag of 10# nails");
        childRecord.setDate(new GregorianCalendar(2006, 6, 6));
        childRecord.setQuantity(2);
        childRecord.setPrice(15);
        childSalesGroup = new ExpandableRecord( CHILD_INDENT_STYLE_CLASS,
            CHILD_ROW_STYLE_CLASS, childRecord,"child");
        // Add the child data
        salesRecordGroup.addChildRecord(childSalesGroup);
        // Child data for the group
        childRecord = new SalesRecord();
        childRecord.setDescription("Bag of 15# nails");
        childRecord.setDate(new GregorianCalendar(2006, 6, 6));
        childRecord.setQuantity(5);
        childRecord.setPrice(15);
        childSalesGroup = new ExpandableRecord( CHILD_INDENT_STYLE_CLASS,
            CHILD_ROW_STYLE_CLASS, childRecord,"child");
        // Add the child data
        salesRecordGroup.addChildRecord(childSalesGroup);
    
        salesRecord = (SalesRecord) salesRecordGroup.getRecord();
        // For this group quantity is 1 + 2 + 5 = 8 and price 35 + 15 + 15 = 65.
        salesRecord.setQuantity(calcQuantity(salesRecordGroup));
        salesRecord.setPrice(calcPrice(salesRecordGroup));
    
        // End record two
    
        // Start record three
        salesRecord = new SalesRecord();
        salesRecord.setDescription("Thursday's Items");
        salesRecord.setDate(new GregorianCalendar(2006, 7, 2));
        salesRecordGroup = new ExpandableRecord(GROUP_INDENT_STYLE_CLASS,
            GROUP_ROW_STYLE_CLASS, inventoryGroupItemBeans, false,
            salesRecord,"parent");
        // Child data for the group
        childRecord = new SalesRecord();
        childRecord.setDescription("B&D Table Saw");
        childRecord.setDate(new GregorianCalendar(2006, 6, 15));
        childRecord.setQuantity(1);
        childRecord.setPrice(310);
        childSalesGroup = new ExpandableRecord(CHILD_INDENT_STYLE_CLASS,
            CHILD_ROW_STYLE_CLASS,childRecord,"child");
        // Add the child data
        salesRecordGroup.addChildRecord(childSalesGroup);
    
        salesRecord = (SalesRecord) salesRecordGroup.getRecord();
        // With one child the group simply takes its values: quantity 1, price 310.
        salesRecord.setQuantity(calcQuantity(salesRecordGroup));
        salesRecord.setPrice(calcPrice(salesRecordGroup));
    
        // End record three
        
        columnNames.add("description");
        columnNames.add("date");
        columnNames.add("quantity");
        columnNames.add("price");
        columnNames.add("total");
    }

    /**
     * Clears each group's child list before clearing the group list, and resets isInit; the column
     * names are kept.
     */
    public void dispose(){
        isInit = false;
        if(inventoryGroupItemBeans != null)  {
            
            
            for(int i = 0; i < inventoryGroupItemBeans.size(); i++){
                ExpandableRecord group = (ExpandableRecord)inventoryGroupItemBeans.get(i);
                ArrayList childRecords = group.getChildRecords();
                // A null child list is skipped.
                if(childRecords != null) childRecords.clear();
            }
            inventoryGroupItemBeans.clear();
        }
    }

	/**
	 * Returns a list of ExpandableRecord holding SalesRecords.
	 * 
	 * @return a list of ExpandableRecord holding SalesRecords
	 */
	public ArrayList getSalesGroupRecordBeans(){
		// Returns the internal list itself, so callers see later clears made by dispose.
		return inventoryGroupItemBeans ;
	}
	
	/**
	 * Returns a list of column names.
	 * 
	 */
	public ArrayList getColumnNames(){
		return columnNames ;
	}

    /**
     * Sums the quantities of the group's direct children; with no children it returns 0, and the
     * child list must not be null.
     */
    private int calcQuantity(ExpandableRecord salesRecordGroup){
	
		ArrayList childRecords = salesRecordGroup.getChildRecords() ;
		int total = 0 ;
		for(Iterator i = childRecords.iterator(); i.hasNext();){
			SalesRecord childRecord = (SalesRecord)((ExpandableRecord)i.next()).getRecord() ;
			total = total + childRecord.getQuantity();
		}
		return total ;
	}

	/**
	 * Adds each direct child's price field as stored; an empty list gives 0.0.
	 */
	private double calcPrice(ExpandableRecord salesRecordGroup){
		ArrayList childRecords = salesRecordGroup.getChildRecords() ;
		double total = 0 ;
		for(int i = 0; i < childRecords.size(); i++){
			SalesRecord childRecord = (SalesRecord)((ExpandableRecord)childRecords.get(i)).getRecord() ;
			total = total + childRecord.getPrice();
		}
		return total ;
	}
}
