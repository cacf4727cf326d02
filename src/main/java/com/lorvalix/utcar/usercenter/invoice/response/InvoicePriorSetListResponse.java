/*
 * Holds a list of saved invoice form entries and derives two lists from it, one of ids and one of
 * names, in the same order. Each derived getter clears and refills its own reused list on every
 * call, so any list returned earlier changes as well.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.InvoiceFormData;

public class InvoicePriorSetListResponse implements Serializable {

  private static final long serialVersionUID = 1L;

  ArrayList<InvoiceFormData> defaultList;

  public ArrayList<InvoiceFormData> getDefaultList() {
    return defaultList;
  }

  public void setDefaultList(ArrayList<InvoiceFormData> defaultList) {
    this.defaultList = defaultList;
  }

  /**
   * Reused across calls and never null. It is empty when defaultList is null or empty.
   */
  private List<String> defaultIds = new ArrayList<>();

  public List<String> getDefaultIds() {
    // Clearing first stops repeated calls from appending duplicates, which would give three ids
    // for one entry after three calls.
    defaultIds.clear();
    if (defaultList != null && defaultList.size() > 0) {
      for (int i = 0; i < defaultList.size(); i++) {
        // Adds null when an entry has no id, so index i still matches the same entry in
        // getDefaultNames.
        defaultIds.add(defaultList.get(i).invoiceDefaultId);
      }
    }
    return defaultIds;
  }

  private List<String> defaultNames = new ArrayList<>();

  public List<String> getDefaultNames() {
    defaultNames.clear();
    if (defaultList != null && defaultList.size() > 0) {
      for (int i = 0; i < defaultList.size(); i++) {
        defaultNames.add(defaultList.get(i).invoiceDefaultName);
      }
    }
    return defaultNames;
  }

}
