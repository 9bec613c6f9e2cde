/*
 * Contract for putting a CommandErrorCode and a description into a Map<String, Object>, creating a
 * new map or filling an existing one, and for reading them back.
 */
package com.prireria.commandengine.helpers;

import com.prireria.commandengine.command.CommandErrorCode;

import java.util.Map;

/**
 * Command Engine error context helper.
 */
public interface IErrorContextHelper {

	Map<String, Object> createErrorContext(CommandErrorCode errorCode, String errorDescription);

	void addErrorContext(
		Map<String, Object> errorContext,
		CommandErrorCode errorCode,
		String errorDescription);

	boolean hasErrorContext(Map<String, Object> errorContext);

	CommandErrorCode getErrorCode(Map<String, Object> errorContext);

	String getErrorDescription(Map<String, Object> errorContext);
}
