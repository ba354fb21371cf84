/*
 * Parses a report-problem reply and passes the parsed text to DialogHandler, which closes the
 * report dialog and shows either a thank-you or an error message.
 */
package com.torranix.teenpatti.message.handlers;

import com.torranix.teenpatti.parser.ResponseParser;

public class ReportProblemHandler {

	private static ReportProblemHandler instance;

	public static ReportProblemHandler getInstance() {
		if(instance == null) {
			synchronized(Object.class) {
				instance = instance == null ? new ReportProblemHandler() : instance;
			}
		}
		return instance;
	}

	public void handleReportProblemReply(String serverData) {
		String message = ResponseParser.getInstance().parseReportProblem(serverData);
		// A null parse result does nothing, so the report dialog stays open.
		if(message != null) {
			DialogHandler.getInstance().handleReportProblemResult(message);
		}
	}

}
