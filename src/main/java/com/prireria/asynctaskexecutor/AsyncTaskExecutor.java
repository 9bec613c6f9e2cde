package com.prireria.asynctaskexecutor;

import com.prireria.component.IComponent;
import com.prireria.xpmf.async.IAsyncTaskExecutor;

/**
 * Main AsyncTaskExecutor component class.
 */
public abstract class AsyncTaskExecutor extends IAsyncTaskExecutor implements IComponent
{
}
