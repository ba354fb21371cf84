/*
 * Relays a view's submit calls to a CodeValidatorImpl, passing itself as the callback, and maps
 * the callbacks back to the view. showLoading and hideLoading pass straight through, onInvalid
 * becomes showError, and onValid's result goes to showMessage. Each presenter serves the single
 * view given to its constructor.
 */
package com.torranix.teenpatti.dialogs.control;

import com.torranix.teenpatti.message.handlers.CodeValidator;
import com.torranix.teenpatti.message.handlers.CodeValidatorImpl;

// Passes requests from the view to the validator and its results back to the view
public class ServicePresenter implements RequestListener, CodeValidator.ValidationCallback {

    ServiceView view;

    CodeValidator service;

    public ServicePresenter(ServiceView channel) {

        this.view = channel;

        service = new CodeValidatorImpl();
    }

    @Override
    public void submit(String operation, String value) {

        service.validate(operation, value, this);
    }

    @Override
    public void hideLoading() {

        view.hideLoading();
    }

    @Override
    public void onInvalid() {

        view.showError();
    }

    @Override
    public void showLoading() {

        view.showLoading();
    }

    @Override
    public void onValid(final String result) {

        view.showMessage(result);
    }

}
