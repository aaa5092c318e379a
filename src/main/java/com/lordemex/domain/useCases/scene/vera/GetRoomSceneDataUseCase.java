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

import n.e_2;

public class GetRoomSceneDataUseCase implements UseCase<List<HttpSceneData>> {


	/**
	 * A null rooms list gives a null room. TextUtils.equals treats two null ids as equal, so a
	 * scene without roomId can match a room without id.
	 */
	private HttpSceneData buildSceneData(HttpScene scene, Iterable<Room> rooms) {
		Room room = rooms != null ? e_2.N(rooms)
		                                      .G(null, aRoom -> TextUtils.equals(aRoom.id, scene.roomId))
		                                      .N0().b() : null;
		HttpSceneData.Builder builder = new HttpSceneData.Builder();
		builder.setScene(scene);
		builder.setRoom(room);
		return builder.build();
	}

	/**
	 * Each scene is checked with isVisible and paired with its room by buildSceneData. An empty
	 * ArrayList is passed as the fallback value.
	 */
	private List<HttpSceneData> buildSceneDataList(Iterable<HttpScene> scenes, Iterable<Room> rooms) {
		return e_2.N(scenes)
		                 .C(HttpScene::isVisible)
		                 .X(scene -> buildSceneData(scene, rooms))
		                 .P0()
		                 .N0()
		                 .c(new ArrayList<>());
	}

	/**
	 * Scenes and rooms come from two separate sources. Null account data maps to null rooms, which
	 * buildSceneData accepts.
	 */
	@Override
	public e_2<List<HttpSceneData>> execute() {
		return e_2.e(
				new GetHttpScenesUseCase().execute(),
				new AccountDevicesSource().execute().X(data -> data != null ? data.rooms : null).s(),
				this::buildSceneDataList)
		                 .f(RxUtils.applySchedulers());
	}

}
