package com.oblalin.aurora.commons.model.home.model;

/**
 * A row of the home screen. typeOfData is its row kind, which is also its position among the
 * home sections; rows without data are left out.
 */
public interface HomeBaseModel {
    boolean isDataAvailable();

    int getTypeOfData();
}
