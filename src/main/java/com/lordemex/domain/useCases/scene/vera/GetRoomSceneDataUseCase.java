/*
 * Pairs each visible scene with the room it belongs to. After both sources have emitted once,
 * combineLatest reruns buildSceneDataList whenever either the scene list or the room list emits.
 * distinctUntilChanged drops any room list equal to the one before it.
 */
package com.lordemex.domain.useCases.scene.vera;

import android.text.TextUtils;

import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller2.AccountDevicesSource;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GetRoomSceneDataUseCase implements UseCase<List<HttpSceneData>> {


	private HttpSceneData buildSceneData(HttpScene scene, Iterable<Room> rooms) {
		// Picks the first room whose id matches scene.roomId, and TextUtils.equals treats two
		// nulls as a match. A null room list or no match leaves the room null.
		Room room = rooms != null ? Observable.from(rooms)
		                                      .firstOrDefault(null, aRoom -> TextUtils.equals(aRoom.id, scene.roomId))
		                                      .toBlocking().first() : null;
		HttpSceneData.Builder builder = new HttpSceneData.Builder();
		builder.setScene(scene);
		builder.setRoom(room);
		return builder.build();
	}

	private List<HttpSceneData> buildSceneDataList(Iterable<HttpScene> scenes, Iterable<Room> rooms) {
		// Drops scenes for which isVisible is false before mapping, and keeps the remaining scenes
		// in their original order.
		return Observable.from(scenes)
		                 .filter(HttpScene::isVisible)
		                 .map(scene -> buildSceneData(scene, rooms))
		                 .toList()
		                 .toBlocking()
		                 .firstOrDefault(new ArrayList<>());
	}

	@Override
	public Observable<List<HttpSceneData>> execute() {
		return Observable.combineLatest(
				new GetHttpScenesUseCase().execute(),
				new AccountDevicesSource().execute().map(data -> data != null ? data.rooms : null).distinctUntilChanged(),
				this::buildSceneDataList)
		                 .compose(RxUtils.applySchedulers());
	}

}
