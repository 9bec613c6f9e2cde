/*
 * Writes and reads an error code and description in a Map<String, Object> under the keys ErrorCode
 * and ErrorDesc. Codes are stored as the enum's integer value and turned back into
 * CommandErrorCode on read; reads tolerate wrong value types by logging a warning and returning
 * null.
 */
package com.prireria.commandengine.helpers;

import com.prireria.assertions.Assert;
import com.prireria.commandengine.command.CommandErrorCode;
import com.prireria.logging.ILoggable;

import java.util.HashMap;
import java.util.Map;

public class ErrorContextHelper implements IErrorContextHelper, ILoggable {

	private static final String ERROR_CODE_KEY = "ErrorCode";
	private static final String ERROR_DESCRIPTION_KEY = "ErrorDesc";

	@Override
	public Map<String, Object> createErrorContext(CommandErrorCode errorCode, String errorDescription) {
		trace();
		Assert.notNull(errorCode, errorDescription);

		Map<String, Object> errorContext = new HashMap<>();
		addErrorContext(errorContext, errorCode, errorDescription);

		return errorContext;
	}

	@Override
	public void addErrorContext(
		Map<String, Object> errorContext,
		CommandErrorCode errorCode,
		String errorDescription) {

		trace();
		Assert.notNull(errorContext, errorCode, errorDescription);

		errorContext.put(ERROR_CODE_KEY, errorCode.getIntValue());
		errorContext.put(ERROR_DESCRIPTION_KEY, errorDescription);

		debug(errorContext.toString());
	}

	@Override
	public boolean hasErrorContext(Map<String, Object> errorContext) {
		trace();
		Assert.notNull(errorContext);
		// An unknown integer code still counts, since getErrorCode returns Invalid rather than
		// null for it.
		return getErrorCode(errorContext) != null && getErrorDescription(errorContext) != null;
	}

	@Override
	public CommandErrorCode getErrorCode(Map<String, Object> errorContext) {
		trace();
		Assert.notNull(errorContext);

		CommandErrorCode code = null;

		try {
			// Read as Number so any numeric type is accepted; a non-numeric value throws
			// ClassCastException here and yields null.
			Number value = (Number) errorContext.get(ERROR_CODE_KEY);

			if (value != null) {
				// Rewrites the entry in the map as an Integer, so this read changes the caller's
				// map; for example a Double 4.0 becomes 4 and resolves to AuthenticationFailure.
				errorContext.put(ERROR_CODE_KEY, value.intValue());
				code = CommandErrorCode.fromValue(value.intValue());
			}
		} catch (ClassCastException e) {
			warn("Error context contains an unexpected type for the error code.");
			warn(errorContext.toString());
		}

		return code;
	}

	@Override
	public String getErrorDescription(Map<String, Object> errorContext) {
		trace();
		Assert.notNull(errorContext);

		String error = null;

		try {
			error = (String) errorContext.get(ERROR_DESCRIPTION_KEY);
		} catch (ClassCastException e) {
			warn("Error context contains an unexpected type for the error code.");
			warn(errorContext.toString());
		}

		return error;
	}
}
