/*
 * Bundles a scene with its room and trigger groups and passes them between Android components as a
 * Parcelable. The Builder either starts empty or copies an existing instance. build substitutes a
 * placeholder when no scene was set, because hasTriggers and equals dereference scene without a
 * null check. room and triggerGroups may be null.
 */
package com.lordemex.domain.useCases.scene.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.TriggerGroup;

import java.util.List;
import java.util.Objects;

public class HttpSceneData implements Parcelable {

	public final Room                  room;
	public final HttpScene             scene;
	public final List<TriggerGroup>    triggerGroups;

	public HttpSceneData(HttpScene scene, Room room, List<TriggerGroup> triggerGroups) {
		this.scene = scene;
		this.room = room;
		this.triggerGroups = triggerGroups;
	}

	/**
	 * Returns true if any of the three lists is non-empty. For example, null triggerGroups, an
	 * empty scene.triggers and one timer gives true.
	 */
	public boolean hasTriggers() {
		        return (triggerGroups != null && triggerGroups.size() > 0 )
				|| (scene.triggers != null && scene.triggers.size() > 0)
				|| (scene.timers != null && scene.timers.size() > 0);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof HttpSceneData)) return false;
		// The exact-class check after instanceof means a subclass instance is never equal to an
		// HttpSceneData, which keeps equals symmetric.
		Class<?> oClass = o.getClass();
		if (HttpSceneData.class != oClass) return false;
		HttpSceneData that = (HttpSceneData) o;
		return scene.equals(that.scene)
				&& Objects.equals(room, that.room)
				&& Objects.equals(triggerGroups, that.triggerGroups);
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, so equal objects get equal hashes.
		return Objects.hash(scene, room, triggerGroups);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order room, scene, trigger groups must match HttpSceneData(Parcel).
		dest.writeParcelable(this.room, flags);
		dest.writeParcelable(this.scene, flags);
		dest.writeTypedList(this.triggerGroups);
	}

	protected HttpSceneData(Parcel in) {
		this.room = in.readParcelable(Room.class.getClassLoader());
		this.scene = in.readParcelable(HttpScene.class.getClassLoader());
		// A list written as null by writeTypedList reads back here as null.
		this.triggerGroups = in.createTypedArrayList(TriggerGroup.CREATOR);
	}

	public static final Parcelable.Creator<HttpSceneData> CREATOR = new Parcelable.Creator<HttpSceneData>() {
		@Override
		public HttpSceneData createFromParcel(Parcel source) {
			return new HttpSceneData(source);
		}

		@Override
		public HttpSceneData[] newArray(int size) {
			return new HttpSceneData[size];
		}
	};

	public static class Builder {

		private List<TriggerGroup> triggerGroups;
		private HttpScene scene;
		private Room room;

		/**
		 * Copies the three references, so the built object shares its scene and list instances
		 * with data.
		 */
		public Builder(HttpSceneData data) {
			this.scene = data.scene;
			this.room = data.room;
			this.triggerGroups = data.triggerGroups;
		}

		public Builder() {

		}

		public Builder setRoom(Room room) {
			this.room = room;
			return this;
		}

		public Builder setScene(HttpScene scene) {
			this.scene = scene;
			return this;
		}

		public Builder setTriggerGroups(List<TriggerGroup> triggerGroups) {
			this.triggerGroups = triggerGroups;
			return this;
		}

		public HttpSceneData build() {
			// The placeholder scene, with id "0", an empty name and room id "0", keeps scene
			// non-null for hasTriggers and equals.
			if (scene == null) {
				scene = new HttpScene.Builder()
						.setId("0")
						.setName("")
						.setRoomId("0")
						.build();
			}
			return new HttpSceneData(scene, room, triggerGroups);
		}
	}
}
