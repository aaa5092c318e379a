/*
 * Side-effect callback for a successful location update: it ignores the ResultCommon it receives
 * and resets the persisted NeedSetLocationEzlo entry to null through the injected persister.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.persistence.Persister;

import io.reactivex.functions.Consumer;

final class ClearLocationFlag<T> implements Consumer<ResultCommon>
{

	public static final ClearLocationFlag INSTANCE = new ClearLocationFlag();

	@Override
	public final void accept(ResultCommon resultCommon)
	{
		Injection.providePersister().set(Persister.Keys.NeedSetLocationEzlo, null);
	}
}
