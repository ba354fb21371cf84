/*
 * Checks an entered code against a refer code and reports the outcome to the callback. Each input
 * reaches exactly one callback method.
 */
package com.torranix.teenpatti.message.handlers;

public class CodeValidatorImpl implements CodeValidator
{

	@Override
	public void validate
	(
		final String userEnteredCode,
		final String referCode,
		final CodeValidator.ValidationCallback validationCallback
	)
	{
		// An empty entry calls showLoading, and a length other than 7 calls hideLoading. A
		// 7-character entry equal to referCode (ignoring case), such as "abc1234" against
		// "ABC1234", calls onInvalid. Any other 7-character entry calls onValid with the entered
		// text.
		if (userEnteredCode.equalsIgnoreCase("")) {
			validationCallback.showLoading();
		} else {
			if (userEnteredCode.length() < 7 || userEnteredCode.length() > 7) {
				validationCallback.hideLoading();
			} else {
				if (userEnteredCode.equalsIgnoreCase(referCode)) {
					validationCallback.onInvalid();
				} else {
					validationCallback.onValid(userEnteredCode);
				}
			}
		}
	}
}
