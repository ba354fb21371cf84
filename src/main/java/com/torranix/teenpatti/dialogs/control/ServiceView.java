package com.torranix.teenpatti.dialogs.control;

//Label used for sending data to View from validation service
public interface ServiceView {

    /**
     * Shows the result received from the service
     *
     * @param result
     */
    public void showMessage(String result);

    /**
     * Show loading on UI
     */
    public void showLoading();

    /**
     * Hide loading from UI
     */
    public void hideLoading();

    /**
     * Notifies that the request failed
     */
    public void showError();

}
