package com.icesoft.faces.facelets.component.table.richdatagrid;

import javax.faces.context.FacesContext;

/**
 * A column edited by choosing one of the options that an EL expression gives.
 */
public class RichDataListColumn extends BaseRichDataColumn {
    private String optionsExpression;

    public RichDataListColumn(String property, String title, boolean editable, boolean required,
                              boolean filterable, boolean sortable, String optionsExpression) {
        super("list", property, title, editable, required, filterable, sortable);
        this.optionsExpression = optionsExpression;
    }

    /** The options (SelectItems or values) the expression gives in the current request. */
    public Object getOptions() {
        FacesContext context = FacesContext.getCurrentInstance();
        return context.getApplication().evaluateExpressionGet(context, optionsExpression, Object.class);
    }
}
